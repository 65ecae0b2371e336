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
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.solmevia.clock.common.utils.MainThreadHolder
import com.solmevia.clock.common.view.wheelview.NumberPicker
import com.solmevia.clock.main.MainActivity
import com.solmevia.clock.ui.fragments.AlarmFragment
import com.solmevia.clock.ui.fragments.CountDownFragment
import com.solmevia.clock.ui.fragments.StopWatchFragment
import com.solmevia.skydesign.bottompanel.KeyBoardTranslateHelper
import k0.d_2
import k0.z_2
import p4.c_2
import kotlin.math.abs

/**
 * Each callback casts target to its own type, so only the callback matching the object passed in
 * may be invoked.
 */
class ViewCallbackAdapter(
    val kind: Int,
    val target: Any,
) : z_2,
    d_2,
    c_2,
    OnItemClickListener,
    ValueChangeListener,
    ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {
    override fun onItemClick(
        view: View,
        position: Int,
    ) {
        (target as AlarmFragment).let {
            // In edit mode a tap toggles the alarm in selectedAlarms. Otherwise the alarm is
            // opened.
            if (it.alarmAdapter ==
                null ||
                it.alarmAdapter!!.editMode
            ) {
                Logger.info("AlarmFragment", "item click $position no edit")
                val item =
                    it.alarmAdapter?.getAlarm(
                        position,
                    )
                if (item !=
                    null
                ) {
                    if (it.alarmAdapter!!.selectedAlarms.contains(
                            item,
                        )
                    ) {
                        it.alarmAdapter!!.selectedAlarms.remove(
                            item,
                        )
                    } else {
                        it.alarmAdapter!!.selectedAlarms.add(
                            item,
                        )
                    }
                    // The listener receives the whole selection after every toggle, not just the
                    // changed item.
                    it.alarmAdapter!!
                        .alarmToggleListener
                        ?.invoke(
                            it.alarmAdapter!!
                                .selectedAlarms,
                        )
                }
                // Only the tapped row is rebound, so its selected look updates.
                it.alarmAdapter!!.notifyItemChanged(position)
            } else {
                Logger.info("AlarmFragment", "item click $position")
                val bundle = Bundle()
                // getAlarm can return null, and that null is stored under "alarm" as it is.
                bundle.putParcelable("alarm", it.alarmAdapter?.getAlarm(position))
                it.mViewModel.onItemClick(bundle, (it.mActivity as MainActivity).mViewModel.selectCityFlow)
            }
        }
    }

    override fun onValueChanged(
        picker: NumberPicker,
        newVal: Int,
    ) {
        val countDown = target as CountDownFragment
        Logger.debug("CountDownFragment", "OnScrollListener=${picker.value},$newVal")
        // Removing before posting leaves at most one pending run, 100 ms after the last value
        // change, however fast the wheel scrolls.
        MainThreadHolder.mainHandler.run {
            removeCallbacks(countDown.backPressedCallback)
            postDelayed(countDown.backPressedCallback, 100L)
        }
    }

    /**
     * Returns false without acting while it.o is false. COLLAPSED moves to HALF_EXPANDED or
     * EXPANDED, EXPANDED moves to HALF_EXPANDED or COLLAPSED, and any other state moves to
     * EXPANDED or COLLAPSED depending on it.p.
     */
    override fun c(view: View): Boolean =
        (target as BottomSheetDragHandleView).let {
            if (!it.o) {
                false
            } else {
                val behavior = it.m
                val shouldExpand = !behavior.k
                val expandedState =
                    if (behavior.U ==
                        STATE_COLLAPSED
                    ) {
                        if (shouldExpand) STATE_HALF_EXPANDED else STATE_EXPANDED
                    } else if (behavior.U ==
                        STATE_EXPANDED
                    ) {
                        if (shouldExpand) STATE_HALF_EXPANDED else STATE_COLLAPSED
                    } else if (it.p) {
                        STATE_EXPANDED
                    } else {
                        STATE_COLLAPSED
                    }
                behavior.G(expandedState)
                true
            }
        }

    override fun onActivityResult(result: ActivityResult) {
        (target as StopWatchFragment).run {
            // A cancelled result leaves the mark list untouched.
            if (result.resultCode ==
                Activity.RESULT_OK
            ) {
                markAdapter.refresh()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat =
        (target as KeyBoardTranslateHelper).run {
            val manager = inputMethodManager
            // Insets are acted on only while the input method is active. They are returned
            // unchanged either way, so nothing is consumed.
            if (manager != null && manager.isActive) {
                val imeBottom =
                    windowInsets.getInsets(
                        WindowInsets.Type.ime(),
                    ).bottom
                if (imeBottom > 0) {
                    val context = panelView.context
                    // For example, a 900 px IME inset minus a 130 px navigation bar gives an
                    // offset of 780.
                    offset =
                        imeBottom -
                        AlarmClockHelper.getNavigationBarHeight(
                            context,
                        )
                    // A visible IME shorter than a quarter of the screen (under 600 px on a 2400
                    // px display) with the panel shifted resets the translation. It also sets
                    // translationReset, which lets the next taller inset translate again.
                    if (windowInsets.isVisible(
                            WindowInsets.Type.ime(),
                        ) &&
                        imeBottom >=
                        0 &&
                        imeBottom <
                        Resources.getSystem().displayMetrics.heightPixels * 0.25f &&
                        abs(panelView.translationY) > 0f
                    ) {
                        resetTranslation(false)
                        translationReset = true
                    } else if ((pendingTranslate || translationReset || panelView.translationY == 0f) &&
                        canTranslate()
                    ) {
                        // The flag is cleared first, so a deferred translate runs only once.
                        pendingTranslate = false
                        KeyBoardTranslateHelper.translate(this)
                    }
                }
            }
            windowInsets
        }
}
