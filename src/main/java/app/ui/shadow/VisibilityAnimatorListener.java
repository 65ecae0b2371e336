/*
 * Toggles a view's visibility around an animation: for a show it sets VISIBLE when the animation
 * starts, and for a hide it sets INVISIBLE when the animation ends.
 */
package app.ui.shadow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final boolean visible;

    public VisibilityAnimatorListener(boolean z, View view) {
        super();
        this.visible = z;
        this.view = view;
    }

        @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        if (!this.visible) {
            // 4 is View.INVISIBLE, which keeps the view's layout space.
            this.view.setVisibility(4);
        }
    }

        @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animator) {
        if (this.visible) {
            // 0 is View.VISIBLE, set at start so the view can be seen while it animates in.
            this.view.setVisibility(0);
        }
    }
}
