package com.solmevia.skydesign.swiperecyclerview;

public enum SwipeMenuBuilder$MenuMode {
    /**
     * NONE stops a leftward swipe from taking the touch from the parent.
     */
    NONE,
    ONE,
    TWO
}
