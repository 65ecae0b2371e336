package widget;

import android.view.View;
import android.view.Window;

import animation.ActionModeController;
import callbacks.ClickPayload;
import menu.SimpleMenuItem;

/**
 * ClickDispatcher's modes 0 to 2 and the constructor of mode 1: AppCompat's action mode, toolbar
 * wrapper and menu item internals, which no public API stands for, so this file stays out of the
 * build (compile-excludes.txt). Nothing in the app builds a dispatcher of these modes.
 */
final class ClickDispatcherLibraryModes {

    final int mode;
    final Object owner;
    final Object payload;

    /**
     * Mode 1 builds a menu item from the toolbar's context and title, and it is sent on click.
     */
    ClickDispatcherLibraryModes(ToolbarWrapper wrapper) {
        this.mode = 1;
        this.owner = wrapper;
        this.payload = new SimpleMenuItem(wrapper.toolbar.getContext(), wrapper.title);
    }

    void onClick(View view) {
        int mode = this.mode;
        Object owner = this.owner;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                ((ActionModeController) payload).finish();
                return;
            case 1:
                ToolbarWrapper wrapper = (ToolbarWrapper) owner;
                Window.Callback callback = wrapper.windowCallback;
                // Dispatched only when a window callback is set and the menu is prepared.
                // Otherwise the click is dropped.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (SimpleMenuItem) payload);
                    return;
                }
                return;
            case 2:
                ClickPayload target = (ClickPayload) payload;
                // Mode 2 only throws NullPointerException when the payload is null.
                target.getClass();
                return;
        }
    }
}
