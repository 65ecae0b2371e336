/*
 * Holds a repeat-type row's name view and selection icon, each looked up lazily on first access.
 * AlarmRepeatTypeAdapter unwraps them when it binds the row.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RepeatTypeViewHolder extends RecyclerView.ViewHolder {
    public final Lazy name;
    public final Lazy statusIv;

    public RepeatTypeViewHolder(View view) {
        super(view);
        this.name = LazyKt.lazy(new AlarmRepeatTypeVHName(view));
        this.statusIv = LazyKt.lazy(new AlarmRepeatTypeVHStatusIv(view));
    }
}
