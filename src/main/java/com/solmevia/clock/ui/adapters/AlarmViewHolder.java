package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.skydesign.button.SkySwitch;
import com.solmevia.skydesign.checkbox.SkyCheckBox;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row of the alarm list. Each view is resolved on first access through its Lazy and then cached.
 */
public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public final Lazy alarmCheckBox;
    public final Lazy alarmPM;
    public final Lazy alarmSwitch;
    public final Lazy labelTv;
    public final Lazy timeName;

    public AlarmViewHolder(View view) {
        super(view);
        this.timeName = LazyKt.lazy(new AlarmAdapter$AlarmVH$timeName$2(view));
        this.labelTv = LazyKt.lazy(new AlarmAdapter$AlarmVH$labelTv$2(view));
        this.alarmCheckBox = LazyKt.lazy(new AlarmAdapter$AlarmVH$alarmCheckBox$2(view));
        this.alarmSwitch = LazyKt.lazy(new AlarmAdapter$AlarmVH$alarmSwitch$2(view));
        this.alarmPM = LazyKt.lazy(new AlarmAdapter$AlarmVH$alarmPM$2(view));
    }

    /**
     * Throws NullPointerException if the lazy value is null, so callers never receive a null
     * checkbox.
     */
    public final SkyCheckBox getAlarmCheckBox() {
        Object value = this.alarmCheckBox.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-alarmCheckBox>(...)");
        return (SkyCheckBox) value;
    }

    /**
     * Gives the on/off switch the same non-null guarantee.
     */
    public final SkySwitch getAlarmSwitch() {
        Object value = this.alarmSwitch.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-alarmSwitch>(...)");
        return (SkySwitch) value;
    }
}
