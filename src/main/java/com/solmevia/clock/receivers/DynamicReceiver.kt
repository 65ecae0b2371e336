/*
 * On a date-change broadcast, launches HolidayManager.updateNetworkHoliday on the Default
 * dispatcher; every other action is only logged.
 */
package com.solmevia.clock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solmevia.clock.common.alarm.HolidayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger

class DynamicReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val action = intent?.action ?: ""
        Logger.info("DynamicReceiver", "action -> $action")
        if (action == "android.intent.action.DATE_CHANGED") {
            // GlobalScope is not tied to this receiver, so the update may still be running after
            // onReceive returns.
            GlobalScope.launch(Dispatchers.Default) {
                HolidayManager.updateNetworkHoliday()
            }
        }
    }
}
