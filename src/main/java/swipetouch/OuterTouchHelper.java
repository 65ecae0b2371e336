package swipetouch;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the touch listener that a SkySwipeRecyclerView always carries, and the list it is on. */
public final class OuterTouchHelper {
    public RecyclerView recyclerView;
    public final SwipeTouchListener touchListener;

    public OuterTouchHelper(SwipeTouchHelperManager manager) {
        this.touchListener = new SwipeTouchListener(manager, this);
    }
}
