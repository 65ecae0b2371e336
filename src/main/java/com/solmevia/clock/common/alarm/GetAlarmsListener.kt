/*
 * Adapts a list-only callback to the (code, alarms) shape by dropping the result code.
 */
package com.solmevia.clock.common.alarm

import com.solmevia.clock.database.models.Alarm

internal class GetAlarmsListener(private val callBack: (List<Alarm>) -> Unit) : (Int, List<Alarm>) -> Unit {

    override fun invoke(code: Int, alarms: List<Alarm>) {
        callBack.invoke(alarms)
    }
}
