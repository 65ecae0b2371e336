/*
 * Works on the KeyBoardTranslateHelper's shared fields at two points of the inset animation. At
 * onStart, applyImeBounds stores offset and dismissPending from the animation's upper bound, then
 * lifts the view or returns it. At onEnd, updateImeState re-reads the root window's IME inset to
 * confirm that result. The onEnd decision still tests the offset stored at start, so the two must
 * run in that order. Both return early without an active InputMethodManager.
 */
package com.solmevia.skydesign.bottompanel;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import app.clock.helpers.AlarmClockHelper;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Follows the keyboard's inset animation for a bottom panel: its start gives the offset to lift the
 * panel by, and its end moves the panel up or back.
 */
public final class KeyBoardInsetsCallback extends WindowInsetsAnimationCompat.Callback {
    public final KeyBoardTranslateHelper helper;

    public KeyBoardInsetsCallback(KeyBoardTranslateHelper keyBoardTranslateHelper) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.helper = keyBoardTranslateHelper;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        // No per-frame work here: the movement runs on its own ValueAnimator, and the insets pass
        // on unchanged.
        return insets;
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        applyImeBounds(animation, bounds);
        return bounds;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        updateImeState(animation);
    }

    public final void updateImeState(WindowInsetsAnimationCompat animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        KeyBoardTranslateHelper keyBoardTranslateHelper = this.helper;
        InputMethodManager inputMethodManager = keyBoardTranslateHelper.inputMethodManager;
        if (inputMethodManager == null || !inputMethodManager.isActive()) {
            return;
        }
        View view = keyBoardTranslateHelper.view;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // i is the IME bottom inset at the end of the animation; it stays 0 if the root insets or
        // IME insets cannot be read.
        int i = 0;
        if (insets != null) {
            int ime = WindowInsets.Type.ime();
            Insets imeInsets = insets.getInsets(ime);
            if (imeInsets != null) {
                i = imeInsets.bottom;
            }
        }
        // The keyboard counts as small when it is visible and below a quarter of the screen height.
        boolean z = false;
        if (insets != null) {
            int ime2 = WindowInsets.Type.ime();
            if (insets.isVisible(ime2) && i >= 0 && i < Resources.getSystem().getDisplayMetrics().heightPixels * 0.25f) {
                z = true;
            }
        }
        keyBoardTranslateHelper.dismissPending = z;
        // shouldTranslate tests the offset saved by applyImeBounds, not i, so an end event acts
        // only if the start event produced a usable offset.
        if (keyBoardTranslateHelper.shouldTranslate()) {
            keyBoardTranslateHelper.dismissPending = false;
            if (insets != null) {
                // A zero inset means the keyboard is gone, so the view animates back. Otherwise it
                // is lifted, which does nothing while a lift from onStart is still marked as
                // animating.
                if (i == 0) {
                    keyBoardTranslateHelper.animateTranslationBack(true);
                } else {
                    KeyBoardTranslateHelper.animateTranslationUp(keyBoardTranslateHelper);
                }
            }
        }
    }

    public final void applyImeBounds(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        KeyBoardTranslateHelper keyBoardTranslateHelper = this.helper;
        InputMethodManager inputMethodManager = keyBoardTranslateHelper.inputMethodManager;
        if (inputMethodManager == null || !inputMethodManager.isActive()) {
            return;
        }
        Insets imeInsets = bounds.getUpperBound();
        // Keyboard height from the fully shown bounds. For example, bottom 900 and top 0 give 900,
        // and with a 120px navigation bar the stored offset is 780.
        int i = imeInsets.bottom - imeInsets.top;
        View view = keyBoardTranslateHelper.view;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        keyBoardTranslateHelper.offset = i - AlarmClockHelper.getNavigationBarHeight(context);
        // A keyboard taller than the lazily computed maximum sets dismissPending; that offset also
        // fails shouldTranslate, so the view stays put.
        keyBoardTranslateHelper.dismissPending = keyBoardTranslateHelper.offset > keyBoardTranslateHelper.maxKeyboardHeight.getValue().floatValue();
        if (keyBoardTranslateHelper.shouldTranslate()) {
            // The current translation picks the direction: a view at rest is lifted, and one
            // already moved is sent back with animation.
            if (view.getTranslationY() == 0.0f) {
                KeyBoardTranslateHelper.animateTranslationUp(keyBoardTranslateHelper);
            } else {
                keyBoardTranslateHelper.animateTranslationBack(true);
            }
        }
    }
}
