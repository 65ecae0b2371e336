package app.swipemenu;

import com.solmevia.skydesign.swiperecyclerview.SwipeMenuBuilder$MenuMode;

/**
 * Default creator. It sets mode NONE, so bound rows hide both menu buttons.
 */
public final class NoSwipeMenuCreator implements SwipeMenuCreator {

    @Override
    public final void createMenu(SwipeMenuConfig config) {
        config.setMenuMode(SwipeMenuBuilder$MenuMode.NONE);
    }
}
