/*
 * Animated Drawable that paints a circular spinner: a filled circle, a full background ring, a
 * trimmed moving arc and an optional arrowhead at the arc's tip. applyAnimation turns a progress
 * value from 0 to 1 into trim fractions, arc rotation and colour in the shared RingState, plus
 * this drawable's own rotation, and draw reads those values back. The constructor builds a looping
 * 0-to-1 animator whose listeners are given this drawable and its state. start takes the current
 * trims as the new from-values and picks a short finishing pass or a full loop. stop cancels the
 * animator and zeroes every value.
 */
package app.spinner2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.ui.shadow.ShadowAnimatorUpdater;
import com.solmevia.clock.ui.views.DualModeAnimatorListener;
import util.AppContextHolder;

public final class SpinnerDrawable extends Drawable implements Animatable {

    /**
     * Shared by all instances: the linear one paces the animator, the fast-out-slow-in one shapes
     * the arc's trim movement.
     */
    public static final LinearInterpolator interpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator trimInterpolator = new FastOutSlowInInterpolator();
    /**
     * Holds every per-frame drawing value; draw only reads it, while applyAnimation, start and
     * stop write it.
     */
    public final RingState state;
    public final Resources resources;
    public final ValueAnimator animator;
    /**
     * 整个图形的旋转角度
     */
    public float rotation;
    /**
     * Added to progress before it is scaled to degrees in the appearing branch.
     */
    public float rotationOffset;
    /**
     * Selects the finishing branch of applyAnimation; start sets it only when the arc has length.
     */
    public boolean running;

    public SpinnerDrawable(final Context context) {
        resources = context.getResources();

        state = new RingState();
        // The palette must be non-empty, because colorIndex reads into it here and in start and
        // stop.
        state.colors = colors;
        state.colorIndex = 0;
        state.currentColor = state.colors[state.colorIndex];

        state.strokeWidth = 2.5f;
        // The value 2.5 goes to Paint as pixels, not converted from dp, unlike the background
        // ring's width in draw.
        state.arcPaint.setStrokeWidth(state.strokeWidth);

        invalidateSelf();

        // Runs 0 to 1 and restarts forever; start sets the duration before each run.
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        animator.addUpdateListener(new ShadowAnimatorUpdater(this, 2, state));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(interpolator);
        animator.addListener(new DualModeAnimatorListener(this, state));

        this.animator = animator;
    }

    public static final int[] colors = new int[]{
        Color.BLACK
    };

    //animation
    public static void interpolateColor(final float progress, final RingState ring) {
        // Colour blends only in the last quarter of progress; e.g. 0.875 gives a fraction of
        // (0.875 - 0.75) / 0.25 = 0.5, halfway to the next colour.
        if (progress > 0.75F) {
            final float color = (progress - 0.75F) / 0.25F;
            final int[] colors = ring.colors;
            final int colorIndex = ring.colorIndex;
            final int fromColor = colors[colorIndex];
            // Wraps to the first colour after the last; with the one-entry palette, both colours
            // are the same, so the result stays fixed.
            final int toColor = colors[(colorIndex + 1) % colors.length];
            final int alpha = fromColor >> 24 & 255;
            final int red = fromColor >> 16 & 255;
            final int green = fromColor >> 8 & 255;
            final int blue = fromColor & 255;
            // Each ARGB channel is interpolated on its own and shifted back into place; masking
            // with 255 after each shift keeps every channel within 0..255.
            ring.currentColor = (alpha + (int) ((float) ((toColor >> 24 & 255) - alpha) * color) << 24)
                | (red + (int) ((float) ((toColor >> 16 & 255) - red) * color) << 16)
                | (green + (int) ((float) ((toColor >> 8 & 255) - green) * color) << 8)
                | blue + (int) ((float) ((toColor & 255) - blue) * color);
        }
        else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    /**
     * Updates the ring's trim and rotation for the given animation progress.
     */
    public final void applyAnimation(final float progress, final RingState ring, final boolean appearing) {
        //running == true，start() 里面部分更新
        if (running) {
            interpolateColor(progress, ring);
            // Target is the next whole turn above the current rotation in steps of 0.8; e.g. from
            // 0.5, floor(0.625) + 1 = 1, so the arc rotates from 0.5 to 1 over the pass.
            final float floor = (float) (Math.floor(ring.arcRotationFrom / 0.8f) + 1.0d);
            final float startFrom = ring.startTrimFrom;
            final float endFrom = ring.endTrimFrom;
            // Start trim closes in to 0.01 short of the end, so the arc shrinks to a sliver
            // without vanishing; e.g. from 0.1 and 0.6 at progress 1 it reaches 0.59.
            ring.startTrim = startFrom + (endFrom - 0.01f - startFrom) * progress;
            ring.endTrim = endFrom;
            ring.arcRotation = ring.arcRotationFrom + (floor - ring.arcRotationFrom) * progress;
        }
        else if (progress != 1.0f || appearing) {

            // Adjust the position of the `Start` and `End` points of the arc based on
            // the progress of the animation:
            float endTrim;
            float startTrim;

            // first half: the end of the arc moves ahead; second half: the start follows
            if (progress < 0.5f) {
                startTrim = ring.startTrimFrom;
                // First half: the end moves ahead of a fixed start, so arc length grows from 0.01
                // at progress 0 to 0.80 at progress 0.5.
                endTrim = trimInterpolator.getInterpolation(progress / 0.5f) * 0.79f + 0.01f + startTrim;
            }
            else {
                endTrim = ring.startTrimFrom + 0.79f;
                // Second half: the end stays at start + 0.79 and the start catches up, so length
                // falls from 0.80 back to 0.01 at progress 1.
                startTrim = endTrim - ((1.0f - trimInterpolator.getInterpolation((progress - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }

            // Each cycle turns the arc by 0.21 of a circle and the whole drawable by 216 degrees,
            // shifted by the offset.
            float arcRotation = 0.20999998f * progress + ring.arcRotationFrom;
            rotation = (progress + this.rotationOffset) * 216.0f;

            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            ring.arcRotation = arcRotation;
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        // Matched by the final restore, so the whole-drawable rotation does not leak to the
        // caller's canvas.
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        final RingState state = this.state;
        final RectF arcBounds = state.arcBounds;
        // Used only when inset is positive; otherwise the arc is fitted to the bounds below.
        final float radius = state.inset + (state.strokeWidth / 2);
        final float scale = state.scale;

        if (state.inset <= 0) {
            // 调整 arc 大小: largest circle inside `bounds`, minus room for the arrow or the stroke
            float arrowBounds;
            // Fits the largest circle in the bounds, less room for the arrow or stroke; e.g.
            // 100x80 bounds, arrowWidth 10, scale 1 and stroke 2.5 give 40 - max(5, 1.25) = 35.
            arrowBounds = Math.min(bounds.width(), bounds.height()) / 2.0f;//半径
            arrowBounds = arrowBounds
                    - Math.max(
                            (state.arrowWidth * scale / 2.0f),
                            state.strokeWidth / 2.0f);
            arcBounds.set(bounds.centerX() - arrowBounds,
                    bounds.centerY() - arrowBounds,
                    bounds.centerX() + arrowBounds,
                    bounds.centerY() + arrowBounds);
        }
        else {
            arcBounds.set(
                    bounds.centerX() - radius,
                    bounds.centerY() - radius,
                    bounds.centerX() + radius,
                    bounds.centerY() + radius);
        }

        // Trims and rotation are fractions of a turn, so times 360 gives degrees; e.g. start 0.1,
        // end 0.5 and rotation 0.25 give a start of 126 and a sweep of 144.
        final float startAngle = (state.startTrim + state.arcRotation) * 360;
        final float arcSweep = ((state.endTrim + state.arcRotation) * 360) - startAngle;
        final Paint arcPaint = state.arcPaint;
        arcPaint.setColor(state.currentColor);
        // Alpha is applied after the colour so state.alpha overrides the colour's own alpha.
        arcPaint.setAlpha(state.alpha);

        final float inset=state.strokeWidth / 2;

        // Shrinks by half the stroke so the filled circle sits inside the ring, then restores the
        // bounds for the arcs.
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2f, state.circlePaint);
        arcBounds.inset(-inset, -inset);

        // A full ring in the background colour, 2 dp wide, drawn before the moving arc so the arc
        // paints on top.
        Paint p = new Paint();
        p.setColor(state.backgroundColor);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(AppContextHolder.dpToPx((float)2.0));
        canvas.drawArc(arcBounds, 0.0f, 360f, false, p);

        canvas.drawArc(arcBounds, startAngle, arcSweep, false, arcPaint);

        if (state.arrowEnabled) {
            Path arrowPath = state.arrowPath;
            // The path is created once and reused, reset on later frames.
            if (arrowPath == null) {
                arrowPath = new Path();
                state.arrowPath = arrowPath;
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
            }
            else {
                arrowPath.reset();
            }

            final float inset2 = (float) (Math.min(arcBounds.width(), arcBounds.height()) / 2);
            final float v = (state.arrowWidth * scale / 2.0f);
            arrowPath.moveTo(0, 0);
            arrowPath.lineTo(state.arrowWidth * scale, 0);
            arrowPath.lineTo((state.arrowWidth * scale / 2), (state.arrowHeight * scale));
            // Places the triangle at the circle's right edge, centred on the radius and just below
            // the centre line.
            arrowPath.offset(
                    arcBounds.centerX() + inset2 - v,
                    arcBounds.centerY() + (state.strokeWidth / 2));
            arrowPath.close();
            final Paint paint3 = state.arrowPaint;
            paint3.setColor(state.currentColor);
            paint3.setAlpha(state.alpha);
            canvas.save();
            // Rotating to the arc's end angle carries the arrowhead to the arc's tip.
            canvas.rotate(startAngle + arcSweep, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(arrowPath, paint3);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return state.alpha;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * 透明度
     */
    @Override
    public void setAlpha(final int alpha) {
        state.alpha = alpha;
        invalidateSelf();
    }

    /**
     * 颜色过滤
     */
    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        state.arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * 动画开始
     */
    @Override
    public void start() {
        // Cancelling first makes the from-values come from the frame currently shown.
        animator.cancel();
        state.startTrimFrom = state.startTrim;
        state.endTrimFrom = state.endTrim;
        state.arcRotationFrom = state.arcRotation;

        // An arc with length gets a 666 ms finishing pass with running set; a zero-length arc
        // starts fresh with a 1332 ms loop.
        if (state.endTrimFrom != state.startTrimFrom) {
            running = true;
            animator.setDuration(666L);
            animator.start();
        }
        else {
            state.colorIndex = 0;
            state.currentColor = state.colors[0];
            state.startTrimFrom = 0.0f;
            state.endTrimFrom = 0.0f;
            state.arcRotationFrom = 0.0f;
            state.startTrim = 0.0f;
            state.endTrim = 0.0f;
            state.arcRotation = 0.0f;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    /**
     * 动画结束
     */
    @Override
    public void stop() {
        animator.cancel();
        rotation = 0.0f;
        if (state.arrowEnabled) {
            state.arrowEnabled = false;
        }
        // Zeroing every trim and rotation makes the next start take the zero-length branch.
        state.colorIndex = 0;
        state.currentColor = state.colors[0];
        state.startTrimFrom = 0.0f;
        state.endTrimFrom = 0.0f;
        state.arcRotationFrom = 0.0f;
        state.startTrim = 0.0f;
        state.endTrim = 0.0f;
        state.arcRotation = 0.0f;
        invalidateSelf();
    }

}
