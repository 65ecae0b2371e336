package com.solmevia.clock.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * City row of the world city list. Its name and status icon are resolved lazily and reused after
 * the first access.
 */
public final class WorldCitiesContentViewHolder extends RecyclerView.ViewHolder {
    public final Lazy nameTv;
    public final Lazy statusIv;

    public WorldCitiesContentViewHolder(View view) {
        super(view);
        this.nameTv = LazyKt.lazy(new WorldCitiesAdapter$ContentVH$nameTv$2(view));
        this.statusIv = LazyKt.lazy(new WorldCitiesAdapter$ContentVH$statusIv$2(view));
    }
}
