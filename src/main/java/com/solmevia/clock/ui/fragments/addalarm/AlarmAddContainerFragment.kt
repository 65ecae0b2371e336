/*
 * Hosts the add-alarm screen inside a dialog and opens its repeat and ringtone sub-pages as child
 * fragments. On first creation it adds an AddAlarmFragment to the child back stack; on restore it
 * looks that page up again by its "add_alarm" tag. Navigation requests arrive as emissions on
 * shared flows in AlarmFragmentUtils, and each flow is collected in its own coroutine. Each
 * request opens or reuses a child page under a fixed tag and hands it the alarm through a fresh
 * Bundle. Back presses are turned into navigateBackFlow emissions by onBackKey, and onNavigateBack
 * then either pops a child page or closes the dialog.
 */
package com.solmevia.clock.ui.fragments.addalarm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.databinding.FragmentAlarmAddBinding
import com.solmevia.clock.ui.adapters.entities.RingingTone
import com.solmevia.clock.ui.fragments.BaseVMDialog
import com.solmevia.clock.ui.fragments.DialogKeyListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AlarmAddContainerFragment : BaseVMDialog<BaseViewModel, FragmentAlarmAddBinding>() {
    /**
     * Invoked only from the dismiss branch of onNavigateBack, with the dialog captured before
     * dismiss().
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * On restore, initData replaces this instance with the child found under "add_alarm", so the
     * default instance is added only on first creation.
     */
    var alarmAddFragment: AddAlarmFragment = AddAlarmFragment()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            // Touching outside the dialog does not close it, so closing happens only through back
            // handling or a direct dismiss.
            setCanceledOnTouchOutside(false)
            setOnKeyListener(DialogKeyListener(this@AlarmAddContainerFragment, 1))
        }
        return dialog
    }

    override fun initData(savedInstanceState: Bundle?) {
       // The let block evaluates to Unit, which is non-null, so the elvis branch runs only when
       // savedInstanceState is null. The restored page is looked up instead of added a second
       // time.
       savedInstanceState?.let { bundle ->
           alarmAddFragment = childFragmentManager.findFragmentByTag("add_alarm") as AddAlarmFragment
       }?:childFragmentManager.apply {
           // Putting the base page on the back stack makes it one entry, which is why
           // onNavigateBack pops only when the count is above one. commitAllowingStateLoss lets
           // the commit run even after state has been saved, but then the change can be lost.
           beginTransaction()
               .add(R.id.framelayout,alarmAddFragment,"add_alarm")
               .addToBackStack(null)
               .commitAllowingStateLoss()
       }
    }

    override fun initListener() {
        // Each flow gets its own coroutine, so one suspending collector does not block the
        // others. They live as long as this fragment's lifecycleScope.
        lifecycleScope.launch { collectNavigateBackFlow() }
        lifecycleScope.launch { collectOpenRepeatPageFlow() }
        lifecycleScope.launch { collectOpenRingtonePageFlow() }
        lifecycleScope.launch { collectOpenMoreRingtonesPageFlow() }
        lifecycleScope.launch { collectOpenLocalRingtonesPageFlow() }
    }

    override fun initView() {
        // The add page receives the same arguments Bundle that this container was given.
        alarmAddFragment.arguments = arguments
        // These shared selections are reset to null whenever the view is set up, so values left by
        // an earlier use are dropped.
        AlarmFragmentUtils.selectedRepeatRule.value = null
        AlarmFragmentUtils.selectedRingtone.value = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("menu_layer",0)
    }

    /**
     * collectLatest cancels a running handler when a newer value arrives; onNavigateBack does not
     * suspend, so each emission is handled in full.
     */
    private suspend fun collectNavigateBackFlow() {
        AlarmFragmentUtils.navigateBackFlow.collectLatest { onNavigateBack(it) }
    }


    /**
     * The emitted value is never read; any emission counts as a back request.
     */
    private fun onNavigateBack(ignored: Boolean) {
        // 返回上一页，没有上一页时关闭对话框
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            val alarmDialog = dialog
            dismiss()
            // The listener is called here by hand with the panel's dialog, so it runs on this
            // back-driven close.
            onDismissListener?.onDismiss(alarmDialog)
        }
    }


    private suspend fun collectOpenRepeatPageFlow() {
        // Only the pair's second element, the Alarm, is used here.
        AlarmFragmentUtils.openRepeatPageFlow.collectLatest {
            showRepeatDialog(
                it.second,
            )
        }
    }


    private fun showRepeatDialog(alarmEntity: Alarm) {
        Logger.debug(TAG, "showRepeat")
        val tag = "AlarmRepeatDialog"
        val localFm = childFragmentManager
        val ringFragment =
            localFm.findFragmentByTag(tag)

        // A fragment already registered under the tag is reused, so repeated requests do not stack
        // duplicates; its arguments are replaced each time.
        val fragment: AlarmRepeatFragment = if (ringFragment is AlarmRepeatFragment) {

            ringFragment
        } else {
            AlarmRepeatFragment()
        }
        alarmEntity.let {
            val bundle = Bundle()
            bundle.putParcelable("key_alarm", it)
            fragment.arguments = bundle
        }

        // Passing the tag lets the next findFragmentByTag call locate this page.
        AlarmFragmentUtils.showFragment(localFm, fragment, tag)
    }

    private suspend fun collectOpenRingtonePageFlow() {
        // In this pair, first is the selected RingingTone and second is the Alarm.
        AlarmFragmentUtils.openRingtonePageFlow.collectLatest {
            showRingingTonesDialog(
                it.second, it.first
            )
        }
    }

    private fun showRingingTonesDialog(
        alarmEntity: Alarm,
        ringingTones: RingingTone,
    ) {
        val tag = "AlarmRingingTonesDialogFragment"
        val localFm = childFragmentManager
        val ringFragment =
            localFm.findFragmentByTag(tag)

        val fragment: AlarmRingDialogFragment = if (ringFragment is AlarmRingDialogFragment) {

            ringFragment
        } else {
            AlarmRingDialogFragment()
        }

        alarmEntity.let {

            val bundle = Bundle()
            bundle.putParcelable("key_alarm", it)
            // The ring page gets the current ringtone under key_selected_ringing, next to the
            // alarm under key_alarm.
            bundle.putParcelable("key_selected_ringing", ringingTones)
            fragment.arguments = bundle

        }

        AlarmFragmentUtils.showFragment(localFm, fragment, tag)
    }

    private suspend fun collectOpenMoreRingtonesPageFlow() {
        AlarmFragmentUtils.openMoreRingtonesPageFlow.collectLatest {
            showRingingTonesMoreDialog(it.second, it.first)
        }
    }

    private fun showRingingTonesMoreDialog(
        alarmEntity: Alarm,
        ringingTones: RingingTone,
    ) {
        val tag = "AlarmRingingTonesDialogMoreFragment"
        val localFm = childFragmentManager
        val ringFragment =
            localFm.findFragmentByTag(tag)

        // Same reuse-or-create step as the other pages, but under its own tag, so this page and
        // the plain ring page are separate instances.
        val fragment: AlarmRingDialogMoreFragment = if (ringFragment is AlarmRingDialogMoreFragment) {

            ringFragment
        } else {
            AlarmRingDialogMoreFragment()
        }

        alarmEntity.let {
            val bundle = Bundle()
            bundle.putParcelable("key_alarm", it)
            bundle.putParcelable("key_selected_ringing", ringingTones)
            fragment.arguments = bundle

        }

        AlarmFragmentUtils.showFragment(localFm, fragment, tag)
    }

    private suspend fun collectOpenLocalRingtonesPageFlow() {
        AlarmFragmentUtils.openLocalRingtonesPageFlow.collectLatest {
            showRingingTonesLocalDialog(it.second, it.first)
        }
    }

    private fun showRingingTonesLocalDialog(
        alarmEntity: Alarm,
        ringingTones: RingingTone,
    ) {
        // This value is the fragment tag, used both for the lookup and for showFragment.
        val index = "RingLocalFragment"
        val localFm = childFragmentManager
        val ringFragment =
            localFm.findFragmentByTag(index)

        val fragment: AlarmRingDialogLocalFragment =
            if (ringFragment is AlarmRingDialogLocalFragment) {

                ringFragment
            } else {
                AlarmRingDialogLocalFragment()
            }

        alarmEntity.let {

            val bundle = Bundle()
            bundle.putParcelable("key_alarm", it)
            // The local ringtone page receives the same two keys as the other ring pages.
            bundle.putParcelable("key_selected_ringing", ringingTones)
            fragment.arguments = bundle

        }

        AlarmFragmentUtils.showFragment(localFm, fragment, index)
    }

    companion object {
        /**
         * Used as the log tag for Logger.debug calls.
         */
        private const val TAG = "AlarmAddDialog"

        /**
         * Every back release is consumed, even when throttled, so the dialog's own back handling
         * never runs and closing goes through navigateBackFlow, where onNavigateBack decides between
         * popping a child page and dismissing.
         */
        @JvmStatic
        fun onBackKey(fragment: AlarmAddContainerFragment, keyCode: Int, event: KeyEvent): Boolean {
            // Only the release of the back key is handled; key-down events and all other keys
            // return false and are left to the dialog.
            return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Ignore repeated back presses within 600 ms
                if (!UiUtils.isRapidClick("alarm_add_dialog", 600L)) {
                    // emit is a suspending call, so it runs in a coroutine on the fragment's
                    // lifecycleScope rather than inside the key callback.
                    fragment.lifecycleScope.launch {
                        AlarmFragmentUtils.navigateBackFlow.emit(true)
                    }
                }
                true
            } else {
                false
            }
        }
    }
}
