/*
 * When the FAB finishes hiding, moves it horizontally to the bar's D value for the stored offset.
 * It then shows the FAB again with a BottomAppBarFabCallback that refers back to this callback, so
 * the hide, move and reshow steps happen in sequence.
 */
package material.bottombar;

import app.fab.FabAnimationCallback;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FabAnimationCallback {
    public final BottomAppBar bar;
    public final int offset;

    public FabTranslationCallback(BottomAppBar bottomAppBar, int i) {
        this.bar = bottomAppBar;
        this.offset = i;
    }

    @Override
    public final void onHidden(FloatingActionButton fab) {
        int i = BottomAppBar.s0;
        fab.setTranslationX(this.bar.D(this.offset));
        fab.show(new BottomAppBarFabCallback(this));
    }
}
