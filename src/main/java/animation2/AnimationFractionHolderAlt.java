/*
 * Abstract PropertyBase subclass whose class loading builds a Float PropertyCompat named
 * animationFraction with code 13.
 */
package animation2;

import base.PropertyBase;

import property.PropertyCompat;

public abstract class AnimationFractionHolderAlt extends PropertyBase {
    public static final int ANIMATION_FRACTION_ID = 0;

    static {
        new PropertyCompat(13, Float.class, "animationFraction");
    }

}
