/*
 * Adapts a NestedScrollView to ScrollBarDelegate. The view offers no scroll-state callback, so
 * this delegate builds one: each scroll change reports state 1 and the new scrollY, then posts a
 * delayed message that reports state 0 once changes stop. Extent, range and offset are read live
 * from the view: its height, its first child's height and its scrollY. Extra listeners get every
 * change before the enabled check.
 */
package app.scroll;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

import app.fastscroll.ScrollBarCallback;
import app.scrollbar.ScrollBarDelegate;
import androidx.core.widget.NestedScrollView.OnScrollChangeListener;

public final class NestedScrollDelegate implements ScrollBarDelegate, OnScrollChangeListener {
    public final ArrayList listeners;
    /**
     * Holds at most one pending idle message, because onScrollChange clears the queue before it
     * posts the next one.
     */
    public final Handler handler;
    public final NestedScrollView scrollView;
    public ScrollBarCallback callback;
    public boolean enabled;

    public NestedScrollDelegate(NestedScrollView nestedScrollView) {
        this.enabled = true;
        // Uses the main looper, so the delayed message below is handled on the UI thread.
        // 50 ms without a change reports the scroll idle.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            // The callback does not check enabled, so an idle message queued before
            // setEnabled(false) still reports state 0.
            notifyScrollState(0);
            return true;
        });
        this.scrollView = nestedScrollView;
        if (nestedScrollView != null) {
            // setOnScrollChangeListener replaces any earlier listener on the view, so other
            // observers subscribe through addOnScrollChangeListener.
            nestedScrollView.setOnScrollChangeListener(this);
        }
        this.listeners = new ArrayList();
    }

    @Override
    public final int getWidth() {
        View nestedScrollView = this.scrollView;
        if (nestedScrollView == null) {
            return 0;
        }
        return nestedScrollView.getWidth();
    }

    @Override
    public final int getHeight() {
        View nestedScrollView = this.scrollView;
        if (nestedScrollView == null) {
            return 0;
        }
        return nestedScrollView.getHeight();
    }

    @Override
    public final int getTopOnScreen() {
        Rect rect = new Rect();
        this.scrollView.getGlobalVisibleRect(rect);
        return rect.top;
    }

    @Override
    public final int getBottomOnScreen() {
        Rect rect = new Rect();
        this.scrollView.getGlobalVisibleRect(rect);
        return rect.bottom;
    }

    @Override
    public final int getScrollExtent() {
        // The extent is the visible height of the scroll view, in the same pixel units as the
        // range and the offset.
        View nestedScrollView = this.scrollView;
        if (nestedScrollView == null) {
            return 0;
        }
        return nestedScrollView.getHeight();
    }

    @Override
    public final int getScrollRange() {
        ViewGroup nestedScrollView = this.scrollView;
        if (nestedScrollView == null) {
            return 0;
        }

        // The range is the height of the first child, so the view must already have a child;
        // getChildAt(0) returns null otherwise and getHeight then throws.
        return nestedScrollView.getChildAt(0).getHeight();
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ArrayList arrayList = this.listeners;
        if (arrayList != null && !arrayList.isEmpty()) {
            // Kind 0 makes ScrollChangeConsumer cast each element to
            // NestedScrollView.OnScrollChangeListener and the view to NestedScrollView.
            arrayList.forEach(new ScrollChangeConsumer(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY, 0));
        }
        if (!this.enabled) {
            return;
        }
        Handler buttonHandler = this.handler;
        // Dropping the pending idle message restarts the 50 ms window on each change, so changes
        // at 0, 20 and 40 ms lead to one idle report at about 90 ms.
        buttonHandler.removeCallbacksAndMessages(null);
        notifyScrollState(1);
        notifyScrollOffset(scrollY);
        buttonHandler.sendMessageDelayed(Message.obtain(), 50L);
    }

    @Override
    public final int getScrollOffset() {
        View nestedScrollView = this.scrollView;
        if (nestedScrollView == null) {
            return 0;
        }
        return nestedScrollView.getScrollY();
    }

    @Override
    public final void scrollToOffset(int offset, int y) {
        View nestedScrollView = this.scrollView;
        if (nestedScrollView == null) {
            return;
        }
        // The y argument is not read; the move is the pixel difference from the live scrollY, so
        // an offset of 500 with a scrollY of 320 scrolls by 180.
        nestedScrollView.scrollBy(0, offset - getScrollOffset());
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void setCallback(ScrollBarCallback callback) {
        this.callback = callback;
    }

    @Override
    public final ScrollBarCallback getCallback() {
        return this.callback;
    }

    @Override
    public final void unbind() {
        // Clearing the view's listener also stops the extra listeners, which get events only from
        // onScrollChange.
        this.callback = null;
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener((OnScrollChangeListener) null);
        }
    }

    public void addOnScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.listeners.add(scrollChangeListener);
    }

    public void removeOnScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.listeners.remove(scrollChangeListener);
    }
}
