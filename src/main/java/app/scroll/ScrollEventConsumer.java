/*
 * Captures the view and new scroll state of one scroll-state event and passes them to each
 * listener that forEach hands to accept. ListViewScrollDelegate uses kind 0 and
 * RecyclerScrollDelegate kind 1. The view and each element must match the casts for that kind, or
 * accept throws ClassCastException.
 */
package app.scroll;

import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

public final class ScrollEventConsumer implements Consumer {
    public final int kind;
    public final ViewGroup view;
    public final int scrollState;

    public ScrollEventConsumer(ViewGroup viewGroup, int scrollState, int kind) {
        this.kind = kind;
        this.view = viewGroup;
        this.scrollState = scrollState;
    }

    // kind 0 forwards to list view listeners, any other kind to recycler view listeners
    public final void accept(Object obj) {
        int kind = this.kind;
        int scrollState = this.scrollState;
        ViewGroup viewGroup = this.view;
        switch (kind) {
            case 0:
                ((AbsListView.OnScrollListener) obj).onScrollStateChanged((AbsListView) viewGroup, scrollState);
                return;
            default:
                ((RecyclerView.OnScrollListener) obj).onScrollStateChanged((RecyclerView) viewGroup, scrollState);

                return;
        }
    }


}
