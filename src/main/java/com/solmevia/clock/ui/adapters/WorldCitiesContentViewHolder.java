/*
 * Holds a city row's name and status views as lazy lookups from the row view. Each is resolved on
 * the first getValue and cached after that. Both are typed as TextView.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WorldCitiesContentViewHolder extends RecyclerView.ViewHolder {
    public final Lazy<TextView> nameTv;
    public final Lazy<TextView> statusIv;

    public WorldCitiesContentViewHolder(View view) {
        super(view);
        this.nameTv = LazyKt.lazy(new ContentVHNameTv(view));
        this.statusIv = LazyKt.lazy(new ContentVHStatusIv(view));
    }
}
