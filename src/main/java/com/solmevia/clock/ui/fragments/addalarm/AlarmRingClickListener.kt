package com.solmevia.clock.ui.fragments.addalarm

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.ui.adapters.entities.RingingTone
import kotlinx.coroutines.launch
import kotlinx.coroutines.q0
import vibration.AlarmMediaPlayer

/**
 * Mode 0 selects silence. Any other mode runs onTitleBarClick in the fragment's lifecycle scope.
 */
class AlarmRingClickListener(val fragment: AlarmRingDialogFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.resetLocalRingView()
                fragment.mDatabind.noRingIv.visibility = View.VISIBLE
                // The last entry's title is blanked, and each enabled tone is switched off. Only
                // the rows that changed are notified.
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
                // Stored in the arguments bundle so the silent choice is read back from there.
                // Nothing is stored when arguments is null.
                fragment.arguments?.putParcelable("key_selected_ringing", fragment.selectedTone)
                //current selected is silent
                if (MediaPlayerManager.currentUri == null && MediaPlayerManager.ringHandler.hasMessages(1994)) {
                    MediaPlayerManager.stopVibratorAndRingtone(q0)
                } else {
                    if (MediaPlayerManager.hasRingtone) {
                        MediaPlayerManager.stopVibratorAndRingtone(q0)
                        AlarmMediaPlayer.addVibrator(MediaPlayerManager.vibratorManager)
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
                fragment.lifecycleScope.launch {
                    onTitleBarClick()
                }

            }
        }
    }

}
