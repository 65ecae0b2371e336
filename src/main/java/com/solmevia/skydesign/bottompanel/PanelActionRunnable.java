/*
 * Runnable posted for a SkyBottomPanel, with an int that selects one of three actions: 0 ends the
 * spring animation, 1 ends the fling animation, and any other value settles the panel after a
 * drag. Settling reads the release Y velocity, the parent view's Y and the drag deltas. From these
 * it either sets a spring target together with a state, starts a fling and sets state 0,
 * dismisses, or snaps to the nearest state.
 */
package com.solmevia.skydesign.bottompanel;

import kotlin.jvm.internal.Intrinsics;

public final class PanelActionRunnable implements Runnable {
    public final int action;
    public final SkyBottomPanel panel;

    public PanelActionRunnable(SkyBottomPanel skyBottomPanel, int i) {
        this.action = i;
        this.panel = skyBottomPanel;
    }

    @Override
    public final void run() {
        int i = this.action;
        SkyBottomPanel skyBottomPanel = this.panel;
        switch (i) {
            case 0:
                int i1 = SkyBottomPanel.STATE_NONE;
                Intrinsics.checkNotNullParameter(skyBottomPanel, "this$0");
                skyBottomPanel.getMSpringAction().endAnimation();
                return;
            case 1:
                int i2 = SkyBottomPanel.STATE_NONE;
                Intrinsics.checkNotNullParameter(skyBottomPanel, "this$0");
                skyBottomPanel.getMFlingAction().endAnimation();
                return;
            default:
                // Settle the panel after a drag from the release velocity and position.
                int i3 = SkyBottomPanel.STATE_NONE;
                Intrinsics.checkNotNullParameter(skyBottomPanel, "this$0");
                float f = skyBottomPanel.getMCurrentYVel();
                float y = skyBottomPanel.getMParentView().getY();
                // state starts at 1, the value paired with the half-expanded top, and becomes 2
                // for full expansion or 3 for collapse.
                int state = 1;
                // Negative velocity is an upward release. For example, with a two-state threshold
                // of 3000, f = -3500 and a drag of deltaY 200 against deltaX 40 expands fully.
                if (f < 0.0f) {
                    skyBottomPanel.getMSpringAction().setLimit(f);
                    if (f < -skyBottomPanel.getMTwoStateChangeMinVel() && Math.abs(skyBottomPanel.deltaY) > Math.abs(skyBottomPanel.deltaX)) {
                        skyBottomPanel.getMSpringAction().setFinalPosition(skyBottomPanel.getMExpandTop());
                        skyBottomPanel.setMCurrentState(2);
                        return;
                    }
                    // A slower upward fling moves one step: from above the half-expanded line to
                    // expanded, and from below it to half-expanded.
                    if (f < -skyBottomPanel.getMOneStateChangeMinVel() && Math.abs(skyBottomPanel.deltaY) > Math.abs(skyBottomPanel.deltaX)) {
                        if (y < skyBottomPanel.getMHalfExpandTop()) {
                            skyBottomPanel.getMSpringAction().setFinalPosition(skyBottomPanel.getMExpandTop());
                            state = 2;
                        } else {
                            skyBottomPanel.getMSpringAction().setFinalPosition(skyBottomPanel.getMHalfExpandTop());
                        }
                        skyBottomPanel.setMCurrentState(state);
                        return;
                    }
                } else if (f > 0.0f) {
                    // Downward flings close the panel only when mCanCancelByVel is set; above the
                    // two-state threshold they fling it away with state 0.
                    if (skyBottomPanel.mCanCancelByVel && f > skyBottomPanel.getMTwoStateChangeMinVel() && Math.abs(skyBottomPanel.deltaY) > Math.abs(skyBottomPanel.deltaX)) {
                        skyBottomPanel.getMFlingAction().setPosition(f);
                        skyBottomPanel.setMCurrentState(0);
                        return;
                    }
                    if (skyBottomPanel.mCanCancelByVel && f > skyBottomPanel.getMOneStateChangeMinVel() && Math.abs(skyBottomPanel.deltaY) > Math.abs(skyBottomPanel.deltaX)) {
                        // A one-step downward fling from state 3 has no lower state to go to, so
                        // it closes the panel.
                        if (skyBottomPanel.getMCurrentState() == 3) {
                            skyBottomPanel.getMFlingAction().setPosition(f);
                            skyBottomPanel.setMCurrentState(0);
                            return;
                        }
                        skyBottomPanel.getMSpringAction().setLimit(f);
                        // Otherwise one step down: from above the half line to half-expanded (1),
                        // and from below it to collapsed (3).
                        if (y < skyBottomPanel.getMHalfExpandTop()) {
                            skyBottomPanel.getMSpringAction().setFinalPosition(skyBottomPanel.getMHalfExpandTop());
                        } else {
                            skyBottomPanel.getMSpringAction().setFinalPosition(skyBottomPanel.getMCollapsedTop());
                            state = 3;
                        }
                        skyBottomPanel.setMCurrentState(state);
                        return;
                    }
                }
                // Reached when velocity decided nothing. For example, collapsedTop 1000 and
                // mMinHeight 400 give a 1200 threshold, so a panel at y 1250 closes: it is flung
                // away above the one-state velocity and dismissed otherwise.
                if (skyBottomPanel.mCanCancelByDis) {
                    double d = skyBottomPanel.getMCollapsedTop();
                    if (y > skyBottomPanel.mMinHeight / 2.0d + d) {
                        if (f > skyBottomPanel.getMOneStateChangeMinVel()) {
                            skyBottomPanel.getMFlingAction().setPosition(f);
                        } else {
                            skyBottomPanel.dismiss();
                        }
                        skyBottomPanel.setMCurrentState(0);
                        return;
                    }
                }
                // Only the spring target is set on this path; the current state is left as it was.
                float target = skyBottomPanel.snapToNearestState(y);
                skyBottomPanel.getMSpringAction().setFinalPosition(target);
                return;
        }
    }
}
