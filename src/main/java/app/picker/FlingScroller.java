/*
 * Computes fling and fixed-length scroll parameters. startFling turns a speed into a duration and
 * a distance using DECEL_RATIO and the friction terms set in the constructor, and can first add
 * the leftover velocity of an unfinished motion. startScroll instead stores a caller-given
 * duration and delta. Both reset mode, finished and startTime and overwrite the shared start and
 * final fields, so each call replaces the previous motion.
 */
package app.picker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class FlingScroller {
    /**
     * About 2.358 (ln 0.78 / ln 0.9); fling duration grows as speed to the power 1/(ratio-1), near
     * 0.74, and distance to the power ratio/(ratio-1), near 1.74.
     */
    public static final float DECEL_RATIO = (float) (Math.log(0.78d) / Math.log(0.9d));
    /**
     * 101 samples, with index i standing for the fraction i/100 and the last entry set to exactly
     * 1.
     */
    public static final float[] SPLINE_POSITIONS = new float[101];
    public static final float[] SPLINE_VELOCITIES = new float[101];
    public int mode;
    public int startX;
    public int startY;
    public int finalX;
    public int finalY;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int currX;
    public int currY;
    public long startTime;
    public int duration;
    public float durationReciprocal;
    public float scrollStart;
    public float scrollDistance;
    public float initialVelocity;
    public float velocity;
    public int totalDistance;
    public final float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * True until the first start call; both start methods clear it, and startFling reads it to
     * decide whether to merge velocities.
     */
    public boolean finished = true;
    public final Interpolator interpolator;
    public final float decelerationFriction;
    public final boolean flywheelEnabled;
    public final float decelerationCoeff;

    // Fills the spline tables by bisecting the cubic curve for each sample.
    static {
        float xMin = 0.0f;
        float yMin = 0.0f;
        int i2 = 0;
        outer:
        while (i2 < 100) {
            float alpha = i2 / 100.0f;
            float xMax = 1.0f;
            while (true) {
                // xMin and yMin are never reset, so each sample's search starts from the previous
                // sample's root rather than from 0.
                float x = ((xMax - xMin) / 2.0f) + xMin;
                float invX = 1.0f - x;
                float coefX = x * 3.0f * invX;
                float cubeX = x * x * x;
                float tx = ((x * 0.35000002f) + (invX * 0.175f)) * coefX + cubeX;
                if (Math.abs(tx - alpha) < 1.0E-5d) {
                    // Position sample: the second curve evaluated at the x where the first curve
                    // meets alpha; the velocity loop below swaps the roles of the two curves.
                    SPLINE_POSITIONS[i2] = (((invX * 0.5f) + x) * coefX) + cubeX;
                    float yMax = 1.0f;
                    while (true) {
                        float y = ((yMax - yMin) / 2.0f) + yMin;
                        float invY = 1.0f - y;
                        float coefY = y * 3.0f * invY;
                        float cubeY = y * y * y;
                        float dy = (((invY * 0.5f) + y) * coefY) + cubeY;
                        if (Math.abs(dy - alpha) < 1.0E-5d) {
                            SPLINE_VELOCITIES[i2] = (((y * 0.35000002f) + (invY * 0.175f)) * coefY) + cubeY;
                            i2++;
                            continue outer;
                        }
                        if (dy > alpha) {
                            yMax = y;
                            continue;
                        }
                        yMin = y;
                    }
                }
                if (tx > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
        }
        SPLINE_VELOCITIES[100] = 1.0f;
        SPLINE_POSITIONS[100] = 1.0f;
    }

    public FlingScroller(Context context, PathInterpolator pathInterpolator, boolean z) {
        this.interpolator = pathInterpolator;
        // Screen density times 160 gives pixels per inch, so both friction terms scale with the
        // display.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        this.decelerationFriction = ppi * 386.0878f * ViewConfiguration.getScrollFriction();
        this.flywheelEnabled = z;
        this.decelerationCoeff = ppi * 386.0878f * 0.84f;
    }

    public final void startFling(int startX, int velocityX) {
        int velocityY;
        // this.startX, finalX and finalY still describe the previous motion here, which is why
        // they are read before startFling overwrites them below.
        if (this.flywheelEnabled && !this.finished) {
            float currVelocity = getCurrVelocity();
            float dx = this.finalX - this.startX;
            float dy = this.finalY - this.startY;
            // If the old start and final points coincide, hypot is 0, both ratios become NaN, and
            // the signum checks fail, so nothing is merged.
            float hypot = (float) Math.hypot(dx, dy);
            float oldVelocityX = (dx / hypot) * currVelocity;
            float oldVelocityY = (dy / hypot) * currVelocity;
            float newVelocityX = velocityX;
            if (Math.signum(newVelocityX) == Math.signum(oldVelocityX)) {
                // The new vertical velocity is always 0, so merging happens only when the old
                // motion had no vertical part; then X velocities add, e.g. 1500 plus 500 gives
                // 2000.
                float newVelocityY = 0;
                if (Math.signum(newVelocityY) == Math.signum(oldVelocityY)) {
                    velocityX = (int) (newVelocityX + oldVelocityX);
                    velocityY = (int) (newVelocityY + oldVelocityY);
                } else {
                    velocityY = 0;
                }
            } else {
                velocityY = 0;
            }
        } else {
            velocityY = 0;
        }
        this.mode = 1;
        this.finished = false;
        float speed = (float) Math.hypot(velocityX, velocityY);
        this.initialVelocity = speed;
        // Duration in ms is 1000 * (0.35|speed| / (scrollFriction *
        // decelerationCoeff))^(1/(DECEL_RATIO-1)); a speed of 0 makes the log minus infinity,
        // giving 0 ms.
        this.duration = (int) (Math.exp(Math.log((Math.abs(speed) * 0.35f) / (this.scrollFriction * this.decelerationCoeff)) / (DECEL_RATIO - 1.0d)) * 1000.0d);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = 0;
        float dirX = speed == 0.0f ? 1.0f : velocityX / speed;
        float dirY = speed != 0.0f ? velocityY / speed : 1.0f;
        double splineFlingDistance = getSplineFlingDistance(speed);
        this.totalDistance = (int) (Math.signum(speed) * splineFlingDistance);
        this.minX = 0;
        this.maxX = Integer.MAX_VALUE;
        this.minY = 0;
        // minY and maxY are both 0, so finalY is always 0 and the fling moves only along X,
        // clamped to 0 or above.
        this.maxY = 0;
        this.finalX = Math.max(Math.min(startX + ((int) Math.round(dirX * splineFlingDistance)), this.maxX), this.minX);
        this.finalY = Math.max(Math.min((int) Math.round(splineFlingDistance * dirY), this.maxY), this.minY);
    }

    public final float getCurrVelocity() {
        if (this.mode == 1) {
            return this.velocity;
        }
        // Linear slowdown: e.g. 1000 ms after the start, the result is initialVelocity minus half
        // of decelerationFriction.
        return this.initialVelocity - ((this.decelerationFriction * ((float) ((int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime)))) / 2000.0f);
    }

    public double getSplineFlingDistance(float f) {
        // Shares the duration formula's log; startFling uses whatever this returns, including a
        // subclass override.
        double log = Math.log((Math.abs(f) * 0.35f) / (this.scrollFriction * this.decelerationCoeff));
        double decelRatio = DECEL_RATIO;
        double coeff = this.scrollFriction * this.decelerationCoeff;
        return Math.exp((decelRatio / (decelRatio - 1.0d)) * log) * coeff;
    }

    public final void startScroll(int startY, int value, int delta, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = startY;
        this.finalX = value;
        this.finalY = startY + delta;
        this.scrollStart = value;
        this.scrollDistance = delta;
        this.durationReciprocal = 1.0f / this.duration;
    }
}
