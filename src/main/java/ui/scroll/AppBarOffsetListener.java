/*
 * Turns app bar offset changes into two flags on a TouchTargetHelper. canIntercept is true only
 * when the offset is at least 0, and canDispatch only when the total scroll range plus the offset
 * is at most 0. For example, with a range of 300, offset -300 gives false and true, while offset 0
 * gives true and false.
 */
package ui.scroll;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

import touch.TouchTargetHelper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TouchTargetHelper listener;

    public AppBarOffsetListener(TouchTargetHelper touchTargetHelper) {
        this.listener = touchTargetHelper;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TouchTargetHelper listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        boolean expanded = verticalOffset >= 0;
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        listener.canIntercept = expanded;
        listener.canDispatch = collapsed;
    }
}
