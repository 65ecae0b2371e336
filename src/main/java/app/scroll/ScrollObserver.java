package app.scroll;

import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import dialog.ScrollMessageHandler;

import java.util.ArrayList;

/**
 * Connects a ScrollView to the scroll bar callback. Every raw scroll change goes to the registered
 * listeners. Offset and scroll state are reported only while reporting is enabled.
 */
public final class ScrollObserver implements scrollbar.ScrollBarCallback, View.OnScrollChangeListener {
    public final ScrollView scrollView;
    public boolean reportingEnabled = true;
    public final ScrollMessageHandler handler =
            new ScrollMessageHandler(this, Looper.getMainLooper(), 4);
    public scrollstate.ScrollStateCallback callback;
    public final ArrayList listeners;

    public ScrollObserver(ScrollView scrollView) {
        this.scrollView = scrollView;
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(this);
        }
        this.listeners = new ArrayList();
    }

    @Override
    public void setCallback(scrollstate.ScrollStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public scrollstate.ScrollStateCallback getCallback() {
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
            // Scrolls by the difference from the current position, so the view ends at the
            // absolute offset. For example, offset 300 from 120 scrolls by 180. The smooth
            // argument is not read.
            int dy = offset - getScrollOffset();
            view.scrollBy(0, dy);
        }
    }

    @Override
    public int getGlobalTop() {
        Rect rect = new Rect();
        scrollView.getGlobalVisibleRect(rect);
        return rect.top;
    }

    @Override
    public int getGlobalBottom() {
        Rect rect = new Rect();
        scrollView.getGlobalVisibleRect(rect);
        return rect.bottom;
    }

    @Override
    public int getVisibleHeight() {
        View view = scrollView;
        return view != null ? view.getHeight() : 0;
    }

    @Override
    public int getViewportHeight() {
        View view = scrollView;
        return view != null ? view.getHeight() : 0;
    }

    @Override
    public int getViewportWidth() {
        View view = scrollView;
        return view != null ? view.getWidth() : 0;
    }

    @Override
    public int getChildHeight() {
        ScrollView view = scrollView;
        return view != null ? view.getChildAt(0).getHeight() : 0;
    }

    @Override
    public void setReportingEnabled(boolean enabled) {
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
        // Listeners get every change, even when reporting is disabled. The reporting flag only
        // controls the callback path below.
        if (listeners != null) {
            listeners.forEach(new ScrollChangeConsumer(v, scrollX, scrollY, oldScrollX, oldScrollY, 1));
        }

        if (!reportingEnabled) return;
        // Clearing pending messages before posting a new delayed one means it arrives only after
        // 50 ms with no further scroll change.
        handler.removeCallbacksAndMessages(null);
        dispatchScrollState(1);
        dispatchScrollOffset(scrollY);
        handler.sendMessageDelayed(Message.obtain(), 50L);
    }

    @Override
    public void release() {
        // Detaches from the ScrollView. Messages already queued on the handler are left in place.
        this.callback = null;
        View view = scrollView;
        if (view != null) {
            view.setOnScrollChangeListener(null);
        }
    }
}
