/*
 * Show callback created by FabTranslationCallback after it moves the FAB. onShown only reads the
 * bar held by that originating callback.
 */
package material.bottombar;

import app.fab.FabAnimationCallback;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarFabCallback extends FabAnimationCallback {
    public final FabTranslationCallback callback;

    public BottomAppBarFabCallback(FabTranslationCallback fabTranslationCallback) {
        this.callback = fabTranslationCallback;
    }

    @Override
    public final void onShown() {
        BottomAppBar bottomBar = callback.bar;
        int i = BottomAppBar.s0;
        bottomBar.getClass();
    }
}
