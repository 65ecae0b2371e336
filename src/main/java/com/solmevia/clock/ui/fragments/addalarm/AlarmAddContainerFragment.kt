package com.solmevia.clock.ui.fragments.addalarm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.database.models.Alarm
import com.solmevia.clock.ui.adapters.entities.RingingTone
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AlarmAddContainerFragment : DialogFragment() {
    private var alarmDialog: Dialog? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireContext(), theme) {
            // Back does not close the dialog directly; it emits on alarmFlow so that
            // onAlarmFlowValue decides between popping a child page and dismissing.
            override fun onBackPressed() {
                lifecycleScope.launch {
                    AlarmFragmentUtils.alarmFlow.emit(true)
                }
            }
        }
        // Kept so that onAlarmFlowValue can dismiss this dialog and hand it to the listener.
        alarmDialog = dialog
        return dialog
    }

    private fun initListener() {
        // The collectors start in onCreate, before the dialog exists, and live as long as this
        // fragment's lifecycleScope. Each flow gets its own coroutine so that one collector never
        // blocks another.
        lifecycleScope.launch { collectAlarmFlow() }
        lifecycleScope.launch { collectSnoozeFlow() }
        lifecycleScope.launch { collectStopFlow() }
        lifecycleScope.launch { collectDismissFlow() }
        lifecycleScope.launch { collectRingingFlow() }
    }

    private suspend fun collectAlarmFlow() {
        // With collectLatest, a new emission cancels handling of the previous one. The handlers
        // here do not suspend, so each one runs to completion.
        AlarmFragmentUtils.alarmFlow.collectLatest { onAlarmFlowValue(it) }
    }


    /**
     * The value is not read; every emission is treated as one back step.
     */
    private fun onAlarmFlowValue(isAddAlarm: Boolean) {
        // 返回上一页，没有上一页时关闭对话框
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            alarmDialog?.dismiss()
            // The listener is called here by hand with the stored dialog, so it runs on this
            // back-driven close.
            onDismissListener?.onDismiss(alarmDialog)
        }
    }


    private suspend fun collectSnoozeFlow() {
        // Only the Alarm in second is used. The other flows pass first as the RingingTone.
        AlarmFragmentUtils.snoozeFlow.collectLatest {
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

        // Reusing the instance found by tag stops a repeated emission from stacking a second copy.
        // Its arguments are replaced with the latest alarm.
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

        AlarmFragmentUtils.showFragment(localFm, fragment, tag)
    }

    private suspend fun collectStopFlow() {
        AlarmFragmentUtils.stopFlow.collectLatest {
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

        // The alarm and the selected tone go into the bundle together, so the child always gets a
        // matching pair.
        alarmEntity.let {

            val bundle = Bundle()
            bundle.putParcelable("key_alarm", it)
            bundle.putParcelable("key_selected_ringing", ringingTones)
            fragment.arguments = bundle

        }

        AlarmFragmentUtils.showFragment(localFm, fragment, tag)
    }

    private suspend fun collectDismissFlow() {
        AlarmFragmentUtils.dismissFlow.collectLatest {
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

    private suspend fun collectRingingFlow() {
        AlarmFragmentUtils.ringingFlow.collectLatest {
            showRingingTonesLocalDialog(it.second, it.first)
        }
    }

    private fun showRingingTonesLocalDialog(
        alarmEntity: Alarm,
        ringingTones: RingingTone,
    ) {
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
            bundle.putParcelable("key_selected_ringing", ringingTones)
            fragment.arguments = bundle

        }

        AlarmFragmentUtils.showFragment(localFm, fragment, index)
    }

    companion object {
        private const val TAG = "AlarmAddDialog"
    }
}
