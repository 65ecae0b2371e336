package swipemenu;

import app.swipemenu.SwipeMenuConfig;

/** Sets up the swipe menu of each row as it is bound. */
public interface SwipeMenuCreator {
    void create(SwipeMenuConfig config);
}
