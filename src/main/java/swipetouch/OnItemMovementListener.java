package swipetouch;

import androidx.recyclerview.widget.RecyclerView;

/** Says in which directions a row may be dragged (ItemTouchHelper flags). */
public interface OnItemMovementListener {
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
