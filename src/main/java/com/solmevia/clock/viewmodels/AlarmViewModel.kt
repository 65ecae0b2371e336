/*
 * Connects AlarmsManager's change callbacks and loads to shared flows that a fragment can collect.
 * In init the view model adds one listener lambda to AlarmsManager's listener list, and onCleared
 * removes the same instance. The listener turns each change code into an emit on one of four
 * flows, launched on coroutine because emit suspends. Loading, deletion and enable toggling are
 * handed to AlarmsManager, and their results come back through callbacks or flows, not return
 * values.
 */
package com.solmevia.clock.viewmodels

import android.content.Context
import android.os.Bundle
import app.log.Logger
import com.android.app_base.ui.BaseViewModel
import com.solmevia.clock.common.alarm.AlarmFragmentUtils
import com.solmevia.clock.common.alarm.AlarmsManager
import com.solmevia.clock.database.managers.AlarmDBManager
import com.solmevia.clock.database.models.Alarm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AlarmViewModel : BaseViewModel() {
    var alarms: List<Alarm>? = null


    /**
     * Default MutableSharedFlow settings keep no replay, so an event emitted while nothing
     * collects is not delivered later.
     */
    val addAlarmFlow by lazy { MutableSharedFlow<Any?>() }
    val delAlarmFlow by lazy { MutableSharedFlow<Any?>() }
    val delAllAlarmFlow by lazy { MutableSharedFlow<Any?>() }
    val updateAlarmEnableFlow by lazy { MutableSharedFlow<Any?>() }
    /**
     * Kept in a field so onCleared removes exactly the instance init added, since a fresh lambda
     * would not match. Codes other than 1 to 4 match no branch and emit nothing.
     */
    private val onAlarmChangedListener: (Int, List<Alarm>?) -> Unit =
        { workWhat: Int, result: List<Alarm>? ->
            run {
                // 1: added, 2: deleted, 3: updated, 4: all deleted
                when (workWhat) {
                    1 -> {
                        coroutine.launch {
                            addAlarmFlow.emit(result)
                        }
                    }

                    2 -> {
                        coroutine.launch {
                            delAlarmFlow.emit(result)
                        }
                    }

                    3 -> {
                        coroutine.launch {
                            updateAlarmEnableFlow.emit(result)
                        }
                    }

                    // Code 4 ignores result, and collectors receive true instead of a list.
                    4 -> {
                        coroutine.launch {
                            delAllAlarmFlow.emit(true)
                        }
                    }

                }
            }
        }

    init {
        AlarmsManager.onAlarmChangedListeners.add(onAlarmChangedListener)
    }

    /**
     * The list is stored in alarms before it is emitted, and the !! requires the callback to pass
     * a non-null list.
     */
    fun loadAlarms() {
        AlarmsManager.getAlarms { nAlarms ->
            alarms = nAlarms
            coroutine.launch {
                AlarmFragmentUtils.alarmsFlow.emit(alarms!!)
            }
        }
    }

//    这里负责把组件的数据发给fragment，
    fun onItemClick(
        args: Bundle?, showAlarmDialogSharedFlow: MutableSharedFlow<Bundle?>
    ) {
        // The event goes to the flow the caller passes in, not to a flow owned by this view model.
        coroutine.launch {
            showAlarmDialogSharedFlow.emit(args)
        }
    }

    fun delAlarms(context: Context?, vararg alarm: Alarm) {
        // coroutine is handed over with the alarms so that AlarmsManager runs the removal in this
        // view model's scope.
        AlarmsManager.removeAlarms(coroutine, context, *alarm)
    }

    fun updateAlarmEnable(context: Context, item: Alarm) {
        AlarmsManager.updateAlarmEnable(coroutine, context, item) { workWhat ->
            if (workWhat == 0) {
                Logger.debugObject("AlarmViewModel", "alarmswitch updateAlarmEnable :${item}")
                AlarmDBManager.getAllAlarms { workWhat, list ->
                    if (workWhat == 0) {
                        var isEnabled = false
                        for (alarm in list) {
                            // item.isSnoozing does not depend on the loop, so a snoozing item
                            // counts as enabled once the list has any entry. An empty list always
                            // sends false.
                            if (alarm.isEnabled || item.isSnoozing) {
                                isEnabled = true
                                break
                            }
                        }
                        // For example, alarms [off, on] stop at the second entry and send true,
                        // while [off, off] with item not snoozing sends false.
                        AlarmsManager.sendAlarmClockUpdate(isEnabled)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After this line, later manager changes no longer reach this view model's flows.
        AlarmsManager.onAlarmChangedListeners.remove(onAlarmChangedListener)
    }
}
