package listener

import android.widget.CompoundButton
import com.solmevia.clock.common.medias.MediaPlayerManager
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.ui.adapters.AlarmAdapter
import com.solmevia.clock.ui.fragments.AlarmFragment
import com.solmevia.clock.ui.fragments.addalarm.AlarmRingDialogFragment
import androidx.lifecycle.lifecycleScope

/**
 * Shared checked-change listener; [kind] selects which [target] handles the event.
 */
class CheckedChangeDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val I_CHIP = 0
        private const val I_ALARM = 1
    }

    /**
     * target must match kind; a mismatch throws ClassCastException at the cast.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            I_CHIP -> {
                // A Chip's own listener (material's internal field): its lines stand in
                // CheckedChangeDispatcherChip.kt, out of the build; nothing constructs this kind.
            }
            I_ALARM -> {
                val alarmFragment = target as AlarmFragment
                // only react to user presses, not programmatic changes
                if (button.isPressed) {
                    val alarmAdapter: AlarmAdapter? = alarmFragment.alarmAdapter
                    alarmAdapter?.checkAll(isChecked, true)
                }
            }
            else -> {
                // Every kind other than I_CHIP and I_ALARM is treated as the ring dialog.
                val alarmRingDialogFragment = target as AlarmRingDialogFragment
                val alarm: Alarm? = alarmRingDialogFragment.alarm
                alarm?.isVibrate = isChecked
                // The shared flag is updated even when the dialog has no alarm, and before the ring
                // preview is stopped.
                MediaPlayerManager.vibrateEnabled = isChecked
                MediaPlayerManager.stopVibratorAndRingtone(alarmRingDialogFragment.lifecycleScope)
            }
        }
    }
}
