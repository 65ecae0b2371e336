/*
 * Draws a pill-shaped badge showing a number, a sentinel drawn as three dots when the number is
 * over the maximum, or text, using sizes, colors and paint from BadgeMetrics. setVisibility drives
 * the motion: showing starts an expand animation and hiding starts a collapse whose target
 * visibility is held in pendingVisibility until the scale reaches zero. startAnimation keeps at
 * most one ValueAnimator, cancelling the previous one. onMeasure reports cachedWidth, which stays
 * fixed while a width animation or collapse runs, and collapsed makes exactly one measure pass
 * report zero size.
 */
package com.solmevia.skydesign.badge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.solmevia.clock.R;

import anim.EaseInterpolator;
import app.badge.BadgeAnimatorListener;
import app.badge.BadgeMetrics;

public class BadgeView extends View {
    /**
     * onDraw reads the content to draw from here (text and dotScale), not from this view's text
     * and count fields.
     */
    public final BadgeMetrics badgeStyle;
    /**
     * Starts at -1; onDraw clamps anything at or below zero to 0.
     */
    public int count = -1;  // 红点内显示的数字
    public String text = ""; // 红点内显示的文字
    public final boolean fixedSize = true; // 为 false 时宽度固定为 radius 的两倍
    public boolean expanding = false;
    public boolean hiding = false;
    public boolean updating = false;
    /**
     * Set when the collapse reaches scale 0; onMeasure consumes it once, reports 0 by 0 and clears
     * it.
     */
    public boolean collapsed = false; // Is collapsed after hidden.
    public int pendingVisibility = -1; // 收起动画结束时要应用的可见性，-1 表示无
    /**
     * Set by the width animation; while true onMeasure does not recompute cachedWidth.
     */
    public boolean widthAnimating = false;
    /**
     * At most one animator at a time; startAnimation cancels and drops the old one before creating
     * another.
     */
    public ValueAnimator animator;
    /**
     * The width onMeasure last reported, unless a collapse ended the pass with zero size.
     */
    public int cachedWidth = 0;
    /**
     * Start and end of the width animation, both set in setVisibility before an animation is
     * chosen.
     */
    public int previousWidth;
    public int targetWidth;

    public BadgeView(Context context, AttributeSet attrs) {
        // The ContextThemeWrapper applies the default badge style as a theme overlay; BadgeMetrics
        // is built after super so it gets a constructed view.
        super(new ContextThemeWrapper(context, R.style.SkyBadgeViewDefaultStyle), attrs, 0, 0);
        this.badgeStyle = new BadgeMetrics(this, attrs);
    }

    // 收起动画的更新：缩放到 0 时结束收起并应用挂起的可见性
    public static void onCollapseUpdate(BadgeView view, ValueAnimator animator) {
        if (view.hiding) {
            float scale = (Float) animator.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
            // The collapse animator runs from 1 to 0, so the last frame reaches this branch and
            // ends the collapse.
            if (scale <= 0.0f) {
                view.hiding = false;
                view.collapsed = true;
                int pending = view.pendingVisibility;
                if (pending != -1) {
                    // Goes around this class's setVisibility override, so applying the held
                    // visibility does not start another collapse.
                    view.superSetVisibility(pending);
                    view.pendingVisibility = -1;
                }
                // Needed so onMeasure runs again and sees collapsed, reporting zero size.
                view.requestLayout();
            }
            view.invalidate();
            // Asks for layout only when the wanted width differs from the width last measured.
            if (view.getDesiredWidth() != view.cachedWidth) {
                view.requestLayout();
            }
        }
    }

    /**
     * Non-empty text gives dotWidth. For numbers the maximum check comes first: with maxNumber 99,
     * count 5 gives textY*2 (a circle as wide as the measured height), 42 gives dotWidth, and 150
     * gives doubleDigitWidth; a count from 100 up to maxNumber also gives doubleDigitWidth.
     */
    public int getDesiredWidth() {
        if (text.isEmpty()) {
            if (!fixedSize) {
                return badgeStyle.radius * 2;
            }
            if (count > badgeStyle.maxNumber) {
                return badgeStyle.doubleDigitWidth;
            }
            if (count >= 10) {
                return count < 100 ? badgeStyle.dotWidth : badgeStyle.doubleDigitWidth;
            } else {
                return badgeStyle.textY * 2;
            }
        }
        return badgeStyle.dotWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The initial -1 becomes 0 here; the number shown still comes from badgeStyle.dotScale.
        if (count <= 0) count = 0;
        final Rect bounds = badgeStyle.textBounds;
        final int w = getWidth();
        final int h = getHeight();
        final int cx = (int) (w / 2f);
        final int cy = (int) (h / 2f);
        // A zero-size rect at the center, so textBounds.right equals cx and textBounds.top equals
        // cy in the offsets below.
        bounds.set(cx, cy, cx, cy);

        BadgeMetrics style = badgeStyle;
        String displayText;
        if (style.text.isEmpty()) {
            // A value of 0 or less yields an empty string and nothing is drawn; a value over
            // maxNumber yields the MAX sentinel, drawn as dots further down.
            int number = style.dotScale;
            displayText = number <= 0 ? "" : number > style.maxNumber ? "MAX" : String.valueOf(number);
        } else {
            displayText = style.text;
        }
        if (!TextUtils.isEmpty(displayText)) {
            final View container = style.view;
            final int scrollX = container.getScrollX();
            final int scrollY = container.getScrollY();

            canvas.save();
            // Offsets by the view's scroll position so the badge stays put relative to the visible
            // area.
            canvas.translate(scrollX, scrollY);

            Rect clipBounds = canvas.getClipBounds();
            // Pulls the badge left only when its right edge would pass the clip: cx 20,
            // animatedWidth 30 and clip right 30 give 30 minus 35, so -5, and dx is 15.
            float dx = (float) style.textBounds.right
                    + Math.min(
                            0,
                            clipBounds.right
                                    - ((float) style.textBounds.right
                                            + (style.animatedWidth / 2f)));
            // Pushes the badge down only when its top would rise above the clip: cy 8, textY 10
            // and clip top 0 give 0 minus -2, so 2, and dy is 10.
            float dy = (float) style.textBounds.top
                    + Math.max(
                            0, clipBounds.top - ((float) style.textBounds.top - style.textY));

            canvas.translate(dx, dy);

            final float r = style.textY;
            final Paint paint = style.paint;
            paint.setColor(style.backgroundColor);

            // Width animatedWidth, height 2*textY, corner radius textY, so the ends are round;
            // with animatedWidth equal to 2*textY it is a circle.
            canvas.drawRoundRect(
                    -style.animatedWidth / 2, -style.textY, style.animatedWidth / 2, r, r, r, paint);

            paint.setColor(style.textColor);

            // The baseline at -textHeight/2 minus the ascent, which is negative, centers the text
            // vertically on the origin.
            if (!"MAX".equals(displayText)) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(
                        displayText,
                        0,
                        -style.textHeight / 2f - paint.getFontMetrics().ascent,
                        paint);
            } else {
                // Three dots of equal radius at -gap, 0 and +gap along the center line.
                float radius = style.maxDotRadius;
                canvas.drawCircle(0, 0, radius, paint);
                canvas.drawCircle(-style.maxDotGap, 0, radius, paint);
                canvas.drawCircle(style.maxDotGap, 0, radius, paint);
            }

            canvas.translate(-scrollX, -scrollY);
            // restore drops both translations and the earlier save, leaving the canvas as it was
            // when onDraw began.
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While animating width or collapsing, the width stays as it was so the measured size does
        // not jump mid-animation.
        if (!widthAnimating && !hiding) {
            cachedWidth = getDesiredWidth();
        }
        // Zero size lasts for one pass only; the next measure reports the normal size again.
        if (collapsed) {
            collapsed = false;
            setMeasuredDimension(0, 0);
        } else {
            // Height is always 2*textY, matching the pill drawn in onDraw.
            setMeasuredDimension(cachedWidth, badgeStyle.textY * 2);
        }
    }

    public void setMaxBadgeValue(int max) {
        // Values of 0 or less and 999 or more are ignored, so 998 is the largest accepted; no
        // layout or redraw is requested here.
        if (max <= 0 || max >= 999) return;

        badgeStyle.maxNumber = max;
    }

    @Override
    public void setVisibility(int visibility) {
        int currentVisibility = getVisibility();
        // Showing takes effect at once. Animation runs on a change from not visible or while
        // hiding.
        if (visibility == View.VISIBLE) {
            // Showing applies at once and drops any held visibility, so a collapse still running
            // will not hide the view when it ends.
            super.setVisibility(visibility);
            pendingVisibility = -1;
            // Animates only on a change from not visible, or when a collapse is being interrupted.
            if (currentVisibility != visibility || hiding) {
                if (!TextUtils.isEmpty(text)) {
                    // updating is set just before the check below, so that check passes and the
                    // expand animation starts from dotWidth.
                    updating = true;
                    String temp = text;
                    if (!temp.equals(text) || updating) {
                        String oldText = text;
                        text = temp;
                        if (!TextUtils.isEmpty(temp)) {
                            expanding = TextUtils.isEmpty(oldText);
                            widthAnimating = false;
                            badgeStyle.animatedWidth = badgeStyle.dotWidth;
                            badgeStyle.text = text;
                            if (expanding || hiding || updating) {
                                expanding = true;
                                updating = false;
                                startAnimation(0);
                            }
                        } else {
                            if (!hiding) {
                                collapsed = false;
                                hiding = true;
                                pendingVisibility = -1;
                                startAnimation(1);
                            }
                        }
                    }
                } else {
                    // Number path: with a count above zero the text is cleared, the width moves
                    // from cachedWidth toward getDesiredWidth, and since updating is true the
                    // expand animation runs with animatedWidth set to the target.
                    int oldCount = count;
                    if (oldCount > 0) {
                        updating = true;
                        badgeStyle.text = "";
                        text = "";
                        previousWidth = cachedWidth;
                        count = oldCount;
                        targetWidth = getDesiredWidth();
                        if (oldCount > 0 || count > 0) {
                            int maxNumber = badgeStyle.maxNumber;
                            if (oldCount <= maxNumber || count <= maxNumber) {
                                if (count > 0) {
                                    badgeStyle.dotScale = count;
                                    expanding = oldCount <= 0;
                                    if (expanding || hiding || updating) {
                                        expanding = true;
                                        updating = false;
                                        badgeStyle.animatedWidth = targetWidth;
                                        startAnimation(0);
                                    } else {
                                        setScaleX(1.0f);
                                        setScaleY(1.0f);
                                        if (previousWidth != targetWidth) {
                                            startAnimation(2);
                                        }
                                    }
                                } else {
                                    if (!hiding) {
                                        collapsed = false;
                                        hiding = true;
                                        pendingVisibility = -1;
                                        startAnimation(1);
                                    }
                                }
                            }
                        }
                    } else {
                        // A count of zero or less draws nothing, so the view just becomes visible
                        // without animating.
                        updating = false;
                    }
                }
            }
        } else {
            // When hiding from visible, the requested visibility is held; if a collapse is already
            // running, only the held value changes.
            if (currentVisibility == View.VISIBLE) {
                pendingVisibility = visibility;
                if (!hiding) {
                    // With content shown, the collapse runs and the held visibility is applied at
                    // scale 0; with nothing shown it is applied at once.
                    if (count > 0 || !TextUtils.isEmpty(text)) {
                        collapsed = false;
                        hiding = true;
                        startAnimation(1);
                    } else {
                        super.setVisibility(visibility);
                    }
                }
            } else {
                // Already not visible: no animation, the new value applies directly.
                super.setVisibility(visibility);
            }
        }
    }

    // type: 0 展开，1 收起，2 宽度变化
    public final void startAnimation(int type) {
        // A collapse can still start here because the superclass visibility stays VISIBLE until
        // the collapse applies the held value.
        if (getVisibility() != View.VISIBLE) return;

        BadgeAnimatorListener listener = null;
        if (animator != null) {
            // Cancelling and removing update listeners stop the old animator's frames from
            // reaching this view after it is replaced.
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        switch (type) {
            case 0:
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setInterpolator(new EaseInterpolator(0));
                animator.setDuration(
                        getResources().getInteger(R.integer.sky_design_dynamic_duration_medium3));
                // Expanding clears collapsed and hiding, so onCollapseUpdate ignores later frames
                // and the next measure is not zero size.
                collapsed = false;
                if (hiding) {
                    hiding = false;
                }
                listener = new BadgeAnimatorListener(this, 0);
                break;
            case 1:
                // Runs 1 to 0, the scale range onCollapseUpdate applies and ends on.
                animator = ValueAnimator.ofFloat(1f, 0f);
                animator.setInterpolator(new EaseInterpolator(1));
                animator.setDuration(
                        getResources().getInteger(R.integer.sky_design_dynamic_duration_short3));
                listener = new BadgeAnimatorListener(this, 1);
                break;
            case 2:
                // Integer widths from previousWidth to targetWidth; widthAnimating keeps onMeasure
                // from overwriting cachedWidth meanwhile.
                animator = ValueAnimator.ofInt(previousWidth, targetWidth);
                animator.setInterpolator(new EaseInterpolator(0));
                animator.setDuration(
                        getResources().getInteger(R.integer.sky_design_dynamic_duration_medium2));
                widthAnimating = true;
                listener = new BadgeAnimatorListener(this, 2);
                break;
        }
        // A type other than 0, 1 or 2 leaves animator null, so nothing starts and the old animator
        // stays cancelled.
        if (animator != null) {
            // A repeat count of 0 makes each animation play once.
            animator.setRepeatCount(0);
            animator.addUpdateListener(listener);
            animator.start();
        }
    }

    /**
     * Lets the static collapse callback set visibility through View directly, skipping the
     * animated override above.
     */
    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
