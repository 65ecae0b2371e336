/*
 * Lists day names with one checkbox each, for choosing the days an alarm repeats. A row's checked
 * state comes from the AlarmRepeat's repeatMask, with bit n for row n. Toggles are reported as
 * (day index, checked) through onCheckedChange, and nothing in this adapter changes the mask
 * itself.
 */
package com.solmevia.clock.ui.adapters;

import android.view.ViewGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;
import com.solmevia.clock.common.alarm.AlarmRepeat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmRepeatAdapter extends AlarmBaseAdapter {
    public final AlarmRepeat alarm;
    public final Context context;
    /**
     * Built by AlarmRepeatAdapterDays on first access. The length of its array is the row count.
     */
    public final Lazy days;
    public Function2 onCheckedChange;

    public AlarmRepeatAdapter(Context context, AlarmRepeat alarmRepeat) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.alarm = alarmRepeat;
        this.days = LazyKt.lazy(new AlarmRepeatAdapterDays(this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Asking for the count forces the lazy day array to be built.
        return ((String[]) this.days.getValue()).length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlarmRepeatViewHolder alarmRepeatViewHolder = (AlarmRepeatViewHolder) viewHolder;
        Object value = alarmRepeatViewHolder.name.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-name>(...)");
        ((TextView) value).setText(((String[]) this.days.getValue())[position]);
        // each day of the week is one bit of the repeat mask
        alarmRepeatViewHolder.getCheckBox().setOnCheckedChangeListener(null);
        // Row 2 tests bit 1<<2 = 4, so with a mask of 0b0101 rows 0 and 2 are checked. The
        // listener is removed just before this line so that this setChecked call on a recycled
        // holder does not report a change for the row it showed before.
        alarmRepeatViewHolder.getCheckBox().setChecked((this.alarm.repeatMask & (1 << position)) > 0);
        // A fresh listener is created on each bind and holds this position, so a recycled holder
        // reports the day it now shows.
        alarmRepeatViewHolder.getCheckBox().setOnCheckedChangeListener(new RepeatCheckedListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_alarm_repeat_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        // viewType comes from AlarmBaseAdapter, so only the first and last rows get padded.
        applyItemPadding(inflate, viewType);
        return new AlarmRepeatViewHolder(inflate);
    }
}
