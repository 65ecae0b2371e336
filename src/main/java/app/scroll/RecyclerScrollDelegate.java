/*
 * Adapts a RecyclerView to ScrollBarDelegate. It adds itself as one of the view's scroll listeners
 * and passes each callback to its extra listeners, then, while enabled, reports the scroll state
 * or an absolute offset. Extent, range and offset are read live from the view, not cached.
 * scrollToOffset moves by a pixel difference; scrollToRatio turns a fraction into an adapter
 * position. Both record their argument in scrollPosition.
 */
package app.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.fastscroll.ScrollBarCallback;
import app.scrollbar.ScrollBarDelegate;

public final class RecyclerScrollDelegate extends RecyclerView.OnScrollListener implements ScrollBarDelegate {
    public final ArrayList listeners;
    public final RecyclerView recyclerView;
    public ScrollBarCallback callback;
    public boolean enabled;
    /**
     * Holds the offset from the last scrollToOffset or the scrollRange argument from the last
     * scrollToRatio; touch scrolling does not change it, and getScrollPosition returns it as is.
     */
    public int scrollPosition;

    public RecyclerScrollDelegate(RecyclerView recyclerView) {
        this.enabled = true;
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // addOnScrollListener adds to the view's listener list, so listeners registered
            // elsewhere keep working alongside this delegate.
            recyclerView.addOnScrollListener(this);
        }
        this.listeners = new ArrayList();
    }

    @Override
    public final int getWidth() {
        View recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.getWidth();
    }

    @Override
    public final int getHeight() {
        View recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.getHeight();
    }

    @Override
    public final int getTopOnScreen() {
        Rect rect = new Rect();
        this.recyclerView.getGlobalVisibleRect(rect);
        return rect.top;
    }

    @Override
    public final int getBottomOnScreen() {
        Rect rect = new Rect();
        this.recyclerView.getGlobalVisibleRect(rect);
        return rect.bottom;
    }

    @Override
    public final int getScrollExtent() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return 0;
        }
        // computeVerticalScroll* on RecyclerView defers to the layout manager and gives 0 when
        // none is set.
        return recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public final int getScrollRange() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.computeVerticalScrollRange();
    }

    @Override
    public final int getScrollOffset() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return 0;
        }
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public final int getScrollPosition() {
        return this.scrollPosition;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        ArrayList arrayList = this.listeners;
        if (arrayList != null && !arrayList.isEmpty()) {
            // Kind 1 makes ScrollEventConsumer cast each element to RecyclerView.OnScrollListener.
            arrayList.forEach(new ScrollEventConsumer(recyclerView, scrollState, 1));
        }
        if (!enabled) {
            return;
        }
        notifyScrollState(scrollState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ArrayList arrayList = this.listeners;
        if (arrayList != null && !arrayList.isEmpty()) {
            arrayList.forEach(listener -> ((RecyclerView.OnScrollListener) listener).onScrolled(recyclerView, dx, dy));
        }

        if (!enabled) return;
        // dx and dy go only to the extra listeners; the scroll bar gets the absolute offset
        // computed again from the view.
        notifyScrollOffset(getScrollOffset());
    }

    @Override
    public final void scrollToOffset(int offset, int y) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        this.scrollPosition = offset;

        // Unlike the other delegates, the caller passes the current offset as y, so an offset of
        // 800 with a y of 650 scrolls down 150 pixels.
        recyclerView.scrollBy(0, offset - y);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Maps the position's share of the track onto an adapter position and jumps there
    @Override
    public final void scrollToRatio(int scrollRange, int scrollExtent, int precision) {
        int scaledY;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        this.scrollPosition = scrollRange;
        // When precision equals scrollExtent, float division gives Infinity or NaN. Infinity casts
        // to Integer.MAX_VALUE and is clamped to itemCount - 1; NaN casts to 0.
        float y = (float) scrollRange / (precision - scrollExtent);
        int itemCount = 0;

        if (recyclerView.getAdapter() != null) {
            itemCount = recyclerView.getAdapter().getItemCount();
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Continuing the example with 50 items, 0.3 * 50 gives position 15, which passes the clamp
        // unchanged.
        scaledY = (int) (y * itemCount);
        // The clamp keeps the target within 0..itemCount - 1.
        int clampedY = Math.max(0, Math.min(scaledY, itemCount - 1));

        // With no adapter or an empty one, itemCount is 0, the clamp yields max(0, -1) = 0, and
        // position 0 is still requested.
        if (layoutManager != null) {
          layoutManager.scrollToPosition(clampedY);
        }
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
        this.callback = null;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Only this delegate is removed; other scroll listeners stay on the view, while the
            // extra listeners held here stop getting events.
            recyclerView.removeOnScrollListener(this);
        }
    }

    public void addOnScrollChangeListener(RecyclerView.OnScrollListener listener) {
        this.listeners.add(listener);
    }

    public void removeOnScrollChangeListener(RecyclerView.OnScrollListener listener) {
        this.listeners.remove(listener);
    }
}
