/*
 * Passes a scroll delegate's state and offset changes to a vertical scroll bar. A state change is
 * stored on the bar and either schedules hiding or stops it. An offset change redraws the thumb
 * from the delegate's current width, extent and range.
 */
package callback;

import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar;

import app.fastscroll.ScrollBarCallback;
import app.scrollbar.ScrollBarDelegate;

/**
 * Kind 12: the SkyVerticalScrollBar hears its delegate. Scrolling shows the thumb and moves it; idle
 * lets it hide after a while.
 */
public final class ScrollUpdateCallback implements ScrollBarCallback {
    public final int kind;
    public final SkyVerticalScrollBar bar;

    public ScrollUpdateCallback(int kind, SkyVerticalScrollBar bar) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public void onScrollStateChanged(int state) {
        bar.scrollState = state;
        // State 0 is idle. Any other state keeps the thumb shown.
        if (state == 0) {
            bar.scheduleAutoHide();
        } else {
            // Stops a pending hide and any fade in progress, then sets full opacity so a
            // half-faded thumb shows again.
            bar.handler.removeCallbacks(bar.autoHideRunnable);
            bar.fadeAnimator.cancel();
            bar.thumbDrawable.setAlpha(255);
        }
    }

    @Override
    public void onScrollOffsetChanged(int offset) {
        ScrollBarDelegate delegate = bar.scrollableDelegate;
        // Without a bound delegate there is no extent or range to place the thumb, so the offset
        // is dropped.
        if (delegate == null) {
            return;
        }
        bar.updateThumb(offset, delegate.getWidth(), delegate.getScrollExtent(), delegate.getScrollRange());
    }
}
