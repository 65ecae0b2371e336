/*
 * Turns the end of the popup's exit animation into the real dismissal: when the scale-and-fade set
 * finishes, it calls dismissImmediately, which goes straight to PopupWindow.dismiss.
 */
package com.solmevia.skydesign.menu;

import android.view.animation.Animation;

public final class DismissAnimationListener implements Animation.AnimationListener {
    public final SkyPopupWindow popupWindow;

    public DismissAnimationListener(SkyPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.popupWindow.dismissImmediately();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
