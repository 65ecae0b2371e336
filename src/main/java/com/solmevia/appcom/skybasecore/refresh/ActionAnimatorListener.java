/*
 * Runs an optional callback when an animation ends; every mode value takes the same path, invoking
 * the callback only when it is non-null. Start, repeat and cancel do nothing, but Android follows
 * a cancel with an end call, so a cancelled animation still runs the callback.
 */
package com.solmevia.appcom.skybasecore.refresh;

import android.animation.Animator;

import callback.ActionCallback;

public final class ActionAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final ActionCallback action;

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                if (action != null) action.invoke();
                break;
            default:
                if (action != null) action.invoke();
        }
    }


    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public ActionAnimatorListener(ActionCallback action, int use) {
        this.mode = use;
        this.action = action;
    }
}
