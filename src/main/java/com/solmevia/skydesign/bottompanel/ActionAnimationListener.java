package com.solmevia.skydesign.bottompanel;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionAnimationListener implements Animation.AnimationListener {
    public final Runnable cleanupAction;
    public final Function0<Unit> endAction;
    public final SkyBottomPanelDialog host;

    public ActionAnimationListener(Function0<Unit> endAction, SkyBottomPanelDialog panelAnimationController, Runnable cleanupAction) {
        this.endAction = endAction;
        this.host = panelAnimationController;
        this.cleanupAction = cleanupAction;
    }

    /**
     * endAction runs once per animation end and the posted cleanup is taken off the handler. The
     * start and repeat callbacks do nothing.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.endAction.invoke();
        this.host.handler.removeCallbacks(this.cleanupAction);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
