/*
 * Completes a BottomAppBar menu animation unless the animation was cancelled. At the end, a
 * non-zero p0 is consumed: p0 goes back to 0, the menu is cleared, and n is called with the value.
 * G then runs with the menu view, position and side, plus whether a replacement happened. The
 * Animator calls onAnimationCancel before onAnimationEnd, so a cancelled run skips all of this.
 */
package material.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomAppBar bar;
    public final boolean fromLeft;
    public final ActionMenuView menuView;
    public final int menuPosition;

    public BottomAppBarMenuAnimListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.menuPosition = i;
        this.fromLeft = z;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bar;
            int pendingMenu = bar.p0;
            boolean z = true;
            boolean z2 = pendingMenu != 0;
            if (pendingMenu == 0) {
                z = false;
            }
            if (z) {
                // p0 is reset before n runs, so the pending value is applied only once.
                bar.p0 = 0;
                bar.getMenu().clear();
                bar.n(pendingMenu);
            }
            // The last argument is true only when a pending value was consumed just above.
            bar.G(this.menuView, this.menuPosition, this.fromLeft, z2);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }
}
