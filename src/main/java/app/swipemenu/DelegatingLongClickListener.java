/*
 * Forwards a row long-click to delegate, returning false when no delegate is set or the position
 * is -1.
 */
package app.swipemenu;

import android.view.View;

public final class DelegatingLongClickListener implements OnItemLongClickListener {

    public OnItemLongClickListener delegate;

    @Override
    public final boolean onItemLongClick(View view, View itemView, int position) {
        final OnItemLongClickListener delegate = this.delegate;
        return delegate != null && position != -1 ? delegate.onItemLongClick(view, itemView, position) : false;
    }
}
