/*
 * Maps the vertical scroll position of the world time scroll view onto the clock view, the sticky
 * header, the local time texts and the top mask, after refreshing the fragment layout on every
 * change. The progress and fade arithmetic matches StopWatchScrollListener, except that there is
 * no translationDelta term.
 */
package com.solmevia.clock.ui.fragments;

import android.view.View;


public final class WorldTimeScrollListener implements View.OnScrollChangeListener {
    public final WorldTimeFragment fragment;
    public final float alphaDistance;
    public final float translationStart;
    public final float translationRange;
    public final float fadeStart;
    public final float fadeDistance;

    public WorldTimeScrollListener(WorldTimeFragment worldTimeFragment, float alphaDistance, float translationStart, float translationRange, float fadeStart, float fadeDistance) {
        this.fragment = worldTimeFragment;
        this.alphaDistance = alphaDistance;
        this.translationStart = translationStart;
        this.translationRange = translationRange;
        this.fadeStart = fadeStart;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public final void onScrollChange(View view, int i, int scrollY, int i3, int i4) {
        WorldTimeFragment worldTimeFragment = fragment;
        worldTimeFragment.refreshLayout();
        View textView = worldTimeFragment.getMDatabind().clockView;
        float f = scrollY;
        // Clock progress, capped at 1 below; e.g. scrollY 50 over a local time translation of 200
        // gives 0.25, and so a scale of 0.8.
        float localTimeTranslation = f / worldTimeFragment.getLocalTimeTranslation();
        float f2 = f / alphaDistance;
        float f3 = 1;
        float min = Math.min(1.0f, localTimeTranslation);
        float min2 = Math.min(f3, f2);
        // Shrink and fade the clock as the list scrolls up
        float f4 = f3 - (0.8f * min);
        textView.setScaleX(f4);
        textView.setScaleY(f4);
        textView.setAlpha(f3 - min2);
        // At full progress the clock sits translationRange / overscrollFactor above
        // translationStart.
        textView.setTranslationY(translationStart - (((translationRange * min) / worldTimeFragment.overscrollFactor)));
        // The sticky header scrolls with the content until it reaches -localTimeTranslation and
        // then stays there.
        worldTimeFragment.getMDatabind().stickyCl.setTranslationY(f < worldTimeFragment.getLocalTimeTranslation() ? 0 - f : 0 - worldTimeFragment.getLocalTimeTranslation());
        View textView2 = worldTimeFragment.getMDatabind().localTimeAmPm;
        float f5 = scrollY;
        float f6 = fadeStart;
        // Both local time texts share one fade ratio floored at 0; e.g. scrollY 120, fadeStart 100
        // and fadeDistance 40 give 0.5.
        float f7 = (f5 - f6) / fadeDistance;
        textView2.setAlpha(f7 < 0.0f ? 0.0f : f7);
        View textView3 = worldTimeFragment.getMDatabind().localTimeTv;
        float f8 = (f5 - f6) / fadeDistance;
        if (f8 < 0.0f) {
            f8 = 0.0f;
        }
        textView3.setAlpha(f8);
        View view2 = worldTimeFragment.getMDatabind().maskTop;
        // The mask becomes opaque only once the fade ratio reaches 1, and is fully transparent
        // before that.
        view2.setAlpha(f8 >= 1.0f ? 1.0f : 0.0f);
    }
}
