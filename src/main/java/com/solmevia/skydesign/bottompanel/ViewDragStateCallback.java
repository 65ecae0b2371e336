/*
 * Closes its target when a panel reports state 4: kind 0 cancels a SkyBottomPanelDialog, and any
 * other kind asks a SkyBottomPanelFragment to dismiss with both flags false. Other states are
 * ignored.
 */
package com.solmevia.skydesign.bottompanel;

import android.view.View;

public final class ViewDragStateCallback extends PanelStateCallback {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a SkyBottomPanelDialog for kind 0 and a SkyBottomPanelFragment
     * otherwise. A mismatch throws ClassCastException.
     */
    public ViewDragStateCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        switch (this.kind) {
            case 0:
                if (i == 4) {
                    SkyBottomPanelDialog panelAnimationController = (SkyBottomPanelDialog) this.target;
                    panelAnimationController.cancel();
                    return;
                }
                return;
            default:
                if (i == 4) {
                    SkyBottomPanelFragment bottomPanelHost = (SkyBottomPanelFragment) this.target;
                    // The target is cast only when state 4 arrives, so its type is checked at that
                    // point and not at construction.
                    bottomPanelHost.dismissWithAnimation(false, false);
                    return;
                }
                return;
        }
    }
}
