package com.solmevia.skyclocklib.ipc

import com.solmevia.skyclocklib.api.AlarmCallBackV2
import com.solmevia.skyclocklib.api.AlarmIpcDataV2
import com.solmevia.skyclocklib.api.CountDownCallBack
import com.solmevia.skyclocklib.api.CountDownIpcData

/**
 * Turns a one-argument lambda of ClockRemoteManager into an [AlarmCallBackV2] (the alarms, null on
 * failure) or a [CountDownCallBack] (the timer's status).
 */
@Suppress("UNCHECKED_CAST")
internal class CallbackWrapper<T>(private val callback: (T) -> Unit) : AlarmCallBackV2, CountDownCallBack {

    override fun onOperationSuccess(type: Int, alarms: List<AlarmIpcDataV2>) = callback(alarms as T)

    override fun onOperationFail() = callback(null as T)

    override fun onOperationSuccess(countdown: CountDownIpcData) = callback(countdown as T)
}
