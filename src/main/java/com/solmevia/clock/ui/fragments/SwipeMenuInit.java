/*
 * Builds the swipe-menu setup for the alarm list (kind 0) or the world-time list (any other kind).
 * Both branches do the same thing: turn swiping off, make a MultiTypeHolder from the fragment's
 * context as the menu view, and set mode ONE; only the fragment cast differs, and it must match
 * the kind.
 */
package com.solmevia.clock.ui.fragments;

import app.swipemenu.SwipeMenuConfig;
import swipemenu.SwipeMenuCreator;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.skydesign.swiperecyclerview.SwipeMenuBuilder;
import com.solmevia.skyranger.cache.MultiTypeHolder;

public final class SwipeMenuInit implements SwipeMenuCreator {
    public final int kind;
    public final BaseVMFragment fragment;

    public SwipeMenuInit(BaseVMFragment worldTimeFragment, int i) {
        kind = i;
        fragment = worldTimeFragment;
    }

    @Override
    public void create(SwipeMenuConfig swipeMenuConfig) {
        BaseVMFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Swiping is turned off while a menu view and mode are still set, so the menu
                // exists without the swipe gesture enabled.
                swipeMenuConfig.swipeEnabled = false;
                swipeMenuConfig.menuView = new MultiTypeHolder(((AlarmFragment) fragment).getContext());
                swipeMenuConfig.setMenuMode(SwipeMenuBuilder.MenuMode.ONE);
                return;
        }
        swipeMenuConfig.swipeEnabled = false;
        swipeMenuConfig.menuView = new MultiTypeHolder(((WorldTimeFragment) fragment).getContext());
        swipeMenuConfig.setMenuMode(SwipeMenuBuilder.MenuMode.ONE);
    }
}
