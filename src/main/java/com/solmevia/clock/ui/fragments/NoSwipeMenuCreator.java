/*
 * Swipe-menu creator that sets the menu mode to NONE, so rows configured with it get no side menu.
 */
package com.solmevia.clock.ui.fragments;

import app.swipemenu.SwipeMenuConfig;
import swipemenu.SwipeMenuCreator;

import com.solmevia.skydesign.swiperecyclerview.SwipeMenuBuilder;

/**
 * 不显示侧滑菜单
 */
public final class NoSwipeMenuCreator implements SwipeMenuCreator {

    @Override
    public void create(SwipeMenuConfig config) {
        config.setMenuMode(SwipeMenuBuilder.MenuMode.NONE);
    }

}
