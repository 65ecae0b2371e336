/*
 * Forwards each frame of a ValueAnimator to one of two static SkyPullRefreshLayout handlers,
 * passing the stored layout and the animator so the handler can read the current animated value.
 */
package com.solmevia.appcom.skybasecore.refresh;

import android.animation.ValueAnimator;

public final class PullRefreshAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SkyPullRefreshLayout layout;

    public PullRefreshAnimatorListener(SkyPullRefreshLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int _type = this.type;
        SkyPullRefreshLayout _skyPullRefreshLayout = this.layout;
        // Type 0 selects onHeaderHeightUpdate; every other value, negatives included, selects
        // onHeaderAnimationUpdate.
        switch (_type) {
            case 0:
                SkyPullRefreshLayout.onHeaderHeightUpdate(_skyPullRefreshLayout, animation);
                break;
            default:
                SkyPullRefreshLayout.onHeaderAnimationUpdate(_skyPullRefreshLayout, animation);
                break;
        }
    }
}
