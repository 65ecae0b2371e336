/*
 * Shows a single-choice list of repeat presets and marks the selected row with a status icon. The
 * first selection is the index of the alarm's repeatMask in AlarmRepeat.PRESET_MASKS. A click is
 * sent through ListClickListener to onItemClick as the row index. Nothing in this class changes
 * selectedIndex after construction, so the icon stays where it is unless selectedIndex is set from
 * outside and the rows are bound again.
 */
package com.solmevia.clock.ui.adapters;

import android.view.ViewGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;
import com.solmevia.clock.common.alarm.AlarmRepeat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmRepeatTypeAdapter extends AlarmBaseAdapter {
    public final AlarmRepeat alarm;
    public final Context context;
    public int selectedIndex;
    public final Lazy types;
    /**
     * Gets the clicked row position and is called only when it is set.
     */
    public Function1 onItemClick;

    public AlarmRepeatTypeAdapter(AppCompatActivity appCompatActivity, AlarmRepeat alarmRepeat) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "mContext");
        this.context = appCompatActivity;
        this.alarm = alarmRepeat;
        this.types = LazyKt.lazy(new AlarmRepeatTypeAdapterTypes(this));
        int index = kotlin.collections.ArraysKt.indexOf(AlarmRepeat.PRESET_MASKS, alarmRepeat.repeatMask);
        // If the mask matches no preset, indexOf returns -1 and the selection falls back to where
        // the value 1000 sits in PRESET_MASKS. If 1000 is not there either, selectedIndex stays -1
        // and no row shows the icon.
        this.selectedIndex = index < 0 ? kotlin.collections.ArraysKt.indexOf(AlarmRepeat.PRESET_MASKS, 1000) : index;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return ((String[]) this.types.getValue()).length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RepeatTypeViewHolder repeatTypeViewHolder = (RepeatTypeViewHolder) viewHolder;
        Object value = repeatTypeViewHolder.name.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-name>(...)");
        ((TextView) value).setText(((String[]) this.types.getValue())[position]);
        // The icon is VISIBLE (0) on the selected row and GONE (8) on every other row. Both cases
        // are set because holders are reused.
        Object statusValue = repeatTypeViewHolder.statusIv.getValue();
        Intrinsics.checkNotNullExpressionValue(statusValue, "<get-statusIv>(...)");
        ((ImageView) statusValue).setVisibility(position == this.selectedIndex ? 0 : 8);
        // Kind 0 sends a click on this row to this adapter's onItemClick with the position
        // captured here.
        ListClickListener listClickListener = new ListClickListener(this, position, 0);
        repeatTypeViewHolder.itemView.setOnClickListener(listClickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_repeat_type_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        applyItemPadding(inflate, viewType);
        return new RepeatTypeViewHolder(inflate);
    }
}
