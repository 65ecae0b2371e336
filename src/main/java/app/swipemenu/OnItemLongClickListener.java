/*
 * Long-click callback for a row; the boolean result is returned as the click's result.
 */
package app.swipemenu;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, View itemView, int position);
}
