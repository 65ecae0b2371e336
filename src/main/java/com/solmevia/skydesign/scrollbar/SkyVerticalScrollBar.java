/*
 * Sizes and places a scroll thumb from the offset and range reported by a delegate bound to the
 * host's real scrolling view, and lets the user drag the thumb to scroll. setupScrollableView
 * stores the host, picks the delegate and registers this object as the host's touch and draw
 * listener. The host's dispatchDraw then calls onDraw and its dispatchTouchEvent calls onTouch.
 * updateThumb computes thumbBounds and onDraw only paints them. A main-looper Handler runs the
 * scroll, reset and auto-hide tasks, while three ValueAnimators animate width and alpha.
 */
package com.solmevia.skydesign.scrollbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.VibratorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.R;

import app.scroll.ListViewScrollDelegate;
import app.scroll.NestedScrollDelegate;
import app.scroll.RecyclerScrollDelegate;
import app.scroll.ScrollObserver;

import scrollbar.ScrollBarAnimationListener;
import scrollbar.ScrollBarRunnable;
import scrollbar.ScrollBarTask;

import app.scrollbar.ScrollBarDelegate;
import scrollable.ScrollBarDrawListener;
import scrollable.SkyScrollable;

import widget.ScrollBarAnimatorListener;

import callback.ScrollUpdateCallback;

/**
 * Draws a vertical thumb on the host view's canvas. A ScrollBarDelegate, chosen by the
 * type of the real scroll view, drives it. State 1 is idle and state 2 is dragging.
 */
public class SkyVerticalScrollBar extends View implements ScrollBarDrawListener, View.OnTouchListener {
    public boolean enabled = true;
    public boolean fastScrollEnabled;
    /**
     * Acts as the visible part: the thumb length is the height times scrollOffset over
     * scrollRange, and scrollRange minus scrollOffset is the scrollable distance. Zero means not
     * stored yet.
     */
    public int scrollOffset;
    public int scrollRange;
    /**
     * paddingRight, scrollWidth, normalWidth and touchOffset are pixel sizes read once from
     * dimension resources.
     */
    public final int paddingRight;
    public final int scrollWidth;
    public final int normalWidth;
    public SkyScrollable scrollableView;
    public final int touchOffset;
    public int state = 1;
    public final Handler handler;
    public final ScrollBarRunnable scrollRunnable;
    public final ScrollBarRunnable resetStateRunnable;
    public final ScrollBarRunnable autoHideRunnable;
    public final ScrollBarRunnable hideRunnable;
    /**
     * Used as the initial alpha and the fade target, so the thumb starts fully transparent.
     */
    public static final int DEFAULT_VALUE = 0;
    public ScrollBarDelegate scrollableDelegate;
    public final ScrollBarTask delegateListener;
    /**
     * scheduleAutoHide and the thumb snap in onDraw act only while this is 0.
     */
    public int scrollState;
    public float touchStartY;
    public int thumbStartTop;
    /**
     * A reused buffer for getLocationInWindow, so no array is allocated on each layout query.
     */
    public final int[] locationInWindow;
    /**
     * The height snapshot taken while idle. Drag math uses it, so the track stays fixed during a
     * drag.
     */
    public int scrollableHeight;
    public final ValueAnimator collapseAnimator;
    public final ValueAnimator expandAnimator;
    public final ValueAnimator fadeAnimator;
    public final ScrollUpdateCallback scrollCallback;
    /**
     * Any non-zero count blocks auto-hide.
     */
    public int touchCount;
    public final Drawable thumbDrawable;
    public int lastScrollPosition;
    /**
     * Set when the content sits at position 0, so onDraw pins the thumb to the top of the scroll
     * view.
     */
    public boolean thumbSnapPending;
    public int thumbLength;
    public final Rect thumbBounds;
    public VibratorManager vibratorManager;

    public SkyVerticalScrollBar(SkyScrollable scrollableView, Context context) {
        super(context);
        this.handler = new Handler(Looper.getMainLooper());
        // Each task is kept in a field so that removeCallbacks can cancel that exact instance
        // later.
        this.scrollRunnable = new ScrollBarRunnable(this, 0);
        this.resetStateRunnable = new ScrollBarRunnable(this, 1);
        this.autoHideRunnable = new ScrollBarRunnable(this, 2);
        this.hideRunnable = new ScrollBarRunnable(this, 3);
        this.delegateListener = new ScrollBarTask(this);
        this.scrollableHeight = 0;
        this.lastScrollPosition = 0;
        this.scrollOffset = 0;
        this.scrollRange = 0;
        this.normalWidth = context.getResources().getDimensionPixelSize(R.dimen.sky_scroll_bar_normal_width);
        this.scrollWidth = context.getResources().getDimensionPixelSize(R.dimen.sky_scroll_bar_scroll_width);
        this.paddingRight = context.getResources().getDimensionPixelSize(R.dimen.sky_scroll_bar_padding_right);
        this.touchOffset = context.getResources().getDimensionPixelSize(R.dimen.sky_scroll_bar_touch_offset);
        Drawable drawable = context.getDrawable(R.drawable.sky_scroll_bar);
        this.thumbDrawable = drawable;
        // The thumb stays invisible until an animation or callback raises its alpha.
        drawable.setAlpha(DEFAULT_VALUE);
        this.thumbBounds = new Rect();
        this.locationInWindow = new int[2];
        this.scrollCallback = new ScrollUpdateCallback(12, this);

        // This runs before the animators exist, and only the delegate and the listener
        // registration depend on it.
        setupScrollableView(scrollableView);
        ValueAnimator collapse = ValueAnimator.ofInt(normalWidth, scrollWidth);
        collapseAnimator = collapse; // 滑动条变粗
        // The widen and narrow animations share one resource duration, so they mirror each other.
        collapse.setDuration(context.getResources().getInteger(R.integer.sky_design_dynamic_duration_medium2));
        collapseAnimator.addUpdateListener(new ScrollBarAnimationListener(this, 0));
        collapseAnimator.addListener(new ScrollBarAnimatorListener(10, this));

        ValueAnimator expand = ValueAnimator.ofInt(scrollWidth, normalWidth);
        this.expandAnimator = expand; // 滑动条变细
        expand.setDuration(context.getResources().getInteger(R.integer.sky_design_dynamic_duration_medium2));
        this.expandAnimator.addUpdateListener(new ScrollBarAnimationListener(this, 1));
        // Started at once, so a new bar animates from scrollWidth down to normalWidth.
        this.expandAnimator.start();
        // Full alpha down to transparent, over the shorter resource duration.
        ValueAnimator fade = ValueAnimator.ofInt(255, DEFAULT_VALUE);
        this.fadeAnimator = fade; // 滑动条消失
        fade.setDuration(context.getResources().getInteger(R.integer.sky_design_dynamic_duration_short4));
        this.fadeAnimator.addUpdateListener(new ScrollBarAnimationListener(this, 2));
    }

    /**
     * Returns how far the real scroll view's top lies below the host's top in the window. For
     * example, a delegate top of 300 and a host at 200 give 100. With no delegate it returns 0.
     */
    private int getScrollViewFromTopOffset() {
        View view = (View) scrollableView;
        view.getLocationInWindow(this.locationInWindow);
        ScrollBarDelegate scrollBarCallback = this.scrollableDelegate;
        if (scrollBarCallback != null) {
            return scrollBarCallback.getTopOnScreen() - this.locationInWindow[1];
        }
        return 0;
    }

    private int getScrollableViewHeight() {
        ScrollBarDelegate scrollBarCallback = this.scrollableDelegate;
        if (scrollBarCallback != null) {
            return scrollBarCallback.getHeight();
        }
        return 0;
    }

    /**
     * Unbinds any previous delegate before replacing it. The delegate type follows the real view's
     * class, and other view types get no new delegate.
     */
    private void setUpDelegate(SkyScrollable skyScrollable) {
        if (skyScrollable == null || skyScrollable.getRealScrollableView() == null) {
            return;
        }
        ScrollBarDelegate scrollBarCallback = this.scrollableDelegate;
        if (scrollBarCallback != null) {
            scrollBarCallback.unbind();
        }
        View realScrollableView = skyScrollable.getRealScrollableView();
        ScrollBarDelegate delegate = null;
        if (realScrollableView instanceof RecyclerView) {
            delegate = new RecyclerScrollDelegate((RecyclerView) realScrollableView);
        } else if (realScrollableView instanceof ScrollView) {
            delegate = new ScrollObserver((ScrollView) realScrollableView);
        } else if (realScrollableView instanceof ListView) {
            delegate = new ListViewScrollDelegate((ListView) realScrollableView);
        } else if (realScrollableView instanceof NestedScrollView) {
            delegate = new NestedScrollDelegate((NestedScrollView) realScrollableView);
        }
        if (delegate == null) {
            return;
        }
        setScrollableDelegate(delegate);
    }

    /**
     * Both hide tasks are removed first, so repeated calls restart a single 2000 ms countdown
     * instead of stacking. A new countdown is posted only while idle, untouched and with
     * scrollState 0.
     */
    public final void scheduleAutoHide() {
        Handler handler = this.handler;
        handler.removeCallbacks(this.hideRunnable);
        handler.removeCallbacks(this.autoHideRunnable);
        if (this.state != 1 || this.touchCount != 0 || this.scrollState != 0) {
            return;
        }
        handler.postDelayed(this.autoHideRunnable, 2000L);
    }

    public final boolean isDragging() {
        return this.state == 2;
    }

    /**
     * Recomputes thumb length and position. Example: view height 1000, offset 500, range 2000
     * gives length 250, raised to at least twice normalWidth. The track is 750, so position 600
     * gives round(750*600/1500) = 300 below the scroll view's top.
     */
    public final void updateThumb(int newScrollPosition, int viewWidth, int newScrollOffset, int newScrollRange) {
        this.thumbSnapPending = false;
        int scrollableViewHeight = getScrollableViewHeight();
        int minThumbLength = this.normalWidth * 2;
        // Until stored values exist, the passed-in offset and range are used
        int currentOffset = this.scrollOffset == 0 ? newScrollOffset : this.scrollOffset;
        int currentRange = this.scrollRange == 0 ? newScrollRange : this.scrollRange;
        int length = Math.round((float) scrollableViewHeight * currentOffset / currentRange);
        if (length < minThumbLength) {
            length = minThumbLength;
        }
        this.thumbLength = length;
        int viewHeight = getScrollableViewHeight();
        int trackHeight = viewHeight - this.thumbLength;
        int thumbOffset = Math.round((float) trackHeight * newScrollPosition / (currentRange - currentOffset));
        // The offset is clamped so that the thumb bottom never passes the track end.
        if (thumbOffset > trackHeight) {
            thumbOffset = trackHeight;
        }
        int top = thumbOffset + getScrollViewFromTopOffset();
        int currentState = this.state;
        // While idle, the bounds and all stored values are refreshed. While dragging, only the
        // vertical position moves, using the snapshot and the delegate's current scroll offset, so
        // the thumb keeps its drag-time geometry.
        if (currentState != 1) {
            if (currentState == 2) {
                int viewHeight2 = this.scrollableHeight;
                int thumbLength = this.thumbLength;
                int offset = this.scrollOffset;
                int range = this.scrollRange;
                int scrollPos = this.scrollableDelegate.getScrollOffset();
                int vMax = viewHeight2 - thumbLength;
                int thumbOffset2 = Math.round((float) vMax * scrollPos / (range - offset));
                if (thumbOffset2 > vMax) {
                    thumbOffset2 = vMax;
                }
                int top2 = thumbOffset2 + getScrollViewFromTopOffset();
                this.thumbBounds.set(this.thumbBounds.left, top2, this.thumbBounds.right, this.thumbLength + top2);
            }
        } else {
            // The thumb sits normalWidth wide, inset paddingRight from the right edge of
            // viewWidth.
            this.thumbBounds.set((viewWidth - this.paddingRight) - this.normalWidth, top, viewWidth - this.paddingRight, top + this.thumbLength);
            this.scrollOffset = newScrollOffset;
            this.scrollRange = newScrollRange;
            this.scrollableHeight = getScrollableViewHeight();
            if (newScrollPosition == 0) {
                this.thumbSnapPending = true;
            }
        }
        SkyScrollable skyScrollable = this.scrollableView;
        if (skyScrollable != null) {
            // Invalidating the host makes its dispatchDraw call onDraw with the new bounds.
            skyScrollable.invalidate();
        }
    }

    @Override // scrollable.ScrollBarDrawListener
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.enabled) {
            return;
        }
        if (this.thumbSnapPending && this.scrollState == 0) {
            // The top is taken again on every draw, so the pinned thumb follows the scroll view if
            // it moves inside the host.
            this.thumbBounds.top = getScrollViewFromTopOffset();
            this.thumbBounds.bottom = this.thumbBounds.top + this.thumbLength;
        }
        this.thumbDrawable.setBounds(this.thumbBounds);
        this.thumbDrawable.draw(canvas);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled || this.scrollableDelegate == null) {
            return false;
        }
        int action = motionEvent.getAction();

        Handler handler = this.handler;
        ScrollBarRunnable scrollRunnable = this.scrollRunnable;
        // The action codes are MotionEvent DOWN 0, UP 1, MOVE 2 and CANCEL 3.
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action != 2) {
                    // Other actions report the drag state, so the host keeps consuming events
                    // during a drag.
                    return isDragging();
                } else if (isDragging()) {
                    int deltaY = (int) (motionEvent.getY() - this.touchStartY);
                    int top = this.thumbStartTop + deltaY;
                    int viewOffset = getScrollViewFromTopOffset();
                    // Clamps the new top between 0 and the track end measured in host coordinates.
                    int minTop = Math.min(Math.max(0, top), (this.scrollableHeight + viewOffset) - this.thumbLength);
                    int thumbTrackHeight = this.scrollableHeight - this.thumbLength;
                    // A zero-length track would divide by zero, so no scroll is issued.
                    if (thumbTrackHeight != 0) {
                        int range = this.scrollRange;
                        int offset = this.scrollOffset;
                        // This inverts updateThumb's mapping. With range 2000, offset 500 and a
                        // track of 750, a thumb 300 below the view offset gives
                        // round(1500/750*300) = 600.
                        int newOffset = Math.round((float) (range - offset) / thumbTrackHeight * (minTop - viewOffset));

                        // Fast scroll jumps by ratio and repositions the thumb at once. Otherwise
                        // the delegate gets the target together with the previous position.
                        if (this.fastScrollEnabled) {
                            this.scrollableDelegate.scrollToRatio(newOffset, offset, range);
                            updateThumb(this.scrollableDelegate.getScrollPosition(), this.scrollableDelegate.getWidth(), this.scrollOffset, this.scrollRange);
                        } else {
                            this.scrollableDelegate.scrollToOffset(newOffset, this.lastScrollPosition);
                        }
                        this.lastScrollPosition = newOffset;
                        return isDragging();
                    }
                }
                return isDragging();
            }
            // On UP or CANCEL the scroll task is cancelled. If a drag was active, the bar returns
            // to idle, queues the reset task immediately and starts the auto-hide countdown.
            handler.removeCallbacks(scrollRunnable);
            if (!isDragging()) {
                return isDragging();
            }
            this.state = 1;
            handler.postDelayed(this.resetStateRunnable, 0L);
            scheduleAutoHide();
            return isDragging();
        }
        this.touchStartY = motionEvent.getY();
        this.thumbStartTop = this.thumbBounds.top;
        int touchSlop = this.touchOffset;
        // The hit area extends touchOffset above, below and to the left of the thumb, and
        // paddingRight to its right, so the gap to the edge also counts.
        Rect rect = new Rect(this.thumbBounds.left - touchSlop, this.thumbBounds.top - touchSlop, this.thumbBounds.right + this.paddingRight, this.thumbBounds.bottom + touchSlop);
        // Visibility 0 is View.VISIBLE, so a hidden bar cannot start a drag.
        if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) && getVisibility() == 0) {
            this.state = 2;
            this.lastScrollPosition = this.scrollableDelegate.getScrollPosition();
            // Every pending task is cleared, including auto-hide, so the thumb cannot hide
            // mid-drag.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(scrollRunnable, 0L);
        }
        return isDragging();
    }

    public void setFastScrollEnable(boolean enable) {
        this.fastScrollEnabled = enable;
    }

    /**
     * A null delegate is accepted. A non-null one receives the current enabled flag and the update
     * callback.
     */
    public void setScrollableDelegate(ScrollBarDelegate scrollBarCallback) {
        this.scrollableDelegate = scrollBarCallback;
        if (scrollBarCallback == null) {
            return;
        }
        scrollBarCallback.setEnabled(this.enabled);
        this.scrollableDelegate.setCallback(this.scrollCallback);
    }

    public void setScrollableViewOnDrawListener(SkyScrollable skyScrollable) {
        skyScrollable.setSkyScrollableOnDrawListener(this);
    }

    public void setSkyScrollableViewTouchListener(SkyScrollable skyScrollable) {
        skyScrollable.setSkyScrollableViewTouchListener(this);
    }

    /**
     * A null host is ignored. Otherwise the host is stored before setUpDelegate reads its real
     * scroll view.
     */
    public void setupScrollableView(SkyScrollable skyScrollable) {
        if (skyScrollable == null) {
            return;
        }
        this.scrollableView = skyScrollable;
        setUpDelegate(skyScrollable);
        setSkyScrollableViewTouchListener(skyScrollable);
        setScrollableViewOnDrawListener(skyScrollable);
    }
}
