package scroll;

/** Told the overscroll offset of a SkyOverScrollLayout or SkyOverScrollRecyclerView. */
public interface OverScrollListener {
    void onOverScroll(int value);
}
