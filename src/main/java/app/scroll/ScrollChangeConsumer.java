/*
 * Holds the arguments of one scroll-change event and replays them to each listener that
 * ArrayList.forEach passes to accept, so a delegate can pass one event to its whole listener list.
 * kind picks the listener interface to cast to. An element of another type throws
 * ClassCastException, and kind 0 also needs the view to be a NestedScrollView.
 */
package app.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.function.Consumer;


public final class ScrollChangeConsumer implements Consumer {
    public final View view;
    public final int scrollX;
    public final int scrollY;
    public final int oldScrollX;
    public final int oldScrollY;
    public final int kind;

    /**
     * NestedScrollDelegate passes kind 0, so its listeners and view take the first branch of
     * accept.
     */
    public ScrollChangeConsumer(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int kind) {
        this.kind = kind;
        this.view = view;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.oldScrollX = oldScrollX;
        this.oldScrollY = oldScrollY;
    }

    // kind 0 forwards to nested scroll view listeners, any other kind to plain view listeners
    public final void accept(Object obj) {
        int kind = this.kind;
        int scrollX = this.scrollX;
        int scrollY = this.scrollY;
        int oldScrollX = this.oldScrollX;
        int oldScrollY = this.oldScrollY;
        View view = this.view;
        switch (kind) {
            case 0:
                ((NestedScrollView.OnScrollChangeListener) obj).onScrollChange((NestedScrollView) view, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
            default:
                ((View.OnScrollChangeListener) obj).onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
        }
    }


}
