/*
 * Refreshes the offset and day labels of one world-clock row each time the text it watches
 * changes; only onTextChanged does work. It builds a calendar in the city's time zone, lets
 * AlarmClockHelper describe that zone's offset at the current instant, and compares the result
 * with the local_time string. On a match the row shows that text alone; otherwise it shows the day
 * label and timeRect, adds the hr suffix and fills in the relative day.
 */
package com.solmevia.clock.ui.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.clock.helpers.AlarmClockHelper;
import kotlin.jvm.internal.Intrinsics;
import app.melmevik.WorldClock;

import com.android.app_base.BaseApplication;
import com.solmevia.clock.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 用于监听当前/目标城市时间变化的观察者
 */
public final class CityTimeWatcher implements TextWatcher {
    /**
     * City whose time zone drives each recomputation; fixed for the life of this watcher.
     */
    public final WorldClock worldClock;
    /**
     * Used only for its Context to resolve the local_time and hr strings.
     */
    public final WorldClockAdapter owner;
    /**
     * Row whose views are updated in place on every text change.
     */
    public final TimeViewHolder holder;

    /**
     * 初始化当前/目标城市时间变化的观察者
     *
     * @param worldClock 城市对象
     * @param owner      当前列表适配器对象
     * @param holder     带绑定的城市内容视图容器
     */
    public CityTimeWatcher(WorldClock worldClock, WorldClockAdapter owner,
                           TimeViewHolder holder) {
        this.worldClock = worldClock;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One timestamp feeds both helper calls, so the offset text and the day label describe the
        // same instant.
        long timeMillis = System.currentTimeMillis();
        // TimeZone.getTimeZone falls back to GMT for an unrecognised id, so a bad cityTimeZone
        // gives GMT values here rather than an error.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(worldClock.cityTimeZone));
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");

        BaseApplication.Companion companion = BaseApplication.Companion;
        Context context = companion.getContext();
        String formatTime = AlarmClockHelper.describeTimeZoneOffset(timeMillis, context, calendar);
        Context mContext = owner.getContext();
        // This string comparison picks the layout: when the helper's text equals local_time, the
        // city is described as local and the day and offset decorations are dropped.
        if (TextUtils.equals(formatTime, mContext.getString(R.string.local_time))) {
            holder.dayText.setVisibility(View.GONE);
            holder.timeRect.setVisibility(View.GONE);
            holder.timeZoneText.setText(formatTime);
        } else {
            holder.dayText.setVisibility(View.VISIBLE);
            holder.timeRect.setVisibility(View.VISIBLE);
            // The hr string is appended with no separator to the helper's offset text.
            holder.timeZoneText.setText(formatTime + mContext.getString(R.string.hr));
            String describeDayRelative = AlarmClockHelper.describeDayRelative(timeMillis,
                    companion.getContext(), calendar);
            holder.dayText.setText(describeDayRelative);
        }
    }
}
