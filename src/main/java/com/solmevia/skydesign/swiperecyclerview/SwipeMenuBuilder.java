package com.solmevia.skydesign.swiperecyclerview;

/** Holds the menu modes of a swipe row's menu (the row's settings are app.swipemenu.SwipeMenuConfig). */
public final class SwipeMenuBuilder {
    public enum MenuMode {
        /**
         * NONE stops a leftward swipe from taking the touch from the parent.
         */
        NONE,
        ONE,
        TWO
    }
}
