/*
 * Holds the views of one alarm row: time, label, AM/PM text, a selection checkbox and an on/off
 * switch. Each is looked up from the row view only when first read and then cached, so views that
 * are never read are never searched for.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.skydesign.button.SkySwitch;
import com.solmevia.skydesign.checkbox.SkyCheckBox;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public final Lazy<SkyCheckBox> alarmCheckBox;
    public final Lazy<TextView> alarmPM;
    public final Lazy<SkySwitch> alarmSwitch;
    public final Lazy<TextView> labelTv;
    public final Lazy<TextView> timeName;

    public AlarmViewHolder(View view) {
        super(view);
        this.timeName = LazyKt.lazy(new AlarmVHTimeName(view));
        this.labelTv = LazyKt.lazy(new AlarmVHLabelTv(view));
        this.alarmCheckBox = LazyKt.lazy(new AlarmVHAlarmCheckBox(view));
        this.alarmSwitch = LazyKt.lazy(new AlarmVHAlarmSwitch(view));
        this.alarmPM = LazyKt.lazy(new AlarmVHAlarmPM(view));
    }

    /**
     * Forces the lazy checkbox lookup and returns the cached view after that. If the lookup yields
     * null, it throws NullPointerException naming the getter.
     */
    public final SkyCheckBox getAlarmCheckBox() {
        Object value = this.alarmCheckBox.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-alarmCheckBox>(...)");
        return (SkyCheckBox) value;
    }

    /**
     * Same pattern for the switch. The other fields have no getter here and are read through their
     * Lazy.
     */
    public final SkySwitch getAlarmSwitch() {
        Object value = this.alarmSwitch.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-alarmSwitch>(...)");
        return (SkySwitch) value;
    }
}
