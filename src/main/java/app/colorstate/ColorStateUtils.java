/*
 * Color state list helpers: fixed state arrays, a derived list built from a source list with
 * doubled alpha, a transparent fallback for null, and a test for enabled plus focused, pressed or
 * hovered states.
 */
package app.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class ColorStateUtils {
    public static final int[] STATE_FOCUSED;
    public static final int[] STATE_PRESSED;
    public static final int[] STATE_SELECTED;
    public static final int[] STATE_SELECTED_PRESSED;

    static {
        int[] iArr = {android.R.attr.state_pressed};
        STATE_PRESSED = iArr;
        int[] iArr2 = {android.R.attr.state_focused};
        STATE_FOCUSED = iArr2;
        int[] iArr3 = {android.R.attr.state_selected, android.R.attr.state_pressed};
        STATE_SELECTED_PRESSED = iArr3;
        STATE_SELECTED = new int[]{android.R.attr.state_selected};
    }

    public static ColorStateList buildColorStateList(ColorStateList colorStateList) {
        // Specs are matched in order, so a selected state wins over focused; selected views get
        // the source's selected-and-pressed color, focused ones its focused color, and every other
        // state its pressed color.
        return new ColorStateList(new int[][]{STATE_SELECTED, STATE_FOCUSED, StateSet.NOTHING}, new int[]{resolveStateColor(colorStateList, STATE_SELECTED_PRESSED), resolveStateColor(colorStateList, STATE_FOCUSED), resolveStateColor(colorStateList, STATE_PRESSED)});
    }

    // Looks up the color for the given state and doubles its alpha, capped at 255.
    public static int resolveStateColor(ColorStateList colorStateList, int[] iArr) {
        // A null list yields 0, whose alpha stays 0; alpha 64 becomes 128, and alpha 200 gives
        // 400, which is capped.
        int colorForState = colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        return ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }

    public static ColorStateList nonNullColorList(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(0);
    }

    /**
     * Example: {enabled, pressed} gives true, while {pressed} alone or {enabled} alone gives
     * false.
     */
    public static boolean isInteractiveState(int[] state) {
        boolean enabled = false;
        boolean interactive = false;
        for (int i : state) {
            if (i == android.R.attr.state_enabled) {
                enabled = true;
            } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
