/*
 * Adapts a ScrollView to the ScrollBarDelegate interface so a scrollbar can read offset, extent,
 * range and on-screen bounds and move the view. The constructor subscribes to the view's scroll
 * changes. Each change goes first to the listeners added here. Then, while reporting is enabled,
 * it reports a scrolling state and the new offset and re-arms the delayed idle report on the
 * main-looper handler.
 */
package app.scroll;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.fastscroll.ScrollBarCallback;
import app.scrollbar.ScrollBarDelegate;

public final class ScrollObserver implements ScrollBarDelegate, View.OnScrollChangeListener {
    public final ScrollView scrollView;
    public boolean reportingEnabled = true;
    // 50 ms without a change reports the scroll idle.
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        notifyScrollState(0);
        return true;
    });
    public ScrollBarCallback callback;
    /**
     * Raw list of View.OnScrollChangeListener entries. They are notified even while reporting is
     * disabled.
     */
    public final ArrayList listeners;

    public ScrollObserver(ScrollView scrollView) {
        this.scrollView = scrollView;
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(this);
        }
        this.listeners = new ArrayList();
    }

    @Override
    public void setCallback(ScrollBarCallback callback) {
        this.callback = callback;
    }

    @Override
    public ScrollBarCallback getCallback() {
        return callback;
    }

    @Override
    public int getScrollOffset() {
        View view = scrollView;
        return view == null ? 0 : view.getScrollY();
    }

    @Override
    public void scrollToOffset(int offset, int smooth) {
        View view = scrollView;
        if (view != null) {
            // The absolute target becomes a relative move: with scrollY at 120, offset 300 gives
            // scrollBy(0, 180). The smooth argument is not read.
            int dy = offset - getScrollOffset();
            view.scrollBy(0, dy);
        }
    }

    @Override
    public int getTopOnScreen() {
        Rect rect = new Rect();
        // Requires a non-null scrollView. The edge comes from the visible part of the view in
        // global coordinates.
        scrollView.getGlobalVisibleRect(rect);
        return rect.top;
    }

    @Override
    public int getBottomOnScreen() {
        Rect rect = new Rect();
        scrollView.getGlobalVisibleRect(rect);
        return rect.bottom;
    }

    @Override
    public int getScrollExtent() {
        View view = scrollView;
        return view != null ? view.getHeight() : 0;
    }

    @Override
    public int getHeight() {
        View view = scrollView;
        return view != null ? view.getHeight() : 0;
    }

    @Override
    public int getWidth() {
        View view = scrollView;
        return view != null ? view.getWidth() : 0;
    }

    @Override
    public int getScrollRange() {
        ScrollView view = scrollView;
        // Range is the first child's height and extent is the view's own height. A 2000 px child
        // in an 800 px view gives 2000 and 800.
        return view != null ? view.getChildAt(0).getHeight() : 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.reportingEnabled = enabled;
    }

    public void addOnScrollChangeListener(View.OnScrollChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnScrollChangeListener(View.OnScrollChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The constructor registers this listener before it creates the list, so the check covers
        // that window.
        if (listeners != null) {
            listeners.forEach(new ScrollChangeConsumer(v, scrollX, scrollY, oldScrollX, oldScrollY, 1));
        }

        if (!reportingEnabled) return;
        // Dropping the pending idle message debounces it: changes at 0, 30 and 70 ms give a single
        // idle report at 120 ms.
        handler.removeCallbacksAndMessages(null);
        notifyScrollState(1);
        notifyScrollOffset(scrollY);
        handler.sendMessageDelayed(Message.obtain(), 50L);
    }

    @Override
    public void unbind() {
        this.callback = null;
        View view = scrollView;
        if (view != null) {
            view.setOnScrollChangeListener(null);
        }
    }
}
