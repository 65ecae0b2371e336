package com.solmevia.clock.ui.activities;

import android.view.KeyEvent;

import androidx.recyclerview.widget.x1_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import recycler.OnItemStateChangedListener;

import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;

/**
 * choice 0 serves WorldClockEditActivity; other values store the raw state on
 * SkySwipeRecyclerView.
 */
public final class ScrollStateListener implements OnItemStateChangedListener {
    public final int choice;
    public final KeyEvent.Callback target;

    public /* synthetic */ ScrollStateListener(KeyEvent.Callback callback, int i) {
        this.choice = i;
        this.target = callback;
    }

    @Override
    public final void onItemStateChanged(x1_2 holder, int i) {
        switch (this.choice) {
            case 0:
                WorldClockEditActivity worldClockEditActivity = (WorldClockEditActivity) this.target;
                Intrinsics.checkNotNullParameter(worldClockEditActivity, "this$0");
                Lazy lazy = worldClockEditActivity.overScrollLayout;
                // Over-scroll is enabled for state 0 and disabled for state 2. Any other state
                // leaves it unchanged.
                if (i != 0) {
                    if (i != 2) {
                        return;
                    }
                    Object value = lazy.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-overScrollLayout>(...)");
                    ((SkyOverScrollLayout) value).setEnableOverScroll(false);
                    return;
                }
                Object layout = lazy.getValue();
                Intrinsics.checkNotNullExpressionValue(layout, "<get-overScrollLayout>(...)");
                ((SkyOverScrollLayout) layout).setEnableOverScroll(true);
                return;
            default:
                ((SkySwipeRecyclerView) this.target).initState = i;
                return;
        }
    }
}
