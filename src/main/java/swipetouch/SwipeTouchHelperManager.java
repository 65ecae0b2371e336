/*
 * Holds one ItemTouchHelper, whose callback is built from the listeners given here, and one
 * OuterTouchHelper, whose touch listener reaches back into this manager to start drags from a
 * row's handle. The setters only change fields or list entries on the shared callback, and each
 * later callback reads the values current at that time.
 */
package swipetouch;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The drag support of a SkySwipeRecyclerView, on androidx's ItemTouchHelper: rows move up and down
 * (long press when enabled, or startDrag), each move is handed to the move listener and each pick-up
 * and release to the state listeners. Swiping sideways is left to the rows' SwipeMenuLayout.
 */
public final class SwipeTouchHelperManager {
    public final int helperType;
    /**
     * This must stay declared above itemTouchHelper. Field initializers run top to bottom, so
     * moving it below would hand the helper a null callback.
     */
    public final Callback defaultCallback = new Callback();
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(defaultCallback);
    public final OuterTouchHelper outerTouchHelper = new OuterTouchHelper(this);

    public SwipeTouchHelperManager(Context context, int helperType) {
        this.helperType = helperType;
    }

    public void addOnItemStateChangedListener(OnItemStateChangedListener listener) {
        defaultCallback.stateListeners.add(listener);
    }

    public void removeItemStateChangedListener(OnItemStateChangedListener listener) {
        defaultCallback.stateListeners.remove(listener);
    }

    public void setOnItemMoveListener(ItemMoveCallback listener) {
        defaultCallback.moveListener = listener;
    }

    public void setOnItemMovementListener(OnItemMovementListener listener) {
        defaultCallback.movementListener = listener;
    }

    public static final class Callback extends ItemTouchHelper.Callback {
        /**
         * This is false until it is set, so by default a row is picked up only through startDrag.
         */
        public boolean longPressDragEnabled;
        public ItemMoveCallback moveListener;
        public OnItemMovementListener movementListener;
        public final ArrayList<OnItemStateChangedListener> stateListeners = new ArrayList<>();

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = movementListener != null
                    ? movementListener.getDragFlags(recyclerView, viewHolder)
                    : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // The swipe flags are 0, so the helper never swipes a row and onSwiped is never
            // reached. Without a movement listener, every row drags both up and down.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Returning false tells ItemTouchHelper that the row did not move. With a listener the
            // answer is true, so that listener must move the row's data itself.
            if (moveListener == null) {
                return false;
            }
            moveListener.onMove(source, target);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The loop runs over a copy, so a listener may remove itself while it is being told.
            // On release the view holder may be null.
            for (OnItemStateChangedListener listener : new ArrayList<>(stateListeners)) {
                listener.onItemStateChanged(viewHolder, actionState);
            }
        }
    }
}
