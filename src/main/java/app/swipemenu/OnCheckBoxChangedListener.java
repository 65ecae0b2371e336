package app.swipemenu;

/** A row's check box of a SkySwipeRecyclerView was toggled. */
public interface OnCheckBoxChangedListener {
    void onCheckBoxChanged(int position, boolean checked);
}
