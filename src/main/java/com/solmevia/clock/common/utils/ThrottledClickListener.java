/*
 * Wraps another click listener and forwards a click only when UiUtils.isRapidClick reports that at
 * least delayMillis have passed since the last accepted click under the same key. Throttle state
 * lives in UiUtils' static map, so separate instances built with the same key throttle each other.
 */
package com.solmevia.clock.common.utils;

import android.view.View;
import android.view.animation.PathInterpolator;

public final class ThrottledClickListener implements View.OnClickListener {
    public final String key;
    public final long delayMillis;
    public final View.OnClickListener listener;

    public ThrottledClickListener(String key, long delayMillis, View.OnClickListener listener) {
        this.key = key;
        this.delayMillis = delayMillis;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String key = this.key;
        long delayMillis = this.delayMillis;
        PathInterpolator pathInterpolator = UiUtils.decelerateInterpolator;
        // A rejected click is dropped silently. The wrapped listener runs only for accepted
        // clicks, and isRapidClick has already recorded their time.
        if (UiUtils.isRapidClick(key, delayMillis)) {
            return;
        }
        this.listener.onClick(view);
    }
}
