/*
 * Resolves theme attributes to resource ids with a fallback, and lists the dynamic theme overlay
 * attribute.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.solmevia.clock.R;

public abstract class ThemeAttributes {
  public static final int[] themeOverlayAttrs = new int[]{
      R.attr.skyDynamicThemeOverlay
  };

  public static int resolveResourceId(Context context, int attribute, int default_id) {
    int result;
    TypedValue val = new TypedValue();
    context.getTheme().resolveAttribute(attribute, val, true);
    // A resourceId of 0 means nothing resolved, so default_id is returned.
    result = val.resourceId;
    return result != 0
        ? result
        : default_id;
  }
}
