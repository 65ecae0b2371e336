/*
 * Static view helpers. A per-key click throttle backed by one shared map, alpha dimming for
 * disabled views, status and navigation bar theming that follows night mode, title bar defaults,
 * and a check of whether a recycler item is shown at full height.
 */
package com.solmevia.clock.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;
import com.solmevia.skydesign.fab.SkyFab;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skydesign.titlebar.SkyTitleBar;

import java.util.HashMap;

import app.clock.helpers.AlarmClockHelper;

public final class UiUtils {
    public static final PathInterpolator decelerateInterpolator = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
    /** Last accepted click time per key, in elapsed realtime milliseconds. */
    public static final HashMap lastClickTimes = new HashMap();

    /**
     * Returns true to reject a click. A missing key counts as last time 0, so the first click
     * passes once the device has been up longer than the interval. Example: interval 600, last
     * accepted click at 10000. A click at 10400 gives 400 < 600, so it is rejected and the stored
     * time stays 10000. A click at 10600 gives 600, which is not below 600, so it is accepted and
     * the time is stored.
     */
    public static final boolean isRapidClick(String key, long intervalMillis) {
        HashMap clickTimes = lastClickTimes;
        Long lastClickTime = (Long) clickTimes.get(key);
        if (lastClickTime == null) {
            lastClickTime = 0L;
        }
        long longValue = lastClickTime.longValue();
        if (SystemClock.elapsedRealtime() - longValue < intervalMillis) {
            return true;
        }
        // Only accepted clicks update the time, so the window is measured from the last accepted
        // click, not from the last attempt.
        clickTimes.put(key, Long.valueOf(SystemClock.elapsedRealtime()));
        return false;
    }

    public static final void setDimmedAlpha(View view, boolean enabled) {
        view.setAlpha(enabled ? 1.0f : 0.3f);
    }

    public static final void setImageEnabled(ImageView imageView, boolean enabled) {
        // The image is forced visible (0 is View.VISIBLE) and then dimmed to 0.3 alpha when
        // disabled, so it never hides.
        imageView.setVisibility(0);
        imageView.setEnabled(enabled);
        imageView.setAlpha(enabled ? 1.0f : 0.3f);
    }

    public static final void applyWindowTheme(Activity activity, Window window) {
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Light bar appearance means dark icons, so it is used only outside night mode. Both bars
        // then take the page background colour.
        boolean lightBars = !AlarmClockHelper.isNightMode(activity);
        controller.setAppearanceLightStatusBars(lightBars);
        controller.setAppearanceLightNavigationBars(lightBars);
        window.setStatusBarColor(activity.getColor(R.color.page_bg));
        window.setNavigationBarColor(activity.getColor(R.color.page_bg));
    }

    public static final void initTitleBar(SkyTitleBar skyTitleBar, String title) {
        skyTitleBar.setTitleBig(false);
        skyTitleBar.setTitleText(title);
        // A colour of 0 is fully transparent, so the page background shows through the title bar.
        skyTitleBar.setBackgroundColor(0);
        skyTitleBar.setBottomLineVisible(false);
    }

    /** Returns null when the position is out of range or there is no layout manager. */
    public static final Boolean isItemFullyVisible(SkySwipeRecyclerView skySwipeRecyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = skySwipeRecyclerView.getLayoutManager();
        // The result has three states: null means no layout manager or a position outside
        // 0..itemCount-1; FALSE means no view is laid out for that position; TRUE means the whole
        // height is visible.
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            if (position >= 0 && position <= itemCount - 1) {
                RecyclerView.LayoutManager currentLayoutManager = skySwipeRecyclerView.getLayoutManager();
                View itemView = currentLayoutManager != null ? currentLayoutManager.findViewByPosition(position) : null;
                if (itemView != null) {
                    // getVisibleHeight returns 0 for a view with no visible part, so a view of
                    // nonzero height never counts as fully visible.
                    return Boolean.valueOf(getVisibleHeight(itemView) == itemView.getHeight());
                }
                return Boolean.FALSE;
            }
        }
        return null;
    }

    public static final void setThrottledClickListener(SkyFab skyFab, View.OnClickListener onClickListener) {
        // The listener's toString() is the throttle key, so listeners whose strings are equal
        // share one 600 ms window.
        String key = onClickListener.toString();
        skyFab.setOnClickListener(new ThrottledClickListener(key, 600L, onClickListener));
    }

    public static final void applyActivityTheme(Activity activity) {
        Window window = activity.getWindow();
        applyWindowTheme(activity, window);
    }

    public static final int getVisibleHeight(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect fills the rect with the part of the view that is on screen. A false
        // result means nothing is visible, so 0 is returned.
        return view.getLocalVisibleRect(rect) ? rect.height() : 0;
    }
}
