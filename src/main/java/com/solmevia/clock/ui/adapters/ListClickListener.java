/*
 * One click listener shared by three lists that picks its action by kind. For the repeat type and
 * ringing tone lists, it passes its stored position to that adapter's onItemClick. For a
 * SwipeAdapterWrapper, it flips that position's entry in checkedStates. The owner must be the
 * adapter type that matches kind, or the cast throws ClassCastException.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.swipemenu.SwipeAdapterWrapper;

public final class ListClickListener implements View.OnClickListener {
    // 0: repeat type list, 1: ringing tone list, otherwise toggles a checked state
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * The row position captured when the listener was made during bind, not read again on click.
     */
    public final int position;

    public ListClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        switch (kind) {
            case 0:
                AlarmRepeatTypeAdapter alarmRepeatTypeAdapter = (AlarmRepeatTypeAdapter) adapter;
                Intrinsics.checkNotNullParameter(alarmRepeatTypeAdapter, "this$0");
                // The callback is optional. When it is null, the click does nothing.
                Function1 typeClick = alarmRepeatTypeAdapter.onItemClick;
                if (typeClick != null) {
                    typeClick.invoke(Integer.valueOf(position));
                    return;
                }
                return;
            case 1:
                RingingToneAdapter ringingToneAdapter = (RingingToneAdapter) adapter;
                Intrinsics.checkNotNullParameter(ringingToneAdapter, "this$0");
                Function1 toneClick = ringingToneAdapter.onItemClick;
                if (toneClick != null) {
                    toneClick.invoke(Integer.valueOf(position));
                    return;
                }
                return;
            default:
                SwipeAdapterWrapper swipeAdapterWrapper = (SwipeAdapterWrapper) adapter;
                ArrayList checkedStates = swipeAdapterWrapper.checkedStates;
                // Positions past the end of checkedStates are ignored. With 3 entries, a click at
                // position 3 does nothing, while a click at position 1 turns true into false. Only
                // the list changes here, and no adapter notification is sent.
                if (checkedStates.size() > position) {
                    checkedStates.set(position, Boolean.valueOf(!((Boolean) checkedStates.get(position)).booleanValue()));
                    return;
                }
                return;
        }
    }
}
