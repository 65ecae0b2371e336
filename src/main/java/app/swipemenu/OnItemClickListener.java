package app.swipemenu;

import android.view.View;

/** A tap on a row of a SkySwipeRecyclerView. */
public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
