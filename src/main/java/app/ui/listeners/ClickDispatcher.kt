/*
 * Routes clicks from several screens through one listener. The kind fixed at construction picks a
 * branch in onClick, and that branch casts target to its own type before acting. Branches close an
 * activity, flip a checkbox, start or pause the countdown, step back from alarm screens, cancel
 * dialogs or raise the soft keyboard. The countdown branch reads the button's tag and drawable and
 * updates the shared CountDownManager state.
 */
package app.ui.listeners

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.solmevia.clock.R
import com.solmevia.clock.common.countdown.CountDownManager
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.ui.activities.WorldClockEditActivity
import com.solmevia.clock.ui.adapters.AlarmRepeatViewHolder
import com.solmevia.clock.ui.fragments.CountDownFragment
import com.solmevia.clock.ui.fragments.addalarm.AlarmRepeatFragment
import com.solmevia.clock.ui.fragments.addalarm.AlarmRingDialogLocalFragment
import com.solmevia.clock.ui.fragments.addalarm.AlarmRingDialogMoreFragment
import com.solmevia.clock.ui.fragments.worldtime.WorldCitiesDialogFragment
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog
import com.solmevia.skydesign.secure.SkyPinView
import app.log.Logger

/**
 * Shared [View.OnClickListener]: [kind] selects the action and [target] is the object it acts on.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch casts target to the type its kind expects; a mismatched pair throws
        // ClassCastException. Any kind outside 4 to 11 is treated as a SkyPinView.
        // Kinds 1 to 3 (library text-field end icons) stand in ClickDispatcherKinds.kt, out of the build.
        when (kind) {
            4 -> with(target as WorldClockEditActivity) {
                finish()
            }
            5 -> with(target as AlarmRepeatViewHolder) {
                // Flips the current state, so two taps return the box to where it started.
                getCheckBox().isChecked = !getCheckBox().isChecked
            }
            6 -> with(target as CountDownFragment) {
                // tag 0: the countdown is not running, so this click starts it
                if (v.tag == 0) {
                    val drawable = mDatabind.startButton.drawable
                    // While the start/stop animation is still playing, the tap is only logged, so
                    // a quick second tap does not start the countdown again.
                    if (drawable is AnimatedVectorDrawable && drawable.isRunning) {
                        Logger.debug("CountDownFragment", "fast click,return")
                    } else {
                        // A total of zero or less means no countdown is set, so the picker seeds
                        // it. For example, a reading of 90000 ms gives totalTime and remainTime of
                        // 90000 and a timestamp of -1. A positive total is kept as it is.
                        if (CountDownManager.totalTime <= 0L) {
                            CountDownManager.totalTime = mDatabind.timePicker.getMillisecond()
                            CountDownManager.remainTime = CountDownManager.totalTime
                            CountDownManager.timeStamp = -1L
                        }
                        // Setting the resource replaces the drawable, so the next line casts and
                        // starts the new animation. This relies on the resource being an
                        // AnimatedVectorDrawable.
                        mDatabind.startButton.setImageResource(R.drawable.animate_stopwatch_start_stop)
                        ((mDatabind.startButton.drawable) as AnimatedVectorDrawable).start()
                        Logger.debug(
                            "CountDownFragment",
                            "start count:${CountDownManager.totalTime},${mDatabind.timePicker.getMillisecond()}"
                        )
                        // The remaining time is updated before starting, just as the pause path
                        // below updates it before pausing.
                        CountDownManager.updateRemainOnPause()
                        CountDownManager.startCountDown()
                    }
                } else {
                    // Any tag other than 0 pauses, with the reverse animation.
                    mDatabind.startButton.setImageResource(R.drawable.animate_stopwatch_stop_start)
                    ((mDatabind.startButton.drawable) as AnimatedVectorDrawable).start()
                    CountDownManager.updateRemainOnResume()
                    CountDownManager.pauseCountDown()
                }
            }
            7 -> AlarmRepeatFragment.onTitleBarBack(target as AlarmRepeatFragment)
            8 -> (target as AlarmRingDialogLocalFragment).navigateBack()
            9 -> (target as AlarmRingDialogMoreFragment).bindBackButton()
            10 -> with(target as WorldCitiesDialogFragment) {
                // Only a tap that UiUtils does not flag as rapid under this key, with a 600 ms
                // window, cancels the dialog.
                if (!UiUtils.isRapidClick("world_time_dialog_negative", 600L)) {
                    val mDialog = dialog
                    // The dialog is null when the fragment has none, and then the click does
                    // nothing.
                    if (mDialog != null) {
                        mDialog.cancel()
                    }
                }
            }
            11 -> with(target as SkyBottomPanelDialog) {
                // The panel is cancelled only if all three flags hold; otherwise the click is
                // ignored.
                if (isCancelable && isShowing && isCanceledOnTouchOutside) {
                    cancel()
                }
            }
            // The pin view asks for the keyboard when tapped.
            else -> ((target as SkyPinView).context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(v, 0)
        }
    }
}
