/*
 * Fling and springback scroller built on a spline deceleration curve. The static block precomputes
 * SPLINE_POSITIONS and SPLINE_TIMES at 101 samples. The constructor derives its deceleration
 * constants from screen density and the system scroll friction. startScroll turns a velocity into
 * a duration, a distance taken from getSplineFlingDistance and end positions clamped to the
 * bounds. startSpringback sets up a move of given duration to a target. mode is 1 for a fling and
 * 0 for a springback, and finished starts out true.
 */
package picker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import anim.EaseInterpolator;

public class SplineScroller {
    private static final int SPLINE_SIZE = 101;
    private static final float INFLEXION = 0.35f;

    public static final float[] SPLINE_POSITIONS = new float[SPLINE_SIZE];
    public static final float SPLINE_EXPONENT = (float) (Math.log(0.78) / Math.log(0.9));
    public static final float[] SPLINE_TIMES = new float[SPLINE_SIZE];
    public float currentVelocity;
    public float currentX;
    public float currentY;
    public int duration;
    public float durationReciprocal;
    public float velocity;

    public final float deceleration;
    public final boolean flywheel;
    public final float friction;
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;

    public int mode;
    public int offsetX;
    public int offsetY;
    public int splineDistance;

    public final float splineDeceleration;
    public long startTime;

    public final Interpolator interpolator;

    public boolean finished = true;
    public int finalX;
    public int finalY;
    public int startX;
    public int startY;

    public SplineScroller(Context context, EaseInterpolator easeInterpolator, boolean flywheel) {
        friction = ViewConfiguration.getScrollFriction();
        interpolator = easeInterpolator;
        // f is density × 160. At density 2.0 f is 320, so splineDeceleration ≈ 103,780, and with
        // friction 0.015 deceleration ≈ 1,853.
        float f = context.getResources().getDisplayMetrics().density * 160.0f;
        deceleration = f * 386.0878f * friction;
        this.flywheel = flywheel;
        splineDeceleration = f * 386.0878f * 0.84f;
    }

    /**
     * The distance equals K·(0.35|v|/K)^(e/(e−1)), where K = friction·splineDeceleration and e =
     * SPLINE_EXPONENT ≈ 2.358, giving a power of ≈ 1.736. With K ≈ 1,557 and v = 1,000 the
     * distance is about 117. A velocity of 0 gives log(0) = −∞ and hence a distance of 0, and the
     * sign of v is ignored.
     */
    public double getSplineFlingDistance(float velocity) {
        double log = Math.log((double) ((Math.abs(velocity) * INFLEXION) / (friction * splineDeceleration)));
        float exponent = SPLINE_EXPONENT;
        return Math.exp(log * (((double) exponent) / (((double) exponent) - 1.0d))) * ((double) (friction * splineDeceleration));
    }

    // Fills the position and time tables by bisection; the lower bounds carry over between samples.
    static {
        // For each alpha = i/100, bisection finds x where 3x(1−x)(0.175(1−x)+0.35x)+x³ matches
        // alpha within 1e-05 and stores the second cubic at that x. The y search does the same
        // with the two cubics swapped.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = ((float) i) / 100.0f;
            float xMax = 1.0f;
            while (true) {
                float x = ((xMax - xMin) / 2.0f) + xMin;
                float oneMinusX = 1.0f - x;
                float coef = x * 3.0f * oneMinusX;
                float cube = x * x * x;
                float tx = (x * 0.35000002f + oneMinusX * 0.175f) * coef + cube;
                if (Math.abs(tx - alpha) < 1e-05) {
                    SPLINE_POSITIONS[i] = (oneMinusX * 0.5f + x) * coef + cube;
                    break;
                } else if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            float yMax = 1.0f;
            while (true) {
                float y = ((yMax - yMin) / 2.0f) + yMin;
                float oneMinusY = 1.0f - y;
                float coef = y * 3.0f * oneMinusY;
                float cube = y * y * y;
                float dy = (oneMinusY * 0.5f + y) * coef + cube;
                if (Math.abs(dy - alpha) < 1e-05) {
                    SPLINE_TIMES[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coef + cube;
                    break;
                } else if (dy > alpha) {
                    yMax = y;
                } else {
                    yMin = y;
                }
            }
        }
        // The loops fill only indices 0 to 99, so the final sample is pinned to 1.
        float[] fArr = SPLINE_TIMES;
        float[] fArr2 = SPLINE_POSITIONS;
        fArr[100] = 1.0f;
        fArr2[100] = 1.0f;
    }

    public final void startScroll(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        // A new fling adds the running fling's current velocity, split along the old direction,
        // but only when the signs agree on both axes. If the old fling had no displacement, hypot
        // is 0, the extras are NaN and the sign test fails.
        if (flywheel && !finished) {
            float currentVelocity2 = getCurrentVelocity();
            float dx = (float) (this.finalX - this.startX);
            float dy = (float) (this.finalY - this.startY);
            float hypot = (float) Math.hypot((double) dx, (double) dy);
            float extraX = (dx / hypot) * currentVelocity2;
            float extraY = (dy / hypot) * currentVelocity2;
            if (Math.signum((float) velocityX) == Math.signum(extraX) && Math.signum((float) velocityY) == Math.signum(extraY)) {
                velocityX = (int) (((float) velocityX) + extraX);
                velocityY = (int) (((float) velocityY) + extraY);
            }
        }
        mode = 1;
        finished = false;
        float hypot2 = (float) Math.hypot((double) velocityX, (double) velocityY);
        this.velocity = hypot2;
        // The duration is (0.35|v|/K)^(1/(e−1)) seconds, turned into milliseconds. With v = 1,000
        // and K ≈ 1,557 that comes to about 333 ms, and a velocity of 0 gives 0.
        this.duration = (int) (Math.exp(Math.log((double) ((Math.abs(hypot2) * INFLEXION) / (friction * splineDeceleration))) / (((double) SPLINE_EXPONENT) - 1.0d)) * 1000.0d);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        float ratioY = 1.0f;
        // These are the direction cosines of the velocity. At zero velocity both are 1, but the
        // distance is 0, so the end stays at the start, clamped.
        float ratioX = hypot2 == 0.0f ? 1.0f : ((float) velocityX) / hypot2;
        if (hypot2 != 0.0f) {
            ratioY = ((float) velocityY) / hypot2;
        }
        double splineFlingDistance = getSplineFlingDistance(hypot2);
        // hypot2 is never negative, so this is either the truncated distance or 0.
        this.splineDistance = (int) (Math.signum(hypot2) * splineFlingDistance);
        this.minX = 0;
        this.maxX = maxX;
        this.minY = 0;
        this.maxY = maxY;
        // Each end point is clamped to [0, max]. From startX 50 with velocityX 1,000 and velocityY
        // 0, finalX is 167 unless maxX is smaller, and a negative max pins the end to 0.
        this.finalX = Math.max(this.minX, Math.min(startX + (int) Math.round(ratioX * splineFlingDistance), this.maxX));
        this.finalY = Math.max(this.minY, Math.min(startY + (int) Math.round(splineFlingDistance * ratioY), this.maxY));
    }

    public final float getCurrentVelocity() {
        float f;
        if (this.mode == 1) {
            f = this.currentVelocity;
        } else {
            // Outside a fling, the velocity drops linearly. For velocity 1,000, deceleration 1,853
            // and 100 ms elapsed, the result is 1,000 − 92.7 = 907.3.
            float elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
            f = this.velocity - this.deceleration * elapsed / 2000.0f;
        }
        return f;
    }

    /**
     * The start is set to 0 and the current position already equals the target. A duration of 0
     * makes durationReciprocal Infinity rather than throwing.
     */
    public final void startSpringback(int finalX, int finalY, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = 0;
        this.finalX = finalX;
        this.finalY = finalY;
        this.currentX = (float) finalX;
        this.currentY = (float) finalY;
        this.durationReciprocal = 1.0f / ((float) this.duration);
    }
}
