package app.fastscroll;

/** Hears a scrolling view's scroll state (0 idle, 1 scrolling) and offset for the scroll bar. */
public interface ScrollBarCallback {
    void onScrollStateChanged(int state);

    void onScrollOffsetChanged(int offset);
}
