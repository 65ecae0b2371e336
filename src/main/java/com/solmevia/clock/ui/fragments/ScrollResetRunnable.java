/*
 * Scrolls a CustomScrollView to its localTimeTopPadding offset when run, passing 0 and false to
 * scrollToOffset. Both modes run the same call, so the mode does not change the result.
 */
package com.solmevia.clock.ui.fragments;

import com.solmevia.clock.ui.views.CustomScrollView;

public final class ScrollResetRunnable implements Runnable {
    public final int mode;
    public final CustomScrollView scrollView;

    public ScrollResetRunnable(CustomScrollView customScrollView, int i) {
        this.mode = i;
        this.scrollView = customScrollView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CustomScrollView customScrollView = this.scrollView;
        switch (i) {
            case 0:
                customScrollView.scrollToOffset(customScrollView.localTimeTopPadding, 0, false);
                return;
            default:
                customScrollView.scrollToOffset(customScrollView.localTimeTopPadding, 0, false);
                return;
        }
    }
}
