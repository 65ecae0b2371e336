/*
 * Applies one animated int per frame to a SkyVerticalScrollBar. It then invalidates the scrollable
 * view, when there is one, so the thumb is drawn again.
 */
package scrollbar;

import android.animation.ValueAnimator;

import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar;

/** Kinds 0 and 1 set the thumb's width (it keeps its right edge); kind 2 its alpha. */
public final class ScrollBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SkyVerticalScrollBar bar;
    public final int kind;

    public ScrollBarAnimationListener(SkyVerticalScrollBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (kind == 2) {
            bar.thumbDrawable.setAlpha(value);
        } else {
            // The value is a width measured from a fixed right edge. For example, with right at
            // 300 and a value of 12, left becomes 288.
            bar.thumbBounds.left = bar.thumbBounds.right - value;
        }
        if (bar.scrollableView != null) {
            bar.scrollableView.invalidate();
        }
    }
}
