/*
 * Abstract PropertyBase subclass whose class loading builds a Float PropertyCompat named
 * animationFraction with code 12.
 */
package animation2;

import base.PropertyBase;

import property.PropertyCompat;

public abstract class AnimationFractionHolder extends PropertyBase {
    public static final int ANIMATION_FRACTION_ID = 0;

    static {
        new PropertyCompat(12, Float.class, "animationFraction");
    }

}
