package com.solmevia.clock.ui.fragments.addalarm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.utils.UiUtils
import com.solmevia.clock.databinding.FragmentAlarmAddBinding
import com.solmevia.clock.ui.fragments.BaseVMDialog
import kotlinx.coroutines.launch

class AlarmAddContainerFragment : BaseVMDialog<BaseViewModel, FragmentAlarmAddBinding>() {
    var onDismissListener: DialogInterface.OnDismissListener? = null
    var alarmAddFragment: AlarmAddDialogFragment = AlarmAddDialogFragment()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCanceledOnTouchOutside(false)
            // Every back release is consumed, even when throttled, so the dialog's own back
            // handling never runs and closing goes through alarmFlow.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Ignore repeated back presses within 600 ms
                    if (!UiUtils.isFastClick("alarm_add_dialog", 600L)) {
                        lifecycleScope.launch {
                            AlarmFragmentUtils.alarmFlow.emit(true)
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
        return dialog
    }

    override fun initData(savedInstanceState: Bundle?) {
       // After recreation the child is looked up by tag instead of added again, so it is not
       // duplicated and the fresh field instance is dropped.
       savedInstanceState?.let { bundle ->
           alarmAddFragment = childFragmentManager.findFragmentByTag("add_alarm") as AlarmAddDialogFragment
       }?:childFragmentManager.apply {
           beginTransaction()
               .add(R.id.framelayout,alarmAddFragment,"add_alarm")
               .addToBackStack(null)
               .commitAllowingStateLoss()
       }
    }

    override fun initListener() {
        // Each listener gets its own coroutine, so one suspending collector does not block the
        // others.
        lifecycleScope.launch {  initListener1() }
        lifecycleScope.launch {  initListener2() }
        lifecycleScope.launch {  initListener3() }
        lifecycleScope.launch {  initListener4() }
        lifecycleScope.launch {  initListener5() }
    }

    override fun initView() {
        alarmAddFragment.arguments = arguments
        // Clears shared state so this dialog does not pick up values left by an earlier one.
        AlarmFragmentUtils.alarmState.value = null
        AlarmFragmentUtils.alarmEvents.value = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("menu_layer",0)
    }
}
