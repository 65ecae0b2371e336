/*
 * Adapts a ListView to ScrollBarDelegate. The constructor finds AbsListView's protected vertical
 * scroll computations by reflection and makes this delegate the list's scroll listener. Each list
 * callback goes first to the extra listeners, then, while enabled, becomes a notifyScrollState or
 * notifyScrollOffset call. onScroll caches range, extent and offset, and the metric getters and
 * scrollToOffset read only those cached values.
 */
package app.scroll;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.fastscroll.ScrollBarCallback;
import app.scrollbar.ScrollBarDelegate;

public final class ListViewScrollDelegate implements ScrollBarDelegate, AbsListView.OnScrollListener {
    /**
     * Extra listeners that get every list callback, even while enabled is false; each element must
     * be an AbsListView.OnScrollListener, because ScrollEventConsumer and onScroll cast to that
     * type.
     */
    public final ArrayList listeners;
    public final ListView listView;
    public ScrollBarCallback callback;
    public boolean enabled;
    public Method extentMethod;
    public Method offsetMethod;
    public Method rangeMethod;
    /**
     * scrollExtent, scrollOffset and scrollRange stay null until onScroll first fills them, so the
     * three metric getters and scrollToOffset need an earlier onScroll; unboxing null throws
     * NullPointerException.
     */
    public Integer scrollExtent;
    public Integer scrollOffset;
    public Integer scrollRange;

    public ListViewScrollDelegate(ListView listView) {
        this.enabled = true;
        this.listView = listView;
        this.listeners = new ArrayList();
        // The scroll computations of AbsListView are protected, so they are reached through reflection
        try {
            Class<?> absListViewClass = Class.forName("android.widget.AbsListView");
            this.offsetMethod = absListViewClass.getDeclaredMethod("computeVerticalScrollOffset");
            this.extentMethod = absListViewClass.getDeclaredMethod("computeVerticalScrollExtent");
            this.rangeMethod = absListViewClass.getDeclaredMethod("computeVerticalScrollRange");
            // Without setAccessible, invoke on these protected methods throws
            // IllegalAccessException in onScroll, where it is caught and only printed.
            this.offsetMethod.setAccessible(true);
            this.extentMethod.setAccessible(true);
            this.rangeMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("SkyListViewScrollBarDelegate", "ListView method inflect fail");
        }
        // setOnScrollListener replaces whatever listener the list had, so other code that needs
        // these callbacks must register through addOnScrollChangeListener.
        listView.setOnScrollListener(this);
    }

    @Override
    public final int getWidth() {
        View listView = this.listView;
        if (listView == null) {
            return 0;
        }
        return listView.getWidth();
    }

    @Override
    public final int getHeight() {
        View listView = this.listView;
        if (listView == null) {
            return 0;
        }
        return listView.getHeight();
    }

    @Override
    public final int getTopOnScreen() {
        // getGlobalVisibleRect fills in only the visible part, in root-view coordinates, so a
        // partly clipped list reports its clipped edge.
        Rect rect = new Rect();
        this.listView.getGlobalVisibleRect(rect);
        return rect.top;
    }

    @Override
    public final int getBottomOnScreen() {
        Rect rect = new Rect();
        this.listView.getGlobalVisibleRect(rect);
        return rect.bottom;
    }

    @Override
    public final int getScrollExtent() {
        return this.scrollExtent.intValue();
    }

    @Override
    public final int getScrollRange() {
        return this.scrollRange.intValue();
    }

    @Override
    public final int getScrollOffset() {
        return this.scrollOffset.intValue();
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        ArrayList arrayList = this.listeners;
        if (arrayList != null && !arrayList.isEmpty()) {
            arrayList.forEach(new ScrollEventConsumer(absListView, scrollState, 0));
        }
        // enabled gates only the scroll bar notification; the listeners above have already been
        // served.
        if (!this.enabled) {
            return;
        }
        notifyScrollState(scrollState);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ArrayList arrayList = this.listeners;
        if (arrayList != null && !arrayList.isEmpty()) {
            arrayList.forEach(listener -> ((AbsListView.OnScrollListener) listener).onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount));
        }
        // Zero visible and zero total items means an empty list, so nothing is read or reported.
        if (!this.enabled || (visibleItemCount == 0 && totalItemCount == 0)) {
            return;
        }
        try {
            Method method = this.offsetMethod;
            if (method != null && this.rangeMethod != null && this.extentMethod != null) {
                // Range and extent are stored before the offset is reported, so anything that
                // reads them during notifyScrollOffset sees values from this same event.
                this.scrollRange = (Integer) this.rangeMethod.invoke(this.listView, new Object[0]);
                this.scrollExtent = (Integer) this.extentMethod.invoke(this.listView, new Object[0]);
                Integer num = (Integer) method.invoke(this.listView, new Object[0]);
                this.scrollOffset = num;
                notifyScrollOffset(num != null ? num.intValue() : 0);
            }
        } catch (InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToOffset(int offset, int y) {
        AbsListView absListView = this.listView;
        if (absListView == null) {
            return;
        }
        // Scrolls by the difference from the last cached offset, converted to pixels with the
        // ratio of the visible height to the cached extent.
        int delta = offset - ((int) this.scrollOffset);
        int extent = this.scrollExtent;
        absListView.scrollListBy(extent > 0 ? (int) ((long) delta * absListView.getHeight() / extent) : delta);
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
        // Removing the list's scroll listener also stops the extra listeners, which get events
        // only from this delegate; enabled is left as it was.
        this.callback = null;
        AbsListView absListView = this.listView;
        if (absListView != null) {
            absListView.setOnScrollListener(null);
        }
    }

    /**
     * Duplicates are kept and each copy is called; removeOnScrollChangeListener drops only the
     * first equal entry.
     */
    public void addOnScrollChangeListener(AbsListView.OnScrollListener onScrollListener) {
        this.listeners.add(onScrollListener);
    }

    public void removeOnScrollChangeListener(AbsListView.OnScrollListener onScrollListener) {
        this.listeners.remove(onScrollListener);
    }
}
