/*
 * Expands and collapses one menu item's action view inside a Toolbar. Expanding stores the view in
 * toolbar.r and attaches it tagged viewType 2. It then stashes in toolbar.N every other child
 * except toolbar.c_3. Collapsing removes toolbar.r and toolbar.q, re-adds the stashed views and
 * clears the state. expandedItem is the shared state. initForMenu collapses it through the old
 * menu before switching, and updateMenuView collapses it once it is gone from the current menu.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import animation.CollapsibleView;
import menu.BottomPanelHost;
import menu.MenuEntry;
import menu.MenuViewController;
import menu.SubMenuHost;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuViewController {
    public final Toolbar toolbar;
    public BottomPanelHost menu;
    public MenuEntry expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initForMenu(Context context, BottomPanelHost newMenu) {
        BottomPanelHost currentMenu = this.menu;
        if (currentMenu != null) {
            MenuEntry item = this.expandedItem;
            if (item != null) {
                currentMenu.collapseItemActionView(item);
            }
        }
        this.menu = newMenu;
    }

    @Override
    public final boolean collapseItemActionView(MenuEntry item) {
        View view = this.toolbar.r;
        if (view instanceof CollapsibleView) {
            ((CollapsibleView) view).onCollapsed();
        }
        Toolbar toolbar = this.toolbar;
        toolbar.removeView(toolbar.r);
        Toolbar toolbar2 = this.toolbar;
        toolbar2.removeView(toolbar2.q);
        Toolbar toolbar3 = this.toolbar;
        toolbar3.r = null;
        // restore the views hidden while the action view was expanded
        ArrayList hiddenViews = toolbar3.N;
        // Walking N from the end undoes the expand loop's order. Children A, B, C are stashed as
        // C, B, A, and re-adding A, B, C appends them in their original order after the children
        // that stayed.
        for (int index = hiddenViews.size() - 1; index >= 0; index--) {
            toolbar3.addView((View) hiddenViews.get(index));
        }
        hiddenViews.clear();
        this.expandedItem = null;
        this.toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);
        this.toolbar.x();
        return true;
    }

    @Override
    public final void onCloseMenu(BottomPanelHost closedMenu, boolean allMenusClosing) {
    }

    @Override
    public final boolean expandItemActionView(MenuEntry item) {
        this.toolbar.c();
        // toolbar.q is moved under the toolbar first and detached from any other ViewGroup parent,
        // since addView rejects a view that already has a parent.
        ViewParent parent = this.toolbar.q.getParent();
        Toolbar toolbar = this.toolbar;

        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.toolbar.q);
            }
            Toolbar toolbar2 = this.toolbar;
            toolbar2.addView(toolbar2.q);
        }
        // Set before the parent check, so toolbar.r holds the action view even when it is already
        // a child and keeps its existing params.
        toolbar.r = item.getActionView();
        this.expandedItem = item;
        ViewParent parent2 = this.toolbar.r.getParent();
        Toolbar toolbar3 = this.toolbar;
        if (parent2 != toolbar3) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar3.r);
            }
            ToolbarLayoutParams layoutParams = Toolbar.h();
            Toolbar toolbar4 = this.toolbar;
            // keep the vertical gravity bits, align horizontally to start
            layoutParams.gravity = (toolbar4.w & 0x70) | 0x800003;
            // Only a newly attached action view gets fresh params tagged 2, and that tag is what
            // the hiding loop below keeps.
            layoutParams.viewType = 2;
            toolbar4.r.setLayoutParams(layoutParams);
            this.toolbar.addView(this.toolbar.r);
        }
        int childCount = toolbar.getChildCount();
        while(true) {
            // Counting down from the last index keeps removeViewAt from shifting children not yet
            // visited. Each removed child goes to toolbar.N for collapse to restore.
            childCount--;
            if(childCount >= 0) {
                View childAt = toolbar.getChildAt(childCount);
                // Every child must carry ToolbarLayoutParams, or this cast fails.
                if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2) {
                    if (childAt != toolbar.c_3) {
                        toolbar.removeViewAt(childCount);
                        toolbar.N.add(childAt);
                    }
                }
            } else {
                toolbar.requestLayout();
                item.actionViewExpanded = true;
                item.menu.onItemsChanged(false);
                View actionView = toolbar.r;
                if(actionView instanceof CollapsibleView) {
                    ((CollapsibleView) actionView).onExpanded();
                }
                toolbar.x();
                return true;
            }
        }
    }

    @Override
    public final void updateMenuView() {
        // With five items and the expanded one at index 3, the identity scan stops there and
        // nothing changes. If the item is not found, or there is no menu, it is collapsed.
        if (this.expandedItem != null) {
            BottomPanelHost currentMenu = this.menu;
            boolean due = false;
            if (currentMenu != null) {
                int size = currentMenu.items.size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        break;
                    } else if (this.menu.getItem(index) == this.expandedItem) {
                        due = true;
                        break;
                    } else {
                        index++;
                    }
                }
            }
            if (!due) {
                collapseItemActionView(this.expandedItem);
            }
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuHost subMenu) {
        // Submenus are not handled here, so selecting one always reports false.
        return false;
    }

    @Override
    public final boolean hasSubMenus() {
        return false;
    }
}
