/*
 * Sets the adapter's drop-down theme only when it differs, comparing with ObjectsCompat.equals,
 * which also counts two nulls as equal.
 */
package widget;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import androidx.core.util.ObjectsCompat;

public abstract class SpinnerThemeUtils {
    public static void applyDropDownViewTheme(ThemedSpinnerAdapter themedSpinnerAdapter, Resources.Theme theme) {
        if (!ObjectsCompat.equals(themedSpinnerAdapter.getDropDownViewTheme(), theme)) {
            themedSpinnerAdapter.setDropDownViewTheme(theme);
        }
    }
}
