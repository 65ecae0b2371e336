/*
 * Turns each tap on the add-alarm screen into an action on AddAlarmFragment, picked by the action
 * code given when the listener is built. Back and OK taps pass a 600 ms rapid-click check under
 * their own keys. They then run the fragment's navigation or save in its lifecycle scope. Repeat
 * and ringtone rows open their pages the same way, without the check. The label row builds and
 * shows a bottom dialog whose capsule edit field starts with the current label and accepts at most
 * 24 characters.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.main.MainDialogDismissListener
import com.solmevia.clock.ui.activities.DialogActionListener
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog
import com.solmevia.skydesign.text.SkyEditConfig
import com.solmevia.skydesign.text.SkyEditStyle
import com.solmevia.skydesign.text.SkyEditText
import kotlinx.coroutines.launch

class AddAlarmClickListener(
    private val fragment: AddAlarmFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Action codes passed in as action. The fragment registers one listener per control, each with
     * one of these values.
     */
    companion object {
        const val TITLE_BACK = 0
        const val TITLE_OK = 1
        const val REPEAT_LAYOUT = 2
        const val LABEL_LAYOUT = 3
        const val RINGING_LAYOUT = 4
    }

    override fun onClick(view: View) {
        when (action) {
            // The check is keyed by name. A tap judged rapid is dropped with no other effect.
            TITLE_BACK -> if (!UiUtils.isRapidClick("titleBack", 600L))
                fragment.lifecycleScope.launch {
                    fragment.requestNavigateBack()
                }
            TITLE_OK -> if (!UiUtils.isRapidClick("titleOk", 600L))
                fragment.lifecycleScope.launch {
                    fragment.saveAlarm()
                }
            REPEAT_LAYOUT -> {
                fragment.lifecycleScope.launch {
                    fragment.openRepeatPage(view)
                }
            }
            LABEL_LAYOUT -> {
                // The label as it stood when the dialog opened is stored in savedLabel before any
                // editing begins.
                fragment.savedLabel = fragment.label
                // With no context the tap does nothing, and no dialog is built.
                fragment.context?.let { context ->
                    val mDialog = SkyBottomAlertDialog(context, R.style.AlarmNormalDialog)
                        .setMessage(fragment.getString(R.string.label))
                        .setNegativeButton(fragment.getString(R.string.cancel), MainDialogDismissListener(2))
                        .setPositiveButton(fragment.getString(R.string.sky_bottom_panel_title_confirm), DialogActionListener(2, fragment))
                    val config = SkyEditConfig().apply {
                        editStyle = SkyEditStyle.CAPSULE
                        content = fragment.label
                        autoShowKeyboard = true
                    }

                    val inputCallBack = AddAlarmCallback(fragment)
                    mDialog.hasEditText = true
                    val customView = SkyEditText(mDialog.context, null).apply {
                        id = R.id.sky_alert_dialog_editText
                        if (config.editStyle == null) config.editStyle = SkyEditStyle.CAPSULE
                        setSkyEditConfig(config)
                        setInputCallback(inputCallBack)
                    }
                    // Only the second of the four spacing values is set, to the dialog's
                    // content-panel vertical padding.
                    val cutomSpace = customView.resources.getDimensionPixelOffset(R.dimen.sky_alert_dialog_content_panel_vertical_padding)
                    mDialog.setCustomView(customView, 0, cutomSpace, 0, 0)

                    val dialog = mDialog.create()
                    dialog.show()
                    // The field is looked up by the id given to customView above. A failed lookup
                    // or cast yields null, and the filter, tip and focus steps are then skipped.
                    val editText = dialog.findViewById<View>(R.id.sky_alert_dialog_editText) as? SkyEditText
                    val textField = editText?.getEditText()
                    // Setting filters does not re-filter text already present, so a preset label
                    // is not cut here. The limit applies to editing only.
                    textField?.filters = arrayOf(InputFilter.LengthFilter(24))
                    // A null label counts as length 0. For example, a 24-character label shows the
                    // max-length tip at once, while a 23-character one hides it.
                    val len = fragment.label?.length ?: 0
                    if (editText != null) {
                        AddAlarmFragment.updateLengthTip(editText, len >= 24)
                    }
                    editText?.requestFocus()
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    fragment.openRingtonePage(view)
                }
            }
        }
    }
}
