/*
 * Moves a CoordinatorLayout up by offset while a keyboard is shown and back to rest afterwards,
 * driving translationY through ValueAnimators and TranslationUpdateListener. animating acts as a
 * lifted flag. animateTranslationUp sets it and does nothing while it is set.
 * animateTranslationBack acts only while it is set and clears it, so the two calls alternate. Each
 * new animation cancels the one kept in animator.
 */
package com.solmevia.skydesign.bottompanel;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import anim.EaseInterpolator;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class KeyBoardTranslateHelper {
    public ValueAnimator animator;
    public boolean animating;
    public final View view;
    public boolean enabled;
    public final InputMethodManager inputMethodManager;
    /**
     * Computed once, on the first getValue, and used as the upper limit by shouldTranslate and by
     * the insets callback.
     */
    public final Lazy<Float> maxKeyboardHeight;
    public int offset;
    public boolean dismissPending;
    public boolean shown;

    public KeyBoardTranslateHelper(CoordinatorLayout coordinatorLayout) {
        this.view = coordinatorLayout;
        this.enabled = true;
        this.maxKeyboardHeight = LazyKt.lazy(KeyBoardTranslateHelperMaxKeyBoardHeight.INSTANCE);
        Object systemService = coordinatorLayout.getContext().getSystemService("input_method");
        // Null when the service is missing or of another type; the insets callback then skips all
        // keyboard handling.
        this.inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
    }

    public final void animateTranslationBack(boolean z) {
        if (this.animating) {
            this.animating = false;
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            View view = this.view;
            // true runs a 300 ms eased animation back to 0; false cancels the running animation
            // and snaps translationY to 0 at once.
            if (z) {
                ValueAnimator ofFloat = ValueAnimator.ofFloat(view.getTranslationY(), 0.0f);
                ofFloat.setInterpolator(new EaseInterpolator(5));
                ofFloat.setDuration(300L);
                ofFloat.addUpdateListener(new TranslationUpdateListener(this, 0));
                ofFloat.start();
                this.animator = ofFloat;
                return;
            }
            view.setTranslationY(0.0f);
        }
    }

    // Only offsets above 300px and below the maximum keyboard height move the view.
    public final boolean shouldTranslate() {
        // For example, offset 780 with a 1200px maximum passes, while 250 fails the 300px floor;
        // abs lets a negative offset pass by its size.
        return this.enabled && Math.abs(this.offset) > 300 && Math.abs(this.offset) < this.maxKeyboardHeight.getValue().floatValue();
    }

    public static void animateTranslationUp(KeyBoardTranslateHelper keyBoardTranslateHelper) {
        if (keyBoardTranslateHelper.animating) {
            return;
        }
        keyBoardTranslateHelper.animating = true;
        keyBoardTranslateHelper.shown = true;
        ValueAnimator valueAnimator = keyBoardTranslateHelper.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // A negative translationY moves the view up, so an offset of 780 animates from the current
        // position to -780 over 350 ms.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(keyBoardTranslateHelper.view.getTranslationY(), -(float) keyBoardTranslateHelper.offset);
        ofFloat.setInterpolator(new EaseInterpolator(3));
        ofFloat.setDuration(350L);
        ofFloat.addUpdateListener(new TranslationUpdateListener(keyBoardTranslateHelper, 1));
        ofFloat.start();
        keyBoardTranslateHelper.animator = ofFloat;
    }
}
