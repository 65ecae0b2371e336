/*
 * One listener type serves several BottomAppBar animations, with mode choosing the behaviour. At
 * animation end, mode 0 sets the bar's h0 to null and mode 1 sets its i0 to null, and any other
 * mode defers to the adapter's default. The same mode value must be used for the matching start
 * and end callbacks.
 */
package material.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    public final BottomAppBar bar;

    public BottomAppBarAnimListener(BottomAppBar bottomAppBar, int i) {
        this.mode = i;
        this.bar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                int i = BottomAppBar.s0;
                this.bar.getClass();
                return;
            case 1:
                int i2 = BottomAppBar.s0;
                this.bar.getClass();
                return;
            default:
                this.bar.getClass();
                throw null;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Each mode clears a different reference on the bar, so a listener built with the wrong
        // mode leaves the other one set.
        switch (this.mode) {
            case 0:
                int i = BottomAppBar.s0;
                BottomAppBar bottomAppBar = this.bar;
                bottomAppBar.getClass();
                bottomAppBar.h0 = null;
                return;
            case 1:
                int i2 = BottomAppBar.s0;
                BottomAppBar bottomAppBar2 = this.bar;
                bottomAppBar2.getClass();
                bottomAppBar2.i0 = null;
                return;
            default:
                // Other modes keep the adapter's default end behaviour.
                super.onAnimationEnd(animator);
                return;
        }
    }
}
