package com.solmevia.skydesign.bottompanel;

import android.util.Log;
import android.view.animation.Animation;

public final class DismissAnimationListener implements Animation.AnimationListener {
    public final SkyBottomPanel panel;

    public DismissAnimationListener(SkyBottomPanel skyBottomPanel) {
        this.panel = skyBottomPanel;
    }

    /**
     * Hides the panel with GONE. isDismissing is cleared only after the view is hidden.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        z5.f_2.j(animation, "animation");
        int i = SkyBottomPanel.defaultValue;
        SkyBottomPanel skyBottomPanel = this.panel;
        // The start and end logs are written only when logEnabled is set.
        if (skyBottomPanel.logEnabled) {
            Log.d("SkyBottomPanel", "dismiss: onAnimationEnd");
        }
        skyBottomPanel.setVisibility(8);
        skyBottomPanel.getMStateListener();
        skyBottomPanel.isDismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        z5.f_2.j(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        z5.f_2.j(animation, "animation");
        int i = SkyBottomPanel.defaultValue;
        if (this.panel.logEnabled) {
            Log.d("SkyBottomPanel", "dismiss: onAnimationStart");
        }
    }
}
