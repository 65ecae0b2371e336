/*
 * Routes a Toolbar's menu events to the MenuCallback held in toolbar.a0, when one is set. With
 * none, a selection reports false and a mode change is not passed on. Before passing on a mode
 * change, it checks whether the presenter at toolbar.c_3.C is missing or not showing its menu.
 */
package widget;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.Iterator;

import menu.BottomPanelHost;
import menu.MenuCallback;

public final class ToolbarMenuCallback implements MenuCallback, FlingAction {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemSelected(BottomPanelHost menu, MenuItem menuItem) {
        MenuCallback callback = this.toolbar.a0;
        if (callback != null) {
            return callback.onMenuItemSelected(menu, menuItem);
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(BottomPanelHost menu) {
        Toolbar toolbar = this.toolbar;
        OverflowMenuPresenter actionMenuPresenter = toolbar.c_3.C;

        // With the presenter absent or its menu hidden, the first entry of toolbar.P.b, if there
        // is one, is handed to androidx.activity.d_2.r.
        if (actionMenuPresenter == null || !actionMenuPresenter.isMenuShowing()) {
            Iterator iterator = toolbar.P.b.iterator();
            if (iterator.hasNext()) {
                androidx.activity.d_2.r(iterator.next());
                throw null;
            }
        }

        MenuCallback callback = this.toolbar.a0;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

}
