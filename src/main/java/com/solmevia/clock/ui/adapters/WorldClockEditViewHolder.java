package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Row of the world clock edit list. Each view field is resolved on first use of its Lazy and
 * reused afterwards.
 */
public final class WorldClockEditViewHolder extends RecyclerView.ViewHolder {
    public final Lazy cityNameTv;
    public final Lazy delIcon;
    public final Lazy dragButton;
    public final Lazy timeDayTv;
    public final Lazy timeRect;
    public final Lazy timeZoneTv;

    public WorldClockEditViewHolder(View view) {
        super(view);
        this.delIcon = LazyKt.lazy(new WorldClockEditAdapter$VH$delIcon$2(view));
        this.cityNameTv = LazyKt.lazy(new WorldClockEditAdapter$VH$cityNameTv$2(view));
        this.timeZoneTv = LazyKt.lazy(new WorldClockEditAdapter$VH$timeZoneTv$2(view));
        this.timeDayTv = LazyKt.lazy(new WorldClockEditAdapter$VH$timeDayTv$2(view));
        this.timeRect = LazyKt.lazy(new WorldClockEditAdapter$VH$timeRect$2(view));
        this.dragButton = LazyKt.lazy(new WorldClockEditAdapter$VH$dragButton$2(view));
    }
}
