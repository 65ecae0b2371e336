package ui.scroll;

import com.google.android.material.appbar.AppBarLayout;

import ui.appbar.AppBarListener;

import app.parcel.ArgChecks;

import touch.TouchTargetHelper;

public final class AppBarOffsetListener implements AppBarListener {
    public final TouchTargetHelper listener;

    public AppBarOffsetListener(TouchTargetHelper touchTargetHelper) {
        this.listener = touchTargetHelper;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TouchTargetHelper listener = this.listener;
        ArgChecks.checkNotNullParameter(listener, "$listener");
        boolean expanded = verticalOffset >= 0;
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        listener.canIntercept = expanded;
        listener.canDispatch = collapsed;
    }
}
