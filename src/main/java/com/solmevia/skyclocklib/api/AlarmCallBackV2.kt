package com.solmevia.skyclocklib.api

import androidx.annotation.Keep
import com.solmevia.skyranger.annotation.type.Callback

/**
 * Alarm change callback interface.
 */
@Keep
@Callback
interface AlarmCallBackV2 {

    /**
     * These repeat the AlarmCallBack values, 0 to 3, but are separate constants. Editing one set
     * leaves the other unchanged, so keep them equal if code compares types from both interfaces.
     */
    companion object {
        /**
         * The specific operation consists of methods [onOperationFail] and [onOperationSuccess].
         * Insert operation corresponds to [INSERT_OPERATION_TYPE].
         * Delete operation corresponds to [DELETE_OPERATION_TYPE].
         * Update operation corresponds to [UPDATE_OPERATION_TYPE].
         * Query operation corresponds to [QUERY_OPERATION_TYPE].
         */
        @Keep
        const val INSERT_OPERATION_TYPE = 0

        /**
         * See more in [INSERT_OPERATION_TYPE].
         */
        @Keep
        const val QUERY_OPERATION_TYPE = 1

        /**
         * See more in [INSERT_OPERATION_TYPE].
         */
        @Keep
        const val DELETE_OPERATION_TYPE = 2

        /**
         * See more in [INSERT_OPERATION_TYPE].
         */
        @Keep
        const val UPDATE_OPERATION_TYPE = 3
    }

    /**
     * Alarm operation callback for [IService.getAllAlarmsV2].
     * @param type Declared above, see more in:
     * [INSERT_OPERATION_TYPE]
     * [QUERY_OPERATION_TYPE]
     * [DELETE_OPERATION_TYPE]
     * [UPDATE_OPERATION_TYPE]
     * @param alarms The alarm information.
     */
    @Keep
    fun onOperationSuccess(type: Int, alarms: List<AlarmIpcDataV2>)

    /**
     * Alarm operation failure callback for [IService.getAllAlarmsV2].
     */
    @Keep
    fun onOperationFail()
}
