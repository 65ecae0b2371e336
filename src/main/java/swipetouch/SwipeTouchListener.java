/*
 * Watches touches on the list before its rows get them. A down press inside a row's visible drag
 * handle starts ItemTouchHelper's drag at once, with no long press.
 */
package swipetouch;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;

/** A touch that goes down on a row's drag handle (the list's dragImageId) picks the row up at once. */
public final class SwipeTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final SwipeTouchHelperManager manager;
    public final OuterTouchHelper helper;

    public SwipeTouchListener(SwipeTouchHelperManager manager, OuterTouchHelper helper) {
        this.manager = manager;
        this.helper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Only the first touch of a gesture counts, and only on a SkySwipeRecyclerView, since the
        // handle id comes from that class.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !(recyclerView instanceof SkySwipeRecyclerView)) {
            return false;
        }
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        int dragImageId = ((SkySwipeRecyclerView) recyclerView).getDragImageId();
        // A value of -1 means the list names no handle. A row without a view of that id also gives
        // null.
        View handle = child == null || dragImageId == -1 ? null : child.findViewById(dragImageId);
        if (handle != null && handle.getVisibility() == View.VISIBLE) {
            int[] handleLocation = new int[2];
            int[] listLocation = new int[2];
            handle.getLocationInWindow(handleLocation);
            recyclerView.getLocationInWindow(listLocation);
            // Turns the touch from list coordinates into the handle's own. With the list at window
            // x 0, the handle at 300 and a touch at x 310, x is 10, which is inside a handle 48
            // wide.
            float x = event.getX() + listLocation[0] - handleLocation[0];
            float y = event.getY() + listLocation[1] - handleLocation[1];
            if (x >= 0 && y >= 0 && x < handle.getWidth() && y < handle.getHeight()) {
                manager.itemTouchHelper.startDrag(recyclerView.getChildViewHolder(child));
            }
        }
        // This is always false, so the list and its rows still get every event while the drag runs
        // alongside.
        return false;
    }
}
