package anim;

import android.view.animation.PathInterpolator;

/**
 * The UI library's easing curves by preset number (callers write {@code new EaseInterpolator(5)}):
 * a cubic Bezier {@link PathInterpolator} each. 0 ease in and out, 1 ease in, 2 and 5 ease out
 * (5 the stronger), 3 the standard ease, 4 a light ease in and out.
 */
public class EaseInterpolator extends PathInterpolator {

    private static final float[][] CURVES = {
            {0.42f, 0f, 0.58f, 1f},
            {0.42f, 0f, 1f, 1f},
            {0f, 0f, 0.58f, 1f},
            {0.25f, 0.1f, 0.25f, 1f},
            {0.33f, 0f, 0.67f, 1f},
            {0.2f, 0f, 0f, 1f},
    };

    public EaseInterpolator(int preset) {
        super(CURVES[preset][0], CURVES[preset][1], CURVES[preset][2], CURVES[preset][3]);
    }
}
