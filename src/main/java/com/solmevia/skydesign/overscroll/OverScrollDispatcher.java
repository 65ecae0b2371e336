/*
 * Forwards each spring animation frame to an over-scroll view. The id picks the target type: 0
 * treats the target as a SkyOverScrollLayout and passes the value to dispatchOverScrollOffset, and
 * any other id treats it as a SkyOverScrollRecyclerView and notifies its listeners.
 */
package com.solmevia.skydesign.overscroll;

import android.view.ViewGroup;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class OverScrollDispatcher implements DynamicAnimation.OnAnimationUpdateListener {
    public final int id;

    public final ViewGroup target;

    public OverScrollDispatcher(ViewGroup target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        switch (id) {
            case 0: {
                // The casts throw ClassCastException when the id does not match the target's
                // actual class.
                SkyOverScrollLayout layout = (SkyOverScrollLayout)target;
                int state = SkyOverScrollLayout.STATE_NONE;
                layout.dispatchOverScrollOffset(value);
                return;
            }
            default: {
                SkyOverScrollRecyclerView recyclerView = (SkyOverScrollRecyclerView)target;
                int state = SkyOverScrollRecyclerView.DEFAULT_FLAG;
                recyclerView.notifyOverScrollListeners(value);
                return;
            }
        }
    }
}
