/*
 * Drives the per-frame updates of one ValueAnimator for a BadgeView, and the mode picks which
 * animation this listener serves. Mode 0 scales the badge up, mode 1 hands each frame to
 * BadgeView.onCollapseUpdate, and any other mode steps the badge width. The scale and width
 * branches act only while the view's matching flag is set, and they clear that flag on their final
 * value, so frames after that leave the view unchanged.
 */
package app.badge;

import android.animation.ValueAnimator;

import com.solmevia.skydesign.badge.BadgeView;

public final class BadgeAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{

    public final int mode;
    public final BadgeView badgeView;

    public BadgeAnimatorListener(BadgeView badgeView, int mode)
    {
        this.mode = mode;
        this.badgeView = badgeView;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        BadgeView badge = this.badgeView;
        // The animated value must be a Float in mode 0 and an Integer in any mode other than 0 or
        // 1. Any other value type throws ClassCastException at the cast.
        switch (this.mode)
        {
            case 0:
                if (badge.expanding)
                {
                    float scaleFactor = (Float) animation.getAnimatedValue();
                    badge.setScaleX(scaleFactor);
                    badge.setScaleY(scaleFactor);
                    if (scaleFactor >= 1.0F)
                    {
                        badge.expanding = false;
                    }

                    badge.invalidate();
                    // Layout is requested only when the desired width differs from the cached
                    // width, so a frame that only changes the scale costs just a redraw.
                    if (badge.getDesiredWidth() != badge.cachedWidth)
                    {
                        badge.requestLayout();
                    }
                }
                break;
            case 1:
                BadgeView.onCollapseUpdate(badge, animation);
                break;
            default:
                if (badge.widthAnimating)
                {
                    int targetWidth = (Integer) animation.getAnimatedValue();
                    // The frame's width goes into both the view's cachedWidth and the style's
                    // animatedWidth, so both always hold the same value.
                    badge.cachedWidth = targetWidth;
                    badge.badgeStyle.animatedWidth = targetWidth;
                    // The flag clears only on a frame whose value equals targetWidth exactly.
                    if (targetWidth == badge.targetWidth)
                    {
                        badge.widthAnimating = false;
                    }

                    badge.invalidate();
                    badge.requestLayout();
                }
                break;
        }
    }
}
