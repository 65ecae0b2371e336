package com.solmevia.skydesign.overscroll;

import app.picker.FloatPropertyAdapter;

/**
 * Shared fling and spring tension adapters, created once per process.
 */
public abstract class OverScrollConstants {
    public static final FloatPropertyAdapter flingTension = new FloatPropertyAdapter(2);

    public static final FloatPropertyAdapter springTension = new FloatPropertyAdapter(3);
}
