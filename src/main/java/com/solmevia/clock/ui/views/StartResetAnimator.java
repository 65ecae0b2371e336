package com.solmevia.clock.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import anim.EaseInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.solmevia.appcom.skybasecore.refresh.ActionAnimatorListener;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

/**
 * Runs the slide-and-fade animations that swap an image button and a floating action button.
 * animateSlide moves a view from its resting offset toward the centre while it shrinks and fades
 * out, then runs a callback when the animation ends. animateSlideBack plays the reverse.
 * toResetAnimation hides the image to the left and the action button to the right, and chains an
 * action callback on the button's animation.
 */
public abstract class StartResetAnimator {
    public static void toResetAnimation(SkyTouchEffectImageView imageView, SkyFloatingActionButton button, Function0<Unit> actionCallback) {
        animateSlide(imageView, true, new SkyClockResetHideAction(imageView));
        // animateSlide returns at once for a view already at translationX 0, so it never starts
        // the button animation or its end action. The callback is therefore invoked here directly
        // in that case.
        if (button.getTranslationX() == 0.0f) {
            actionCallback.invoke();
        }
        animateSlide(button, false, new SkyClockResetShowAction(actionCallback, button));
    }

    public static final void animateSlide(ImageView imageView, boolean toLeft, final Function0<Unit> actionCallback) {
        // A view already at 0 is left alone, and its callback never runs through this path.
        if (imageView.getTranslationX() == 0.0f) {
            return;
        }
        int direction = toLeft ? -1 : 1;
        float factor = direction;
        // Travel runs from 0.81 to 0.1 of the measured width, signed by direction. Example: a 200
        // px wide view going left moves from -162 to -20.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, imageView.getMeasuredWidth() * factor * 0.81f, factor * imageView.getMeasuredWidth() * 0.1f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.0f, 0.6f);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.0f, 0.6f);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1.0f, 0.0f);
        ofFloat.setInterpolator(new EaseInterpolator(5));
        ofFloat.setDuration(250L);
        ofFloat2.setInterpolator(new EaseInterpolator(5));
        ofFloat2.setDuration(250L);
        ofFloat3.setInterpolator(new EaseInterpolator(5));
        ofFloat3.setDuration(250L);
        // Alpha has no ease interpolator and lasts 150 ms, so the view is fully faded before the
        // 250 ms slide and scale finish.
        ofFloat4.setDuration(150L);
        AnimatorSet animatorSet = new AnimatorSet();
        // The animator set is given the callback through an ActionAnimatorListener built with mode
        // 1.
        animatorSet.addListener(new ActionAnimatorListener(actionCallback::invoke, 1));
        animatorSet.playTogether(ofFloat, ofFloat4, ofFloat2, ofFloat3);
        animatorSet.start();
    }

    public static final void animateSlideBack(ImageView imageView, boolean toLeft) {
        float factor = toLeft ? -1 : 1;
        float measuredWidth = imageView.getMeasuredWidth() * factor * 0.81f;
        // A view already at its resting offset is skipped, so a repeat call does not restart the
        // animation.
        if (imageView.getTranslationX() == measuredWidth) {
            return;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, factor * imageView.getMeasuredWidth() * 0.1f, measuredWidth);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.6f, 1.0f);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.6f, 1.0f);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.0f, 1.0f);
        ofFloat.setInterpolator(new EaseInterpolator(5));
        ofFloat2.setInterpolator(new EaseInterpolator(5));
        ofFloat3.setInterpolator(new EaseInterpolator(5));
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's 300 ms duration applies to every child. The alpha fade-in keeps the default
        // interpolator, since no ease interpolator is set on it.
        animatorSet.setDuration(300L);
        animatorSet.playTogether(ofFloat, ofFloat4, ofFloat2, ofFloat3);
        animatorSet.start();
    }
}
