/*
 * Holds one repeat-day row. Its name view and checkbox are looked up lazily on first use, and a
 * ClickDispatcher built with this holder is set as the row's click listener.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.skydesign.checkbox.SkyCheckBox;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.listeners.ClickDispatcher;

public final class AlarmRepeatViewHolder extends RecyclerView.ViewHolder {
    public static final int NORMAL_TYPE = 0;
    public final Lazy checkBox;
    public final Lazy name;

    public AlarmRepeatViewHolder(View view) {
        super(view);
        this.name = LazyKt.lazy(new AlarmRepeatVHName(view));
        this.checkBox = LazyKt.lazy(new AlarmRepeatVHCheckBox(view));
        view.setOnClickListener(new ClickDispatcher(5, this));
    }

    /**
     * Getting the value forces the lookup, which is then cached. A lookup that finds nothing
     * throws NullPointerException naming the getter.
     */
    public final SkyCheckBox getCheckBox() {
        Object value = this.checkBox.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-checkBox>(...)");
        return (SkyCheckBox) value;
    }
}
