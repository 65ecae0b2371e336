package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar;

/** Kind 10: once the thumb has widened for a drag, the auto-hide waits until the drag ends. */
public final class ScrollBarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SkyVerticalScrollBar bar;

    public ScrollBarAnimatorListener(int kind, SkyVerticalScrollBar bar) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.handler.removeCallbacks(bar.autoHideRunnable);
    }
}
