/*
 * Callback SwipeAdapterWrapper hands to each new SwipeMenuLayout as its item-delete listener.
 */
package app.swipemenu;

import android.view.View;

public interface OnItemFullOpenListener {
    void onItemFullOpen(View view, int position, boolean fullOpen);
}
