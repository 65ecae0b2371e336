/*
 * Listens to a SkyBottomPanel's dismiss animation. It logs the start and the end only when the
 * panel's logEnable flag is set. At the end it hides the panel and clears the panel's isDismissing
 * flag. Repeat events do nothing.
 */
package com.solmevia.skydesign.bottompanel;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.animation.Animation;

public final class DismissAnimationListener implements Animation.AnimationListener {
    public final SkyBottomPanel panel;

    public DismissAnimationListener(SkyBottomPanel skyBottomPanel) {
        this.panel = skyBottomPanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        int i = SkyBottomPanel.STATE_NONE;
        SkyBottomPanel skyBottomPanel = this.panel;
        if (skyBottomPanel.logEnable) {
            Log.d("SkyBottomPanel", "dismiss: onAnimationEnd");
        }
        // 8 is View.GONE, so the panel stops drawing and also gives up its layout space, unlike
        // INVISIBLE.
        skyBottomPanel.setVisibility(8);
        skyBottomPanel.getMStateListener();
        skyBottomPanel.isDismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        int i = SkyBottomPanel.STATE_NONE;
        if (this.panel.logEnable) {
            Log.d("SkyBottomPanel", "dismiss: onAnimationStart");
        }
    }
}
