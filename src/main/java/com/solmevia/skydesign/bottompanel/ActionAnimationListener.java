package com.solmevia.skydesign.bottompanel;

import android.view.animation.Animation;

import com.solmevia.clock.common.alarm.FunctionRunnable;

public final class ActionAnimationListener implements Animation.AnimationListener {
    public final i6.a_2 cleanupAction;
    public final i6.a_2 endAction;
    public final PanelAnimationController host;

    public ActionAnimationListener(i6.a_2 endAction, PanelAnimationController panelAnimationController, i6.a_2 cleanupAction) {
        this.endAction = endAction;
        this.host = panelAnimationController;
        this.cleanupAction = cleanupAction;
    }

    /**
     * endAction runs once per animation end. The start and repeat callbacks do nothing.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.endAction.invoke();
        this.host.handler.removeCallbacks(new FunctionRunnable(this.cleanupAction, 3));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
