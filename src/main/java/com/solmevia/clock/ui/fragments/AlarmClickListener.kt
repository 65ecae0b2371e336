/*
 * Handles clicks for several controls of the alarm fragment, and the action code chooses what a
 * click does. Code 0 asks the user to confirm deleting the selected alarms. Code 1 opens the
 * add-alarm panel. Code 2 shows a one-item overflow menu. Any other code leaves edit mode. The
 * fragment holds the shared state: the adapter, the activity and the current popup.
 */
package com.solmevia.clock.ui.fragments

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.ui.activities.DialogActionListener
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog
import com.solmevia.skydesign.menu.MenuItemData
import com.solmevia.skydesign.menu.MenuListPopup
import util.AppContextHolder

internal class AlarmClickListener(
    private val fragment: AlarmFragment,
    private val action:Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Taps that UiUtils.isRapidClick reports as repeats within 600 ms under the
                // "del_btn" key are ignored, so fast repeated taps do not stack dialogs.
                if (!UiUtils.isRapidClick("del_btn", 600L)) {
                    val selectedAlarms = fragment.alarmAdapter?.getSelectedAlarms()
                    // With no adapter or an empty selection, no dialog is shown.
                    if (selectedAlarms == null || selectedAlarms.size == 0) {
                        return
                    }
                    val size = selectedAlarms.size
                    var confirmDeleteDialogMessage =
                        fragment.getString(R.string.confirm_del_alarm)
                    // With one selected alarm the single message is used. With three, the plural
                    // message is formatted with 3.
                    if (size > 1) {
                        confirmDeleteDialogMessage =
                            fragment.getString(R.string.confirm_del_alarm_more, size)
                    }
                    SkyBottomAlertDialog(
                        fragment.mActivity,
                        R.style.ClockConfirmDialog
                    ).apply {
                        TextUtils.isEmpty(confirmDeleteDialogMessage)
                        val params = alertParams
                        params.message = confirmDeleteDialogMessage
                        // Deletion itself happens in DialogActionListener, which gets action code
                        // 1 and the fragment.
                        setDeleteButton(
                            fragment.getString(R.string.delete),
                            DialogActionListener(1, fragment)
                        )
                        // Cancel button text styled with the normal button appearance, no listener
                        val cancelText = fragment.getString(R.string.cancel)
                        val cancelSpan = TextAppearanceSpan(params.context, R.style.DialogNormalButtonTextStyle)
                        val cancelBuilder = SpannableStringBuilder(cancelText)
                        cancelBuilder.setSpan(cancelSpan, 0, cancelText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        params.negativeButtonText = cancelBuilder
                        params.negativeButtonListener = null
                    }.showWithCustomPanels()
                }
            }

            1 -> {
                val alarmAdapter = fragment.alarmAdapter
                // Adding is capped. The panel opens only when there is no adapter or it holds
                // fewer than 400 items, so at 400 the click does nothing.
                if (alarmAdapter == null || alarmAdapter.itemCount < 400) {
                    fragment.openAddAlarmPanel()
                }
            }

            2 -> {
                // A null popup counts as not showing, so the first click always builds a menu.
                if (fragment.popupMenu?.isShowing != true) {
                    val menuItem = MenuItemData(fragment.getString(R.string.select), false, false)
                    // "Select" is disabled when there are no alarms or no adapter.
                    menuItem.enabled = fragment.alarmAdapter?.getAlarms()?.isNotEmpty() ?: false
                    val menuItems = listOf(menuItem)

                    val clickListener = MenuItemClickListener(fragment, 0)
                    val popup = MenuListPopup(fragment.mActivity).apply {
                        setMenuItemData(menuItems)
                        mIsAlignEnd = true
                        // The 44 dp offset is converted to pixels and used for both the normal and
                        // the custom X offset.
                        val offset = AppContextHolder.dp2px(44.0f)
                        mOffsetX = offset
                        mCustomOffsetX = offset
                        mCustomOffsetY = 0
                        mOffsetY = 0
                        setMenuItemData(menuItems)

                        isOutsideTouchable = true
                        setOnPopupItemClickListener(clickListener)
                        // The scale animation pivots on the top-right corner.
                        pivotMode = 101
                    }
                    // The popup is stored on the fragment so that the showing check on the next
                    // click can see it.
                    fragment.popupMenu = popup
                    popup.show(view)
                }
            }

            else -> {
                fragment.setEditMode(false)
            }
        }
    }
}
