/*
 * Holds one row of the world clock edit list: a delete icon, the city name, time zone and day
 * texts, a time area and a drag handle. Each view is looked up lazily from the row view on first
 * access. On a touch-down, TouchActionListener passes this holder to the edit adapter's
 * onReorderCallback.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WorldClockEditViewHolder extends RecyclerView.ViewHolder {
    public final Lazy<TextView> cityNameTv;
    public final Lazy<ImageView> delIcon;
    public final Lazy<ImageView> dragButton;
    public final Lazy<TextView> timeDayTv;
    public final Lazy<View> timeRect;
    public final Lazy<TextView> timeZoneTv;

    public WorldClockEditViewHolder(View view) {
        super(view);
        this.delIcon = LazyKt.lazy(new WorldClockEditVHDelIcon(view));
        this.cityNameTv = LazyKt.lazy(new WorldClockEditVHCityNameTv(view));
        this.timeZoneTv = LazyKt.lazy(new WorldClockEditVHTimeZoneTv(view));
        this.timeDayTv = LazyKt.lazy(new WorldClockEditVHTimeDayTv(view));
        this.timeRect = LazyKt.lazy(new WorldClockEditVHTimeRect(view));
        this.dragButton = LazyKt.lazy(new WorldClockEditVHDragButton(view));
    }
}
