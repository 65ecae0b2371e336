/*
 * Static helper that removes a global layout listener by delegating directly to the given
 * ViewTreeObserver.
 */
package widget;

import android.view.ViewTreeObserver;

public abstract class ViewTreeUtils {
    public static void removeGlobalLayoutListener(
            ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        viewTreeObserver.removeOnGlobalLayoutListener(listener);
    }
}
