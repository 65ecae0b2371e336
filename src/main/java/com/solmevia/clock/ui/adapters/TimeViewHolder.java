/*
 * Holds the six child views of a world-clock row, looked up once in the constructor so binders
 * such as CityTimeWatcher can set text and visibility without searching the layout again. Each
 * lookup goes through Intrinsics, which throws at once if the inflated layout lacks that id. The
 * casts then throw ClassCastException if an id belongs to a view of another type, for example if
 * time_tv is not a TextClock.
 */
package com.solmevia.clock.ui.adapters;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.solmevia.clock.R;

/**
 * 世界时钟的视图
 */
public final class TimeViewHolder extends RecyclerView.ViewHolder {
    // 时间
    public final TextClock timeText;
    // 时间紧邻的上下午
    public final TextView amPmText;
    // 城市紧邻的时间显示
    public final TextView timeZoneText;
    // 当前用户添加的时区城市
    public final TextView cityNameText;
    // 跨天标志
    public final TextView dayText;
    /**
     * Kept as a plain View because only its visibility is changed, by CityTimeWatcher, together
     * with dayText.
     */
    public final View timeRect;
    // The time watcher of the city bound last; the adapter replaces it on each bind.
    public CityTimeWatcher watcher;

    public TimeViewHolder(View view) {
        super(view);
        // Lookups are done against the row's own view, so ids only need to be unique inside one
        // item layout.
        View findViewById = view.findViewById(R.id.time_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.time_tv)");
        this.timeText = (TextClock) findViewById;
        View findViewById2 = view.findViewById(R.id.time_am_pm);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.time_am_pm)");
        this.amPmText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.time_zone);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.time_zone)");
        this.timeZoneText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.city_name_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.city_name_tv)");
        this.cityNameText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.time_day);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.time_day)");
        this.dayText = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.time_rect);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.time_rect)");
        this.timeRect = findViewById6;
    }
}
