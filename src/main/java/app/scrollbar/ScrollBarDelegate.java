package app.scrollbar;

import app.fastscroll.ScrollBarCallback;

/**
 * The scroll bar's view of one scrolling view (RecyclerView, ScrollView, ListView,
 * NestedScrollView): its size and place, its scroll extent, range and offset, scrolling on the
 * bar's behalf, and the callback that hears its scroll state and offset.
 */
public interface ScrollBarDelegate {
    int getWidth();

    int getHeight();

    int getTopOnScreen();

    int getBottomOnScreen();

    int getScrollExtent();

    int getScrollRange();

    int getScrollOffset();

    /** The last offset the bar scrolled to; a view that keeps none gives its scroll offset. */
    default int getScrollPosition() {
        return getScrollOffset();
    }

    void scrollToOffset(int offset, int y);

    /** Jumps to offset's share of (range - extent); a view without items to jump to scrolls there. */
    default void scrollToRatio(int offset, int extent, int range) {
        scrollToOffset(offset, getScrollOffset());
    }

    void setEnabled(boolean enabled);

    void setCallback(ScrollBarCallback callback);

    ScrollBarCallback getCallback();

    void unbind();

    default void notifyScrollState(int state) {
        ScrollBarCallback callback = getCallback();
        if (callback != null) {
            callback.onScrollStateChanged(state);
        }
    }

    default void notifyScrollOffset(int offset) {
        ScrollBarCallback callback = getCallback();
        if (callback != null) {
            callback.onScrollOffsetChanged(offset);
        }
    }
}
