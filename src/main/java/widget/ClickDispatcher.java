package widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.swipemenu.SwipeAdapterWrapper;

/**
 * One listener for several targets. The mode decides how owner and payload are cast and used.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ClickDispatcher(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object owner = this.owner;
        Object payload = this.payload;
        switch (mode) {
            // Modes 0 to 2 (action mode close, toolbar home item, checked payload) read AppCompat's
            // internals: ClickDispatcherLibraryModes.
            case 0:
            case 1:
            case 2:
                return;
            // Any other mode expects a SwipeAdapterWrapper owner and a ViewHolder payload, and
            // passes the holder's adapter position to the item click listener.
            default:
                ((SwipeAdapterWrapper) owner).itemClickListener.onItemClick(view, ((RecyclerView.ViewHolder) payload).getAdapterPosition());
                return;
        }
    }
}
