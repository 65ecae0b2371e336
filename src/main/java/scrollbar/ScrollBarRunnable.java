package scrollbar;

import com.solmevia.skydesign.scrollbar.SkyVerticalScrollBar;

/**
 * The scroll bar's posted steps, by kind: 0 a drag begins (the thumb widens), 1 the drag ended (it
 * narrows), 2 idle for a while (it fades out), 3 hide it at once.
 */
public final class ScrollBarRunnable implements Runnable {
    public final SkyVerticalScrollBar bar;
    public final int kind;

    public ScrollBarRunnable(SkyVerticalScrollBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                bar.fadeAnimator.cancel();
                bar.thumbDrawable.setAlpha(255);
                bar.collapseAnimator.start();
                return;
            case 1:
                bar.expandAnimator.start();
                return;
            case 2:
                bar.fadeAnimator.start();
                return;
            default:
                bar.thumbDrawable.setAlpha(0);
                if (bar.scrollableView != null) {
                    bar.scrollableView.invalidate();
                }
        }
    }
}
