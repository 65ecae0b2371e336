package listener;

import android.view.View;

/** Told which row of a popup menu or list was tapped. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
