/*
 * Item state listener for swipe lists, with two behaviors picked at construction. Choice 0 ties
 * WorldClockEditActivity's over-scroll to the item state: state 0 turns over-scroll on, state 2
 * turns it off, and any other state leaves it as it is. Any other choice records the state in the
 * target SkySwipeRecyclerView's initState field.
 */
package com.solmevia.clock.ui.activities;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import swipetouch.OnItemStateChangedListener;

import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;

public final class ScrollStateListener implements OnItemStateChangedListener {
    public final int choice;
    public final KeyEvent.Callback target;

    public /* synthetic */ ScrollStateListener(KeyEvent.Callback callback, int i) {
        this.choice = i;
        this.target = callback;
    }

    @Override
    public final void onItemStateChanged(RecyclerView.ViewHolder holder, int i) {
        // The target must be a WorldClockEditActivity for choice 0 and a SkySwipeRecyclerView for
        // any other choice, or the cast fails.
        switch (this.choice) {
            case 0:
                WorldClockEditActivity worldClockEditActivity = (WorldClockEditActivity) this.target;
                Intrinsics.checkNotNullParameter(worldClockEditActivity, "this$0");
                if (i != 0) {
                    if (i != 2) {
                        return;
                    }
                    worldClockEditActivity.getOverScrollLayout().setEnableOverScroll(false);
                    return;
                }
                worldClockEditActivity.getOverScrollLayout().setEnableOverScroll(true);
                return;
            default:
                ((SkySwipeRecyclerView) this.target).initState = i;
                return;
        }
    }
}
