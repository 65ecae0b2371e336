package scrollbar;

import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar;

import scroll.OverScrollListener;

/** The bar's overscroll listener: the host moves its content, so the thumb is drawn again. */
public final class ScrollBarTask implements OverScrollListener {
    public final SkyVerticalScrollBar bar;

    public ScrollBarTask(SkyVerticalScrollBar bar) {
        this.bar = bar;
    }

    @Override
    public void onOverScroll(int value) {
        if (bar.scrollableView != null) {
            bar.scrollableView.invalidate();
        }
    }
}
