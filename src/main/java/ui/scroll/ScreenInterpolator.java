/*
 * Abstract Interpolator base that reads the system display density once, when the class loads,
 * into a shared static field.
 */
package ui.scroll;

import android.content.res.Resources;
import android.view.animation.Interpolator;

public abstract class ScreenInterpolator implements Interpolator {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    static {
        Math.exp(-7.0F);
        Math.exp(-7.0F);
    }
}
