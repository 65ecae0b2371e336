/*
 * Shows stopwatch marks from its own list of MarkTime entries, one row per entry with the name,
 * time and lastTime text. The list starts empty and is filled from outside through the public
 * marks field. Nothing here sends change notifications, so the code that changes the list has to
 * notify the adapter.
 */
package com.solmevia.clock.ui.adapters;

import android.view.ViewGroup;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tracing.MarkTime;

import java.util.ArrayList;

public final class StopWatchMarkAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList marks;

    public StopWatchMarkAdapter(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "mContext");
        this.context = appCompatActivity;
        this.marks = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.marks.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StopWatchMarkViewHolder stopWatchMarkViewHolder = (StopWatchMarkViewHolder) viewHolder;
        MarkTime markTime = (MarkTime) this.marks.get(position);
        // toIntOrNull returns a number only for a whole integer string: "3" gives 3, while "3a"
        // gives null.
        Integer markNumber = StringsKt.toIntOrNull(markTime.markName);
        String str = markTime.markName;
        TextView textView = stopWatchMarkViewHolder.markNameTv;
        // numeric mark names get the localized mark prefix
        if (markNumber == null) {
            textView.setText(str);
        } else {
            // For a mark named "3", the row shows the stopwatch_mark string followed by 3. setText
            // replaces any text left from a reused holder before append adds the number. A name
            // such as "Lap" is shown unchanged.
            textView.setText(textView.getContext().getString(R.string.stopwatch_mark));
            textView.append(str);
        }
        // time and lastTime are shown as stored, with no formatting here.
        stopWatchMarkViewHolder.timeTv.setText(markTime.time);
        stopWatchMarkViewHolder.lastTimeTv.setText(markTime.lastTime);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_stopwatch_mark_time_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(mContext)\n         …time_item, parent, false)");
        return new StopWatchMarkViewHolder(inflate);
    }
}
