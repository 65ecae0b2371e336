package com.solmevia.clock.viewmodels

import android.net.Uri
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
     * Turns an alarm's alertname back into its tone. The name is a tone's uri string (id as the
     * last path segment, title and type as query parameters), or the title itself for the silent
     * tone (id -3); none means the default tone.
     */
    fun getRingToneName(alertname: String?) {
        val tone = alertname?.let { name ->
            val uri = Uri.parse(name)
            val id = uri.lastPathSegment?.toIntOrNull()
            if (id == null || uri.scheme == null) {
                RingingTone(-3, name, false)
            } else {
                RingingTone(id, uri.getQueryParameter("title") ?: "", false).apply {
                    uri.getQueryParameter("type")?.let { type = it }
                }
            }
        }
        resolveRingTone(tone)
    }
}
