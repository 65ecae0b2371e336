/*
 * Fling scroller whose spline distance can be reshaped by an optional transform.
 */
package app.picker;

import android.content.Context;
import android.view.animation.PathInterpolator;

import kotlin.jvm.functions.Function1;

public final class InterpolatedScroller extends FlingScroller {
    public Function1 transform;

    public InterpolatedScroller(Context context, PathInterpolator pathInterpolator, boolean z) {
        super(context, pathInterpolator, z);
    }

    @Override
    public final double getSplineFlingDistance(float f) {
        // startFling calls this override, so the transform's result sets totalDistance and finalX;
        // with transform null the base distance is returned unchanged.
        double splineFlingDistance = super.getSplineFlingDistance(f);
        Function1 alarmCallback = this.transform;
        return alarmCallback == null ? splineFlingDistance : ((Number) alarmCallback.invoke(Double.valueOf(splineFlingDistance))).doubleValue();
    }
}
