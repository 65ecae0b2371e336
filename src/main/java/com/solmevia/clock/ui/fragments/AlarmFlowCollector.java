/*
 * Collects four kinds of alarm flow for AlarmFragment, with kind fixed at construction choosing
 * the behaviour. Kind 0 replaces the adapter's whole list; kind 1 removes deleted alarms one by
 * one and leaves edit mode; kind 2 copies the enabled flag onto matching rows with a change
 * payload. Kind 3 takes a Boolean that clears the list, and any other kind logs added ids and
 * posts a DispatchRunnable to the main handler. emit sends every kind except 3 to handleAlarms,
 * and both methods return Unit without suspending.
 */
package com.solmevia.clock.ui.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import kotlin.Unit;

import app.clock.helpers.AlarmClockHelper;
import app.dialog.DispatchRunnable;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

import com.solmevia.clock.common.utils.MainThreadHolder;
import com.solmevia.clock.database.models.Alarm;
import com.solmevia.clock.ui.adapters.AlarmAdapter;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AlarmFlowCollector implements FlowCollector {
    public final int kind;
    public final AlarmFragment fragment;

    public AlarmFlowCollector(AlarmFragment alarmFragment, int i) {
        this.kind = i;
        this.fragment = alarmFragment;
    }

    /**
     * Branches on kind; the kind 0 branch calls list.size() with no null check, while the other
     * branches accept a null list.
     */
    public final Object handleAlarms(List list, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        AlarmFragment fragment = this.fragment;
        ArrayList arrayList = null;
        switch (kind) {
            // Full refresh: the adapter's list is emptied and refilled from the emitted list, and
            // the empty page and list swap visibility on whether it has items.
            case 0: {
                Logger.info("AlarmFragment", "getAlarmsFlow " + list.size());
                // An empty list switches to the empty page and clears the adapter's items.
                if (list.isEmpty()) {
                    fragment.getMDatabind().noDataPage.setVisibility(View.VISIBLE);
                    fragment.getMDatabind().alarmList.setVisibility(View.GONE);
                    AlarmAdapter emptyAdapter = fragment.alarmAdapter;
                    if (emptyAdapter != null) {
                        emptyAdapter.getAlarms().clear();
                        emptyAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Clearing before addAll makes the emitted list the adapter's exact contents,
                    // with no leftover rows.
                    fragment.getMDatabind().noDataPage.setVisibility(View.GONE);
                    fragment.getMDatabind().alarmList.setVisibility(View.VISIBLE);
                    AlarmAdapter alarmAdapter = fragment.alarmAdapter;
                    if (alarmAdapter != null) {
                        alarmAdapter.getAlarms().clear();
                        alarmAdapter.getAlarms().addAll(list);
                        alarmAdapter.notifyDataSetChanged();
                    }
                }
                // Runs for both empty and non-empty lists, so the button state follows the new
                // count.
                AlarmFragment.updateFabState(fragment);
                return unit;
            }
            // For each deleted alarm, search the adapter by id for its index. For example, with
            // ids [5, 7, 9] and 7 deleted, i becomes 1, that row is removed and
            // notifyItemRangeRemoved(1, 1) is sent.
            case 1: {
                Logger.info("AlarmFragment", "delAlarmFlow " + list);
                if (list != null) {
                    for (Alarm alarm : (List<Alarm>) list) {
                        AlarmAdapter alarmAdapter = fragment.alarmAdapter;
                        if (alarmAdapter != null) {
                            Intrinsics.checkNotNullParameter(alarm, "data");
                            Iterator it = alarmAdapter.getAlarms().iterator();
                            int i = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    // No match marks the index as -1, which leads to a full
                                    // notifyDataSetChanged instead of an item removal.
                                    i = -1;
                                    break;
                                }
                                Object next = it.next();
                                int i2 = i + 1;
                                // The counter can only go negative after passing
                                // Integer.MAX_VALUE, and then the helper throws.
                                if (i < 0) {
                                    AlarmClockHelper.throwIndexOverflow();
                                    throw null;
                                }
                                if (Intrinsics.areEqual(((Alarm) next).getId(), alarm.getId())) {
                                    break;
                                }
                                i = i2;
                            }
                            if (i >= 0) {
                                alarmAdapter.getAlarms().remove(i);
                                if (alarmAdapter.getAlarms().isEmpty()) {
                                    alarmAdapter.notifyDataSetChanged();
                                    // When the last row goes, a full refresh is sent and the loop
                                    // moves on to the next deleted alarm.
                                    continue;
                                }
                                alarmAdapter.notifyItemRangeRemoved(i, 1);
                            } else {
                                alarmAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Edit mode is left after every emission of this kind, even an empty or null list.
                AlarmAdapter alarmAdapter = fragment.alarmAdapter;
                if (alarmAdapter != null && alarmAdapter.editMode) {
                    fragment.setEditMode(false);
                }
                AlarmAdapter alarmAdapter2 = fragment.alarmAdapter;
                // Shows the empty page once the adapter has no rows left; unlike kind 0, a
                // non-empty result does not touch visibility here.
                if (alarmAdapter2 != null && alarmAdapter2.getAlarms().isEmpty()) {
                    fragment.getMDatabind().noDataPage.setVisibility(View.VISIBLE);
                    fragment.getMDatabind().alarmList.setVisibility(View.GONE);
                }
                AlarmFragment.updateFabState(fragment);
                return unit;
            }
            // For each alarm, the loop does not stop at a match, so if ids repeat, the last
            // matching row is the one patched.
            case 2: {
                if (list != null) {
                    for (Alarm alarm : (List<Alarm>) list) {
                        AlarmAdapter alarmAdapter = fragment.alarmAdapter;
                        if (alarmAdapter != null) {
                            Intrinsics.checkNotNullParameter(alarm, "data");
                            Iterator it = alarmAdapter.getAlarms().iterator();
                            int i = 0;
                            Integer position = null;
                            while (it.hasNext()) {
                                Object next = it.next();
                                int i2 = i + 1;
                                if (i < 0) {
                                    AlarmClockHelper.throwIndexOverflow();
                                    throw null;
                                }
                                if (Intrinsics.areEqual(((Alarm) next).getId(), alarm.getId())) {
                                    position = i;
                                }
                                i = i2;
                            }
                            if (position != null) {
                                position.intValue();
                                ((Alarm) alarmAdapter.getAlarms().get(position.intValue())).setEnabled(alarm.isEnabled());
                                // The payload goes through notifyItemRangeChanged, and
                                // RecyclerView passes it in onBindViewHolder's payload list rather
                                // than as a plain rebind.
                                BaseBundle bundle = new Bundle();
                                bundle.putBoolean("alarm_enable_payload", true);
                                int intValue = position.intValue();
                                alarmAdapter.notifyItemRangeChanged(intValue, 1, bundle);
                            }
                        }
                    }
                }
                // No FAB or empty-page update for this kind, since the row count does not change.
                return unit;
            }
            // Any other kind: ids are gathered only for the log line, and a null list logs as
            // null. The list and fragment are then handed to a DispatchRunnable posted to the main
            // handler, so that work runs later on the main thread.
            default: {
                if (list != null) {
                    arrayList = new ArrayList<>(list.size());
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((Alarm) it.next()).getId());
                    }
                }
                Logger.debug("AlarmFragment", "addAlarmFlow:" + arrayList);
                MainThreadHolder.mainHandler.post(new DispatchRunnable(list, 6, fragment));
                return unit;
            }
        }
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                handleAlarms((List) value, continuation);
                return unit;
            }
            case 1: {
                handleAlarms((List) value, continuation);
                return unit;
            }
            case 2: {
                handleAlarms((List) value, continuation);
                return unit;
            }
            // Kind 3 carries a Boolean; false does nothing, and a null value throws on unboxing.
            case 3:
                if ((Boolean) value) {
                    AlarmFragment alarmFragment = this.fragment;
                    AlarmAdapter alarmAdapter = alarmFragment.alarmAdapter;
                    if (alarmAdapter != null) {
                        // The size is taken before clear so the removal notice covers every old
                        // row; with 4 rows this sends notifyItemRangeRemoved(0, 4).
                        int size = alarmAdapter.getAlarms().size();
                        alarmAdapter.getAlarms().clear();
                        alarmAdapter.notifyItemRangeRemoved(0, size);
                    }
                    alarmFragment.getMDatabind().noDataPage.setVisibility(View.VISIBLE);
                    alarmFragment.getMDatabind().alarmList.setVisibility(View.GONE);
                }
                return unit;
            default: {
                handleAlarms((List) value, continuation);
                return unit;
            }
        }
    }
}
