package com.solmevia.clock.viewmodels

import app.clock.helpers.AlarmClockHelper
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.common.ring.RingManager
import com.solmevia.clock.ui.adapters.entities.RingingTone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * View model of the add/edit-alarm page: it resolves the ringtone that the page shows and hands it
 * on through [ringtoneFlow], which AddAlarmFlowCollector(fragment, 0) collects.
 */
class AlarmAddViewModel : BaseViewModel() {
    val ringtoneFlow = MutableSharedFlow<RingingTone?>()

    private val events = MutableSharedFlow<Unit>()

    /** Requests to close the page. */
    fun eventFlow(): Flow<Unit> = events

    /** A chosen tone is shown as it is; none means the current default alarm tone. */
    fun resolveRingTone(ringtone: RingingTone?) {
        coroutine.launch(Dispatchers.IO) {
            ringtoneFlow.emit(ringtone ?: RingManager.getCurrentAlarmRingtone())
        }
    }

    /**
     * Turns an alarm's alertname back into its tone: a tone's uri string, or "silent" for the
     * silent tone (id -3); none means the default tone.
     */
    fun getRingToneName(alertname: String?) {
        val tone = if (alertname == "silent") {
            RingingTone(-3, alertname, false)
        } else {
            AlarmClockHelper.parseRingtoneUri(alertname)
        }
        resolveRingTone(tone)
    }
}
