/*
 * Deferred action that sets the menu view's horizontal translation to the offset the bar's C
 * computes for the stored position and side; the value is computed when run executes, not when the
 * runnable is built.
 */
package material.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarRunnable implements Runnable {
    public final BottomAppBar bar;
    public final boolean fromLeft;
    public final ActionMenuView menuView;
    public final int menuPosition;

    public BottomAppBarRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.menuPosition = i;
        this.fromLeft = z;
    }

    @Override
    public final void run() {
        this.menuView.setTranslationX(this.bar.C(this.menuView, this.menuPosition, this.fromLeft));
    }
}
