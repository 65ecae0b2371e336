/*
 * Copies a ValueAnimator's current float into the helper view's translationY on each frame.
 * KeyBoardTranslateHelper creates it with kind 0 for the return-to-rest animation and kind 1 for
 * the lift, and both branches do the same work.
 */
package com.solmevia.skydesign.bottompanel;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final KeyBoardTranslateHelper helper;

    public TranslationUpdateListener(KeyBoardTranslateHelper keyBoardTranslateHelper, int i) {
        this.kind = i;
        this.helper = keyBoardTranslateHelper;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                KeyBoardTranslateHelper keyBoardTranslateHelper = this.helper;
                Intrinsics.checkNotNullParameter(keyBoardTranslateHelper, "this$0");
                Object animatedValue = valueAnimator.getAnimatedValue();
                // ofFloat animators produce a Float; any other value writes 0, which puts the view
                // back at rest.
                Float f = animatedValue instanceof Float ? (Float) animatedValue : null;
                keyBoardTranslateHelper.view.setTranslationY(f != null ? f.floatValue() : 0.0f);
                return;
            default:
                KeyBoardTranslateHelper keyBoardTranslateHelper2 = this.helper;
                Intrinsics.checkNotNullParameter(keyBoardTranslateHelper2, "this$0");
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                Float f2 = animatedValue2 instanceof Float ? (Float) animatedValue2 : null;
                keyBoardTranslateHelper2.view.setTranslationY(f2 != null ? f2.floatValue() : 0.0f);
                return;
        }
    }
}
