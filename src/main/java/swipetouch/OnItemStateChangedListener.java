package swipetouch;

import androidx.recyclerview.widget.RecyclerView;

/** Hears a row of a SkySwipeRecyclerView being picked up (ItemTouchHelper.ACTION_STATE_DRAG) or let go (ACTION_STATE_IDLE). */
public interface OnItemStateChangedListener {
    void onItemStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
