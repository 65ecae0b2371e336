/*
 * Runs one end-of-animation step on a SkyBottomPanelBehavior, picked by the int given at
 * construction: 0 ends the behavior's fling animator and any other value ends its settle animator.
 * A null animator is skipped, so running it when no such animation exists does nothing.
 */
package com.solmevia.skydesign.bottompanel;

import kotlin.jvm.internal.Intrinsics;

import app.physics.Action;
import app.physics.BoundedAnimation;

public final class BehaviorActionRunnable implements Runnable {
    public final int action;
    public final SkyBottomPanelBehavior behavior;

    public BehaviorActionRunnable(SkyBottomPanelBehavior skyBottomPanelBehavior, int i) {
        this.action = i;
        this.behavior = skyBottomPanelBehavior;
    }

    @Override
    public final void run() {
        int i = this.action;
        SkyBottomPanelBehavior skyBottomPanelBehavior = this.behavior;
        switch (i) {
            case 0:
                // Kotlin's null check throws here if the behavior passed to the constructor was
                // null, before any animator is read.
                Intrinsics.checkNotNullParameter(skyBottomPanelBehavior, "this$0");
                Action action = skyBottomPanelBehavior.flingAnimator;
                if (action != null) {
                    action.endAnimation();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(skyBottomPanelBehavior, "this$0");
                BoundedAnimation boundedAnimation = skyBottomPanelBehavior.settleAnimator;
                if (boundedAnimation != null) {
                    boundedAnimation.endAnimation();
                    return;
                }
                return;
        }
    }
}
