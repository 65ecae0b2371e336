/*
 * Holds the index header's text view as a lazy lookup resolved on first use. WorldCitiesAdapter2
 * reads it to set the header background.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WorldCitiesIndexViewHolder extends RecyclerView.ViewHolder {
    public final Lazy<TextView> indexTv;

    public WorldCitiesIndexViewHolder(View view) {
        super(view);
        this.indexTv = LazyKt.lazy(new IndexVHIndexTv(view));
    }
}
