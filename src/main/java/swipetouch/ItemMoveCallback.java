package swipetouch;

import androidx.recyclerview.widget.RecyclerView;

/** A dragged row passed over another one. */
public interface ItemMoveCallback {
    void onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
}
