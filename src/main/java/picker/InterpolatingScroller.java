/*
 * SplineScroller whose fling distance can be reshaped. When splineTransform is set, the base
 * distance is passed to it boxed as a Double, and the Number it returns replaces the distance.
 * startScroll uses this override for its end positions but not for its duration.
 */
package picker;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import anim.EaseInterpolator;

public final class InterpolatingScroller extends SplineScroller {
    public Function1 splineTransform;

    public InterpolatingScroller(Context context, EaseInterpolator easeInterpolator, boolean flywheel) {
        super(context, easeInterpolator, flywheel);
    }

    @Override
    public final double getSplineFlingDistance(float velocity) {
        double distance = super.getSplineFlingDistance(velocity);
        Function1 alarmCallback = this.splineTransform;
        if (alarmCallback != null) {
            return ((Number) alarmCallback.invoke(Double.valueOf(distance))).doubleValue();
        }
        return distance;
    }
}
