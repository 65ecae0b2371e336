/*
 * Drives one animation of an ActionBarContextView. Start calls ActionBarContextView.a and clears
 * the hidden flag, and cancel sets the flag. End, unless the run was cancelled, clears the view's
 * o field and passes finalVisibility to ActionBarContextView.b.
 */
package widget;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import viewcompat.ViewAnimationListener;

public final class ContextViewAnimListener implements ViewAnimationListener {
    public final ActionBarContextView contextView;
    public boolean hidden = false;
    public int finalVisibility;

    public ContextViewAnimListener(ActionBarContextView view) {
        this.contextView = view;
    }

    @Override
    public final void onAnimationEnd() {
        if (hidden) return;
        contextView.o = null;
        ActionBarContextView.b(contextView, finalVisibility);
    }

    @Override
    public final void onAnimationCancel(View view) {
        hidden = true;
    }

    @Override
    public final void onAnimationStart() {
        ActionBarContextView.a(contextView);
        hidden = false;
    }
}
