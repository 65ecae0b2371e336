/*
 * Handles the two buttons of the alarm ring dialog, chosen by mode. Mode 0 picks silent. It clears
 * the enabled flag on the fragment's ringingTones, sets selectedTone and starts or stops a
 * vibration-only preview through MediaPlayerManager and VibrationHelper. Any other mode asks to go
 * back.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.android.app_base.BaseApplication
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import kotlinx.coroutines.launch
import vibration.VibrationHelper

class AlarmRingClickListener(val fragment: AlarmRingDialogFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.resetLocalRingView()
                fragment.mDatabind.noRingIv.visibility = View.VISIBLE
                // Only rows whose enabled flag was set are refreshed. The last row also gets its
                // title cleared and is always refreshed.
                fragment.ringingTones.forEachIndexed { index, o ->
                    if (index == fragment.ringingTones.size - 1) {
                        o.title = ""
                        fragment.ringingAdapter?.notifyItemChanged(index)
                    }
                    if (o.enabled) {
                        o.enabled = false
                        fragment.ringingAdapter?.notifyItemChanged(index)
                    }

                }
                fragment.selectedTone = RingingTone(-3, "silent", false)
                // Stores the selection in the fragment's arguments bundle. If the fragment has no
                // arguments, nothing is stored.
                fragment.arguments?.putParcelable("key_selected_ringing", fragment.selectedTone)
                //current selected is silent
                // A second tap on silent while its vibration preview runs stops it. Otherwise, with
                // vibration on, silent previews the vibration alone for 35 s.
                if (MediaPlayerManager.currentUri == null && MediaPlayerManager.ringHandler.hasMessages(1994)) {
                    MediaPlayerManager.stopVibratorAndRingtone(fragment.lifecycleScope)
                } else {
                    if (MediaPlayerManager.vibrateEnabled) {
                        MediaPlayerManager.stopVibratorAndRingtone(fragment.lifecycleScope)
                        VibrationHelper.startVibration(
                            BaseApplication.context,
                            Uri.parse(fragment.selectedTone?.title ?: ""),
                            MediaPlayerManager.vibratorManager
                        )
                        // The check above treats a pending message 1994, together with a null
                        // currentUri, as a silent preview in progress.
                        MediaPlayerManager.ringHandler.apply {
                            sendMessageDelayed(
                                obtainMessage(1994),
                                35000L
                            )
                        }
                    }

                }
            }

            else -> {
                // Back is signalled on the shared navigateBackFlow, like the other sub-pages.
                fragment.lifecycleScope.launch {
                    AlarmFragmentUtils.navigateBackFlow.emit(true)
                }

            }
        }
    }

}
