package widget;

import android.view.View;
import android.view.Window;

import animation.ActionModeController;
import callbacks.ClickPayload;
import menu.SimpleMenuItem;
import app.swipemenu.SwipeAdapterWrapper;

/**
 * One listener for several targets. The mode decides how owner and payload are cast and used.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ClickDispatcher(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Mode 1 builds a menu item from the toolbar's context and title, and it is sent on click.
     */
    public ClickDispatcher(ToolbarWrapper wrapper) {
        this.mode = 1;
        this.owner = wrapper;
        this.payload = new SimpleMenuItem(wrapper.toolbar.getContext(), wrapper.title);
    }

    @Override
    public final void onClick(View view) {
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
            // Any mode other than 0 to 2 expects a SwipeAdapterWrapper owner and an x1_2 payload,
            // and passes payload.d() to the item click listener.
            default:
                ((SwipeAdapterWrapper) owner).itemClickListener.onItemClick(view, ((androidx.recyclerview.widget.x1_2) payload).d());
                return;
        }
    }
}
