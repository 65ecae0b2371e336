/*
 * A CoordinatorLayout that hosts a scroll bar. After its children draw, it lets the registered
 * draw listener paint the thumb on top, and it offers each touch to a registered touch listener
 * before normal dispatch. SkyVerticalScrollBar.setupScrollableView registers itself through both
 * setters here.
 */
package com.solmevia.skydesign.scrollbar;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import scrollable.ScrollBarDrawListener;
import scrollable.SkyScrollable;

public class SkyScrollBarCoordinatelyLayout extends CoordinatorLayout implements SkyScrollable {
    public View.OnTouchListener mySkyViewTouchListener;
    public ScrollBarDrawListener scrollViewOnDrawListener;

    public void setRealScrollViewForScrollBar(View realScrollableView) {
    }

    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The draw listener is cast to SkyVerticalScrollBar, so one of that type must be set
        // before the first draw.
        if (((SkyVerticalScrollBar) scrollViewOnDrawListener).enabled) {
            ((SkyVerticalScrollBar) scrollViewOnDrawListener).onDraw(canvas);
        }
    }

    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        View.OnTouchListener onTouchListener = mySkyViewTouchListener;
        if (onTouchListener != null) {
            // When the listener consumes the event, the children never see it.
            // SkyVerticalScrollBar.onTouch returns true while dragging, so a thumb drag does not
            // also scroll the content.
            if (onTouchListener.onTouch(this, motionEvent)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public View getRealScrollableView() {
        // Returning null makes SkyVerticalScrollBar.setUpDelegate return early without creating a
        // delegate for this host.
        return null;
    }

    public SkyVerticalScrollBar getScrollBar() {
        return null;
    }

    public void setScrollBarEnable(boolean enable) {
        throw null;
    }

    public void setSkyScrollableOnDrawListener(ScrollBarDrawListener listener) {
        scrollViewOnDrawListener = listener;
    }

    public void setSkyScrollableViewTouchListener(View.OnTouchListener listener) {
        mySkyViewTouchListener = listener;
    }

    protected SkyScrollBarCoordinatelyLayout() {
        super(null, null);
    }
}
