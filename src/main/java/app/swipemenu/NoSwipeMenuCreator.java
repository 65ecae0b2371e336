/*
 * Sets menu mode NONE, so SwipeAdapterWrapper hides both menu buttons when no other creator is
 * set.
 */
package app.swipemenu;

import com.solmevia.skydesign.swiperecyclerview.SwipeMenuBuilder;

import swipemenu.SwipeMenuCreator;

public final class NoSwipeMenuCreator implements SwipeMenuCreator {

    @Override
    public final void create(SwipeMenuConfig config) {
        config.setMenuMode(SwipeMenuBuilder.MenuMode.NONE);
    }
}
