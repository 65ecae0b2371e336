package com.solmevia.skydesign.overscroll;

import app.picker.FloatPropertyAdapter;

/**
 * Shared translationX and translationY properties for the over-scroll springs, created once per
 * process.
 */
public abstract class OverScrollConstants {
    public static final FloatPropertyAdapter TRANSLATION_X = new FloatPropertyAdapter(2);

    public static final FloatPropertyAdapter TRANSLATION_Y = new FloatPropertyAdapter(3);
}
