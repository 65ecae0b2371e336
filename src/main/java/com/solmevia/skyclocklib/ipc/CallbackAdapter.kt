package com.solmevia.skyclocklib.ipc

import com.solmevia.skyclocklib.api.AlarmCallBack
import com.solmevia.skyclocklib.api.AlarmIpcData

/**
 * Turns ClockRemoteManager's lambdas into an [AlarmCallBack]. The kind gives the lambda's shape:
 * 3 receives the alarms (null on failure), 5 the result and the alarms, the others the result.
 */
internal class CallbackAdapter(private val callback: Function<Unit>, private val kind: Int) : AlarmCallBack {

    @Suppress("UNCHECKED_CAST")
    override fun onOperationSuccess(type: Int, alarms: List<AlarmIpcData>) {
        when (kind) {
            3 -> (callback as (List<AlarmIpcData>?) -> Unit)(alarms)
            5 -> (callback as (Boolean, List<AlarmIpcData>?) -> Unit)(true, alarms)
            else -> (callback as (Boolean) -> Unit)(true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onOperationFail() {
        when (kind) {
            3 -> (callback as (List<AlarmIpcData>?) -> Unit)(null)
            5 -> (callback as (Boolean, List<AlarmIpcData>?) -> Unit)(false, null)
            else -> (callback as (Boolean) -> Unit)(false)
        }
    }
}
