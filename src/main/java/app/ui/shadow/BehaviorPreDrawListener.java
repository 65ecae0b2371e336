/*
 * Re-applies an ExpandableBehavior's state to a FloatingActionButton child once, just before the
 * next draw of the anchor view. The behavior, anchor view, expected state and child are captured
 * at construction. onPreDraw then compares the behavior's current state with the expected one
 * before calling into it.
 */
package app.ui.shadow;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableChild;

public final class BehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int targetState;
    public final ExpandableChild child;

    public BehaviorPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableChild expandableChild) {
        this.behavior = expandableBehavior;
        this.anchorView = view;
        this.targetState = i;
        this.child = expandableChild;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // The listener unregisters itself first, so it fires for one pre-draw pass only, however
        // many frames follow.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // Acts only if the behavior's c field still equals the targetState captured at
        // construction; otherwise the pass is skipped.
        if (expandableBehavior.c == this.targetState) {
            // The child must be a FloatingActionButton; any other ExpandableChild throws
            // ClassCastException here.
            View view2 = (View) this.child;
            FloatingActionButton floatingActionButton = (FloatingActionButton) view2;
            expandableBehavior.w(floatingActionButton, view, floatingActionButton.x.b, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
