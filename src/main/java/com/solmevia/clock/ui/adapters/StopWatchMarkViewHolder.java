/*
 * Finds the mark name, time and previous-time text views once, when the holder is created, and
 * keeps them in final fields so binding needs no lookups. Creation throws NullPointerException if
 * the inflated layout lacks any of the three ids.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;

import kotlin.jvm.internal.Intrinsics;

public final class StopWatchMarkViewHolder extends RecyclerView.ViewHolder {
    public final TextView lastTimeTv;
    public final TextView markNameTv;
    public final TextView timeTv;

    public StopWatchMarkViewHolder(View view) {
        super(view);
        View markNameView = view.findViewById(R.id.stopWatch_mark_name_tv);
        Intrinsics.checkNotNullExpressionValue(markNameView, "itemView.findViewById(R.id.stopWatch_mark_name_tv)");
        this.markNameTv = (TextView) markNameView;
        View timeView = view.findViewById(R.id.stopWatch_time_tv);
        Intrinsics.checkNotNullExpressionValue(timeView, "itemView.findViewById(R.id.stopWatch_time_tv)");
        this.timeTv = (TextView) timeView;
        View lastTimeView = view.findViewById(R.id.stopWatch_last_time_tv);
        Intrinsics.checkNotNullExpressionValue(lastTimeView, "itemView.findViewById(R.id.stopWatch_last_time_tv)");
        this.lastTimeTv = (TextView) lastTimeView;
    }
}
