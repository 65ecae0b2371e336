/*
 * Over-scroll listener with two roles chosen by kind. With kind 0 the target is an AlarmFragment,
 * and any non-zero scroll schedules a cross-line update and refreshes its visibility. Otherwise
 * the target is a SkyTitleBar, which is moved down by the scroll amount while it is at full scale
 * and not above its initial y.
 */
package com.solmevia.clock.ui.fragments;

import com.solmevia.skydesign.titlebar.SkyTitleBar;

import scroll.OverScrollListener;

public final class SwitchCallback implements OverScrollListener {
    public final int kind;
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onOverScroll(int scrollY) {
        int k = kind;
        Object p1 = target;
        switch (k) {
            case 0: {
                // A scroll of 0 is ignored, so the cross line is only touched when there is real
                // over-scroll.
                if (scrollY != 0) {
                    AlarmFragment this$0 = (AlarmFragment) p1;
                    int i = AlarmFragment.defaultValue;
                    this$0.scheduleCrossLineUpdate();
                    this$0.updateCrossLineVisibility();
                }
                break;
            }
            default: {
                SkyTitleBar skyTitleBar = (SkyTitleBar) p1;
                // All three checks must hold: scale at least 1, a non-negative scroll, and the bar
                // at or below its initial y.
                if (skyTitleBar.getScaleY() >= 1.0f && scrollY >= 0
                        && skyTitleBar.getY() >= skyTitleBar.getMInitY()) {
                    // Translation is set from the initial y, not added to the current value; for
                    // example, mInitY 100 and scrollY 20 give translationY 120.
                    skyTitleBar.setTranslationY(skyTitleBar.getMInitY() + scrollY);
                }
                break;
            }
        }
    }
}
