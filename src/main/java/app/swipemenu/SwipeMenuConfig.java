package app.swipemenu;

import android.content.Context;

import com.solmevia.skydesign.swiperecyclerview.SwipeMenuBuilder;

/**
 * One row's swipe menu, filled by a SwipeMenuCreator at each bind: how many buttons it shows, their
 * icons, whether a full swipe waits for a confirming tap and whether a button click keeps it open.
 */
public final class SwipeMenuConfig {
    public final Context context;
    public SwipeMenuBuilder.MenuMode menuMode = SwipeMenuBuilder.MenuMode.NONE;
    public boolean swipeEnabled = true;
    public Object menuView;
    public boolean needConfirm;
    public boolean keepOpen;
    public final MenuItem firstMenuItem = new MenuItem();
    public final MenuItem secondMenuItem = new MenuItem();

    public SwipeMenuConfig(Context context) {
        this.context = context;
    }

    public void setMenuMode(SwipeMenuBuilder.MenuMode menuMode) {
        this.menuMode = menuMode;
    }

    /** A menu button; a null icon keeps the one the menu layout gives it. */
    public static final class MenuItem {
        public Object icon;
    }
}
