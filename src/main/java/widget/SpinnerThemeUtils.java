package widget;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import compat.ObjectUtils;

public abstract class SpinnerThemeUtils {
    public static void applyDropDownViewTheme(ThemedSpinnerAdapter themedSpinnerAdapter, Resources.Theme theme) {
        // The setter is called only when the theme differs from the current one.
        if (!ObjectUtils.areEqual(themedSpinnerAdapter.getDropDownViewTheme(), theme)) {
            themedSpinnerAdapter.setDropDownViewTheme(theme);
        }
    }
}
