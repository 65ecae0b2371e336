package com.solmevia.skydesign.bottompanel;

import android.view.View;

import androidx.fragment.app.q_2;

public final class ViewDragStateCallback extends z5.f_2 {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a PanelAnimationController for kind 0 and a BottomPanelHost
     * otherwise. A mismatch throws ClassCastException.
     */
    public ViewDragStateCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void X(View view, int i) {
        switch (this.kind) {
            case 0:
                // Only an i of 4 acts. Every other value is ignored.
                if (i == 4) {
                    PanelAnimationController panelAnimationController = (PanelAnimationController) this.target;
                    panelAnimationController.cancel();
                    return;
                }
                return;
            default:
                if (i == 4) {
                    q_2 bottomPanelHost = (BottomPanelHost) this.target;
                    int i2 = BottomPanelHost.defaultValue;
                    bottomPanelHost.d(false, false);
                    return;
                }
                return;
        }
    }
}
