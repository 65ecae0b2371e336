/*
 * Chooses tint color lists for AppCompat drawable resource ids and builds a few derived drawables.
 * The constructor fills six Object fields with int arrays of drawable ids. getTintList tests
 * single ids first, then three of those arrays through containsResource, and returns null for an
 * id that matches nothing. The static helpers need no instance: createButtonColorStateList turns
 * one base color into a four-state list, createRatingDrawable builds a three-layer star drawable
 * at a given size, and setTintFilter applies a color filter to a mutated drawable.
 */
package app.alarm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.solmevia.clock.R;

import graphics.ColorUtil;
import res.ThemeColors;
import widget.DrawableManager;
import widget.DrawableTinting;
import widget.DrawableUtil;
import widget.ThemeAttributes;

/**
 * The drawable id groups used for tinting that were merged into AlarmDao (an AppCompat resource
 * manager copy that reads library internals); it stays out of the build.
 */
public final class AlarmDaoTintGroups {

    /**
     * Despite their names, each of these fields holds an int[] of drawable resource ids. They are
     * typed Object, so readers must cast them, as getTintList does.
     */
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;
    public final Object updateAdapter;
    public final Object deleteByIdStatement;
    public final Object deleteAllStatement;

    public AlarmDaoTintGroups() {
        this.database = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        // getTintList maps the ids in insertAdapter to the theme's colorControlNormal list.
        this.insertAdapter = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.deleteAdapter = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.updateAdapter = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        // In getTintList, deleteByIdStatement ids get abc_tint_default and deleteAllStatement ids
        // get abc_tint_btn_checkable.
        this.deleteByIdStatement = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.deleteAllStatement = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * This is a linear scan with an early exit. An empty array gives false, duplicate ids change
     * nothing, and a null array throws.
     */
    public static boolean containsResource(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    public static ColorStateList createButtonColorStateList(Context context, int i) {
        // ColorStateList picks the first state set that matches, so order matters. Disabled wins
        // over pressed, pressed wins over focused, and EMPTY_STATE_SET, which matches anything,
        // comes last with the plain base color i. The disabled color comes from colorButtonNormal
        // whatever i is. Pressed and focused both combine colorControlHighlight with i through
        // ColorUtil.composite.
        int[][] iArr = new int[4][];
        int[] iArr2 = new int[4];
        int c = ThemeAttributes.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int b = ThemeAttributes.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        iArr[0] = ThemeAttributes.DISABLED_STATE_SET;
        iArr2[0] = b;
        iArr[1] = ThemeAttributes.PRESSED_STATE_SET;
        iArr2[1] = ColorUtil.composite(c, i);
        iArr[2] = ThemeAttributes.FOCUSED_STATE_SET;
        iArr2[2] = ColorUtil.composite(c, i);
        iArr[3] = ThemeAttributes.EMPTY_STATE_SET;
        iArr2[3] = i;
        return new ColorStateList(iArr, iArr2);
    }

    public static LayerDrawable createRatingDrawable(DrawableManager drawableManager, Context context, int i) {
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        BitmapDrawable bitmapDrawable3;
        // i is a dimension resource id, and its pixel size is the side of each star square.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable e = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable e2 = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        // The drawable is reused only when it is already a BitmapDrawable of exactly that size on
        // both axes. Anything else is drawn into a fresh ARGB_8888 bitmap of side × side, so a 48
        // px dimension always gives 48 × 48 layers.
        if (!(e instanceof BitmapDrawable) || e.getIntrinsicWidth() != dimensionPixelSize || e.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            e.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            e.draw(canvas);
            // Two BitmapDrawables share the one bitmap, so the tile mode set on the progress layer
            // leaves the background layer untouched.
            bitmapDrawable2 = new BitmapDrawable(createBitmap);
            bitmapDrawable3 = new BitmapDrawable(createBitmap);
        } else {
            BitmapDrawable bitmapDrawable4 = (BitmapDrawable) e;
            bitmapDrawable3 = new BitmapDrawable(bitmapDrawable4.getBitmap());
            bitmapDrawable2 = bitmapDrawable4;
        }
        // Only the progress layer repeats along x; the background and secondary layers keep the
        // default, untiled mode.
        bitmapDrawable3.setTileModeX(Shader.TileMode.REPEAT);
        if (!(e2 instanceof BitmapDrawable) || e2.getIntrinsicWidth() != dimensionPixelSize || e2.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            e2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            e2.draw(canvas2);
            bitmapDrawable = new BitmapDrawable(createBitmap2);
        } else {
            bitmapDrawable = (BitmapDrawable) e2;
        }
        // The layer indexes fix the ids set below: 0 is the full star as background, 1 the half
        // star as secondaryProgress, and 2 the repeating full star as progress.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable2, bitmapDrawable, bitmapDrawable3});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void setTintFilter(Drawable drawable, int i, PorterDuff.Mode mode) {
        Rect rect = DrawableUtil.INSETS_NONE;
        // mutate() comes first so that the filter lands on this drawable's own state rather than
        // on state it may share with other drawables from the same resource. A null mode falls
        // back to DrawableTinting.DEFAULT_TINT_MODE.
        drawable.mutate().setColorFilter(DrawableTinting.createColorFilter(i, mode == null ? DrawableTinting.DEFAULT_TINT_MODE : mode));
    }

    /**
     * The checks run in a fixed order: exact ids, then the insertAdapter, deleteByIdStatement and
     * deleteAllStatement groups, then the seekbar thumb. An id matching none of them gets null,
     * meaning no tint list.
     */
    public final ColorStateList getTintList(Context context, int i) {
        if (i == R.drawable.abc_edit_text_material) {
            return ThemeColors.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return ThemeColors.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList d = ThemeAttributes.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful colorSwitchThumbNormal list lends its own disabled and default colors. A
            // null or stateless one falls back to the attribute's disabled variant and plain
            // color. The checked state always uses colorControlActivated.
            if (d == null || !d.isStateful()) {
                iArr[0] = ThemeAttributes.DISABLED_STATE_SET;
                iArr2[0] = ThemeAttributes.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                iArr[1] = ThemeAttributes.CHECKED_STATE_SET;
                iArr2[1] = ThemeAttributes.getThemeAttrColor(context, R.attr.colorControlActivated);
                iArr[2] = ThemeAttributes.EMPTY_STATE_SET;
                iArr2[2] = ThemeAttributes.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                iArr[0] = ThemeAttributes.DISABLED_STATE_SET;
                iArr2[0] = d.getColorForState(iArr[0], 0);
                iArr[1] = ThemeAttributes.CHECKED_STATE_SET;
                iArr2[1] = ThemeAttributes.getThemeAttrColor(context, R.attr.colorControlActivated);
                iArr[2] = ThemeAttributes.EMPTY_STATE_SET;
                iArr2[2] = d.getDefaultColor();
            }
            return new ColorStateList(iArr, iArr2);
        }
        // The three button kinds share createButtonColorStateList and differ only in base color:
        // colorButtonNormal, 0 for borderless, or colorAccent.
        if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonColorStateList(context, ThemeAttributes.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (i == R.drawable.abc_btn_borderless_material) {
            return createButtonColorStateList(context, 0);
        }
        if (i == R.drawable.abc_btn_colored_material) {
            return createButtonColorStateList(context, ThemeAttributes.getThemeAttrColor(context, R.attr.colorAccent));
        }
        if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
            return ThemeColors.getColorStateList(context, R.color.abc_tint_spinner);
        }
        if (containsResource((int[]) insertAdapter, i)) {
            return ThemeAttributes.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (containsResource((int[]) deleteByIdStatement, i)) {
            return ThemeColors.getColorStateList(context, R.color.abc_tint_default);
        }
        if (containsResource((int[]) deleteAllStatement, i)) {
            return ThemeColors.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (i == R.drawable.abc_seekbar_thumb_material) {
            return ThemeColors.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }
}
