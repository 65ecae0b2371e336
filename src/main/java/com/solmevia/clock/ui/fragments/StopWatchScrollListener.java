/*
 * Maps the vertical scroll position of a stopwatch scroll view onto the dial container, the sticky
 * header, two digit text views and the top mask. Two progress ratios, each capped at 1, drive the
 * dial's scale, alpha and translation. A separate fade ratio built from fadeStart and fadeDistance
 * drives the text alphas and the mask.
 */
package com.solmevia.clock.ui.fragments;

import android.view.View;


public final class StopWatchScrollListener implements View.OnScrollChangeListener {
    public final StopWatchFragment fragment;
    public final float alphaDistance;
    public final float translationStart;
    public final float translationRange;
    public final float translationDelta;
    public final float fadeStart;
    public final float fadeDistance;

    public StopWatchScrollListener(StopWatchFragment stopWatchFragment, float alphaDistance, float translationStart, float translationRange, float translationDelta, float fadeStart, float fadeDistance) {
        this.fragment = stopWatchFragment;
        this.alphaDistance = alphaDistance;
        this.translationStart = translationStart;
        this.translationRange = translationRange;
        this.translationDelta = translationDelta;
        this.fadeStart = fadeStart;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public final void onScrollChange(View view, int i, int scrollY, int i3, int i4) {
        StopWatchFragment stopWatchFragment = fragment;
        float f = scrollY;
        // Dial progress; e.g. scrollY 100 over a digit translation of 200 gives 0.5, which becomes
        // a scale of 1 - 0.8 * 0.5 = 0.6 below.
        float digitTranslation = f / stopWatchFragment.getDigitTranslation();
        float f2 = f / alphaDistance;
        float f3 = 1;
        float min = Math.min(1.0f, digitTranslation);
        float min2 = Math.min(f3, f2);
        // Shrink and fade the stopwatch dial as the list scrolls up
        float f4 = f3 - (0.8f * min);
        View frameLayout = stopWatchFragment.getMDatabind().stopWatchViewContainer;
        frameLayout.setScaleX(f4);
        frameLayout.setScaleY(f4);
        frameLayout.setAlpha(f3 - min2);
        float f5 = translationStart - (((translationRange * min) / stopWatchFragment.overscrollFactor));
        float f6 = translationDelta;
        // At full progress the dial sits translationRange / overscrollFactor above
        // translationStart, shifted further by translationDelta.
        frameLayout.setTranslationY((min * f6) + f5);
        // The sticky header tracks -scrollY until scrollY reaches the digit translation, and then
        // stays at -digitTranslation.
        stopWatchFragment.getMDatabind().stickyCl.setTranslationY(f < stopWatchFragment.getDigitTranslation() ? 0 - f : 0 - stopWatchFragment.getDigitTranslation());
        View textView = stopWatchFragment.getMDatabind().stopWatchTimeDigitTextView;
        float f7 = scrollY;
        float f8 = fadeStart;
        // Fade ratio; e.g. scrollY 175 with fadeStart 150 and fadeDistance 50 gives 0.5. The ratio
        // is floored at 0 but not capped at 1.
        float f9 = (f7 - f8) / fadeDistance;
        textView.setAlpha(f9 < 0.0f ? 0.0f : f9);
        View view2 = stopWatchFragment.getMDatabind().maskTop;
        // The mask is either fully opaque or fully transparent, switching on only when the fade
        // ratio reaches 1.
        view2.setAlpha(f9 >= 1.0f ? 1.0f : 0.0f);
        View textView2 = stopWatchFragment.getMDatabind().stopWatchMarkTimeDigitTextView;
        float f10 = (f7 - f8) / fadeDistance;
        if (f10 < 0.0f) {
            f10 = 0.0f;
        }
        textView2.setAlpha(f10);
    }
}
