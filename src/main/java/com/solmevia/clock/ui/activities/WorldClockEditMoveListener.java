/*
 * Handles a drag-reorder step in the world clock edit list. It swaps two entries in the world
 * clock list held by MelmeVikManager, tells the activity's edit adapter about the move and about
 * both affected rows, and then asks the activity's view model to update positions.
 */
package com.solmevia.clock.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.database.managers.MelmeVikManager;

import swipetouch.ItemMoveCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class WorldClockEditMoveListener implements ItemMoveCallback {
    public final WorldClockEditActivity activity;

    public WorldClockEditMoveListener(WorldClockEditActivity worldClockEditActivity) {
        this.activity = worldClockEditActivity;
    }

    @Override // swipetouch.ItemMoveCallback
    public final void onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNull(source);
        // Both positions are taken relative to the binding adapter. For a drag from row 3 onto row
        // 2, the entries at 3 and 2 are swapped.
        int fromPosition = source.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // The shared list is changed first, so the notifications and updatePositions that follow
        // all see the new order.
        Collections.swap(MelmeVikManager.INSTANCE.getWorldClocks(), fromPosition, toPosition);
        WorldClockEditActivity worldClockEditActivity = this.activity;
        worldClockEditActivity.getMEditAdapter().notifyItemMoved(fromPosition, toPosition);
        // notifyItemMoved only relocates the views. The two notifyItemChanged calls bind both rows
        // again, so moving 0 to 1 rebinds rows 0 and 1 at their new positions.
        worldClockEditActivity.getMEditAdapter().notifyItemChanged(fromPosition);
        worldClockEditActivity.getMEditAdapter().notifyItemChanged(toPosition);
        // The view model is updated only after the list and the adapter already agree on the
        // order.
        worldClockEditActivity.getMViewModel().updatePositions();
    }
}
