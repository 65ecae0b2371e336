/*
 * Adapts four callback interfaces onto one stored target, each method serving a different screen:
 * alarm list item clicks, countdown picker scrolling, stopwatch activity results, and
 * keyboard-driven panel translation from window insets. The methods share nothing but target, and
 * a call succeeds only when target is the type that method expects.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.clock.helpers.AlarmClockHelper
import app.log.Logger
import app.picker.ValueChangeListener
import app.swipemenu.OnItemClickListener
import com.solmevia.clock.common.utils.MainThreadHolder
import com.solmevia.clock.common.view.wheelview.NumberPicker
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.fragments.AlarmFragment
import com.solmevia.clock.ui.fragments.CountDownFragment
import com.solmevia.clock.ui.fragments.StopWatchFragment
import com.solmevia.skydesign.bottompanel.KeyBoardTranslateHelper
import kotlin.math.abs

/**
 * Each callback casts target to its own type, so only the callback matching the object passed in
 * may be invoked. The bottom sheet drag handle's click (a library internal) stands in
 * ViewCallbackAdapterKinds.kt, out of the build.
 */
class ViewCallbackAdapter(
    val kind: Int,
    val target: Any,
) : OnItemClickListener,
    ValueChangeListener,
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {
    override fun onItemClick(
        view: View,
        position: Int,
    ) {
        (target as AlarmFragment).let {
            // With no adapter, or in edit mode, a click toggles the alarm's selection instead of
            // opening it.
            if (it.alarmAdapter ==
                null ||
                it.alarmAdapter!!.editMode
            ) {
                Logger.info("AlarmFragment", "item click $position no edit")
                val item =
                    it.alarmAdapter?.getAlarm(
                        position,
                    )
                // A position with no alarm leaves the selection untouched, though the row is still
                // refreshed.
                if (item !=
                    null
                ) {
                    // Membership decides the toggle, so two clicks on the same alarm restore the
                    // original selection.
                    if (it.alarmAdapter!!.getSelectedAlarms().contains(
                            item,
                        )
                    ) {
                        it.alarmAdapter!!.getSelectedAlarms().remove(
                            item,
                        )
                    } else {
                        it.alarmAdapter!!.getSelectedAlarms().add(
                            item,
                        )
                    }
                    // The listener receives the whole current selection after every toggle, not
                    // just the changed alarm.
                    it.alarmAdapter!!
                        .alarmToggleListener
                        ?.invoke(
                            it.alarmAdapter!!
                                .getSelectedAlarms(),
                        )
                }
                it.alarmAdapter!!.notifyItemChanged(position)
            } else {
                Logger.info("AlarmFragment", "item click $position")
                val bundle = Bundle()
                // Outside edit mode the alarm goes to the view model under the "alarm" key, along
                // with the host activity's openAlarmPanelFlow. The host must be a MainActivity or
                // the cast throws.
                bundle.putParcelable("alarm", it.alarmAdapter?.getAlarm(position))
                it.mViewModel.onItemClick(bundle, (it.mActivity as MainActivity).mViewModel.openAlarmPanelFlow)
            }
        }
    }

    override fun onValueChanged(
        picker: NumberPicker,
        newVal: Int,
    ) {
        val countDown = target as CountDownFragment
        Logger.debug("CountDownFragment", "OnScrollListener=${picker.value},$newVal")
        // Each value change cancels the pending callback and reposts it 100 ms later, so a burst
        // of changes at 0, 40 and 80 ms runs it only once, at 180 ms.
        MainThreadHolder.mainHandler.run {
            removeCallbacks(countDown.backPressedCallback)
            postDelayed(countDown.backPressedCallback, 100L)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        (target as StopWatchFragment).run {
            // Any result code other than RESULT_OK leaves the list as it is.
            if (result.resultCode ==
                Activity.RESULT_OK
            ) {
                // The mark list's adapter is the fragment's markAdapter.
                mDatabind.stopWatchMarkList.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat =
        (target as KeyBoardTranslateHelper).run {
            val manager = inputMethodManager
            // Without an active input method manager, the insets pass through with no change to
            // the translation.
            if (manager != null && manager.isActive) {
                val imeBottom =
                    windowInsets.getInsets(
                        WindowInsets.Type.ime(),
                    ).bottom
                // A zero IME inset, such as a hidden keyboard, changes nothing.
                if (imeBottom > 0) {
                    val context = view.context
                    // The offset excludes the navigation bar: a 900 px keyboard inset over a 120
                    // px bar gives 780.
                    offset =
                        imeBottom -
                        AlarmClockHelper.getNavigationBarHeight(
                            context,
                        )
                    // A visible IME shorter than a quarter of the screen (under 600 px on a 2400
                    // px display) with the panel shifted resets the translation. It also sets
                    // dismissPending, which lets the next taller inset translate again.
                    if (windowInsets.isVisible(
                            WindowInsets.Type.ime(),
                        ) &&
                        imeBottom >=
                        0 &&
                        imeBottom <
                        Resources.getSystem().displayMetrics.heightPixels * 0.25f &&
                        abs(view.translationY) > 0f
                    ) {
                        animateTranslationBack(false)
                        dismissPending = true
                    } else if ((shown || dismissPending || view.translationY == 0f) &&
                        shouldTranslate()
                    ) {
                        // Otherwise the panel slides up when shouldTranslate() agrees and the
                        // panel was shown, awaiting dismissal or untranslated. shown is cleared
                        // before the animation starts.
                        shown = false
                        KeyBoardTranslateHelper.animateTranslationUp(this)
                    }
                }
            }
            // The insets are returned unchanged on every path.
            windowInsets
        }
}
