package com.solmevia.appcom.skybasecore.refresh;

/**
 * PullRefreshAnimatorAdapter's mode 0: at the end of the animation it resets the pull-refresh
 * layout. SkyPullRefreshLayout, the UI library's pull-refresh widget, is not in the tree and nothing
 * in the app places or builds one, so this part stays out of the build (compile-excludes.txt) with
 * PullRefreshAnimatorListener, its header animation listener.
 */
final class PullRefreshAnimatorAdapterRefreshMode {

    static void onAnimationEnd(Object target) {
        SkyPullRefreshLayout layout = (SkyPullRefreshLayout) target;
        SkyPullRefreshLayout.resetState(layout);
    }
}
