package com.solmevia.skyclocklib.api

import androidx.annotation.Keep
import com.solmevia.skyranger.annotation.type.Callback

/**
 * CountDown change callback interface.
 */
@Keep
@Callback
interface CountDownCallBack {


    /**
     * CountDown operation result.
     */
    @Keep
    fun onOperationSuccess(countdown: CountDownIpcData)

}
