/*
 * Draws a text button whose colors come from a table keyed by button type and whose size metrics
 * come from a table keyed by size type. The constructor fills both tables, reads the size and
 * button type from styled attributes, then calls loadAttributes to resolve each metric against the
 * size defaults and build the spinner, and applyAttributes to push those values into the view.
 * Drawing takes one of three paths: type 6 paints a left-to-right progress fill from an offscreen
 * bitmap that onSizeChanged prepares; loading mode draws a spinner beside the text; any other
 * state uses ordinary text drawing. setSizeType reruns both loading steps, while setButtonType
 * only reapplies alpha and colors.
 */
package com.solmevia.skydesign.textbutton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.solmevia.clock.R;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectButton;

import androidx.activity.PostedTask;

import app.styles.StyleableIds;

import app.spinner2.ButtonSizeConfig;
import app.spinner2.Padding;
import app.spinner2.RingState;
import app.spinner2.SpinnerDrawable;

import theme.ThemeAttributes;

import ui.scroll.ScreenInterpolator;

import util.AppContextHolder;

import graphics.ColorAlphaUtils;

public class SkyTextButton extends SkyTouchEffectButton {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final Resources resources;
    public final RectF bounds;
    public int minHeight;
    public boolean allCaps;
    /**
     * 17 is Gravity.CENTER, that is, horizontal and vertical centering combined.
     */
    public int gravity = 17;
    public int paddingStart;
    public int paddingEnd;
    public int paddingTop;
    public int paddingBottom;
    public float textSize;
    public int minWidth;
    public float cornerRadius;
    public boolean lengthLimited;
    public boolean clickableFlag;
    public Drawable background;
    public int textColor;
    /**
     * Key into styleMap, valid from 0 to 6; 6 is the progress type that setProgress requires.
     */
    public int buttonType = 3;
    /**
     * Key into stateMap: 0 selects the small metrics and 1 the normal ones.
     */
    public int sizeType = 1;
    public boolean enabledState = true;
    /**
     * Alpha from 0 to 255 that is folded into the text color; updateAlpha lowers it to 76 for
     * disabled buttons of types 1, 2 and 5.
     */
    public int guidelineBegin = 255;
    public boolean loadingEnabled = false;
    /**
     * Maps each button type to a Padding whose left, top, right and bottom hold color resource ids
     * for background, text, progress and indicator.
     */
    public final ArrayMap styleMap;
    /**
     * Maps each size type to the ButtonSizeConfig whose values serve as defaults in
     * loadAttributes.
     */
    public final SparseArray stateMap;
    public SpinnerDrawable loadingIcon = null;
    /**
     * Both iconSize and iconSpacing are in dp and go through dpToPx before use.
     */
    public int iconSize = 12;
    public final int iconSpacing;
    /**
     * Offscreen bitmap the size of the view, filled with type 6's progress color and drawn clipped
     * to the filled width.
     */
    public Bitmap buffer;
    /**
     * Percentage from 0 to 100, used only when buttonType is 6.
     */
    public float progress = 0.0f;
    public final AttributeSet attrs;
    public final int defStyleAttr;
    /**
     * Becomes true only in setSizeType; until then adjustWidth leaves the layout width alone.
     */
    public boolean sizeTypeSet = false;

    public SkyTextButton(Context context, AttributeSet attrs) {
        // Wrapping the context in SkyTextButtonNormal gives the default style a theme to resolve
        // against.
        super(
                new ContextThemeWrapper(context, R.style.SkyTextButtonNormal),
                attrs,
                R.attr.textButtonStyle);
        this.iconSpacing = 10;
        this.styleMap = new ArrayMap();
        this.stateMap = new SparseArray();
        this.context = this.getContext();
        this.resources = this.context.getResources();
        this.bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.attrs = attrs;
        this.defStyleAttr = R.attr.textButtonStyle;

        // Each lookup yields a color resource id, from the theme attribute or the fallback
        // resource; the ids are stored, and getColor turns them into colors only at draw time.
        int idBgDone = ThemeAttributes.resolveResourceId(
                this.getContext(),
                R.attr.skyColorBgDone,
                R.color.sky_design_dynamic_color_bgDone);
        int textSolid = ThemeAttributes.resolveResourceId(
                this.getContext(),
                R.attr.skyColorTextSolid,
                R.color.sky_design_dynamic_color_textSolid);
        int idIndicator = ThemeAttributes.resolveResourceId(
                this.getContext(),
                R.attr.skyColorIndicatorDefault,
                R.color.sky_design_dynamic_color_indicatorDefault);
        int idBgBaseWeak = ThemeAttributes.resolveResourceId(
                this.getContext(),
                R.attr.skyColorBgBaseWeak,
                R.color.sky_design_dynamic_color_bgBaseWeak);
        int idTextError = ThemeAttributes.resolveResourceId(
                this.getContext(),
                R.attr.skyColorTextError,
                R.color.sky_design_dynamic_color_textError);
        int idTextPrimary = ThemeAttributes.resolveResourceId(
                this.getContext(),
                R.attr.skyColorTextPrimary,
                R.color.sky_design_dynamic_color_textPrimary);

        // Color resources per button type: background, text, progress, indicator.
        int[] intColors = {idBgDone, textSolid, textSolid, idIndicator};
        // For example, type 0 gets a bgDone background with textSolid text and progress color.
        this.putStateColors(intColors, 0);
        int[] intColors2 = {idBgBaseWeak, idBgDone, idBgDone, idIndicator};
        this.putStateColors(intColors2, 1);
        int[] intColors3 = {idBgBaseWeak, idTextError, idTextError, idIndicator};
        this.putStateColors(intColors3, 2);
        int[] intColors4 = {R.color.sky_base_transparent, idBgDone, idBgDone, idIndicator};
        this.putStateColors(intColors4, 3);
        int[] intColors5 = {R.color.sky_base_transparent, idTextError, idTextError, idIndicator};
        this.putStateColors(intColors5, 4);
        int[] intColors6 = {idBgBaseWeak, idTextPrimary, idTextPrimary, idIndicator};
        this.putStateColors(intColors6, 5);
        // Type 6 uses textSolid as the text color over the fill and bgDone as the fill color;
        // bgDone is also the text color on the unfilled part.
        int[] intColors7 = {idBgBaseWeak, textSolid, idBgDone, idBgBaseWeak};
        this.putStateColors(intColors7, 6);

        // The small size defaults to a length-limited label and takes separate paddings for each
        // side, plus the small theme radius.
        this.stateMap.put(
                0,
                new ButtonSizeConfig(
                        this.resources.getDimensionPixelSize(
                                R.dimen.solmevia_textbutton_text_size_small),
                        true,
                        this.getDimensionPx(R.dimen.solmevia_textbutton_min_width_small),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_min_height_small),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding_start_small),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding_end_small),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding_top_small),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding_bottom_small),
                        this.getDimensionPx(
                                ThemeAttributes.resolveResourceId(
                                        this.getContext(),
                                        R.attr.skyRadiusSmall,
                                        R.dimen.sky_default_radius_small))));
        // The normal size uses one padding value on all four sides, the middle theme radius, and
        // no length limit.
        this.stateMap.put(
                1,
                new ButtonSizeConfig(
                        this.resources.getDimensionPixelSize(
                                R.dimen.solmevia_textbutton_text_size),
                        false,
                        this.getDimensionPx(R.dimen.solmevia_textbutton_min_width),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_min_height),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding),
                        this.getDimensionPx(R.dimen.solmevia_textbutton_padding),
                        this.getDimensionPx(
                                ThemeAttributes.resolveResourceId(
                                        this.getContext(),
                                        R.attr.skyRadiusMiddle,
                                        R.dimen.sky_default_radius_middle))));
        // Size and button type must be known before loadAttributes, which picks its defaults from
        // stateMap by sizeType.
        TypedArray ta = this.context.obtainStyledAttributes(this.attrs, StyleableIds.attrIds26,
                this.defStyleAttr, R.style.SkyTextButtonNormal);
        try {
            this.sizeType = ta.getInt(20, 1);
            this.buttonType = ta.getInt(21, 3);
        } finally {
            ta.recycle();
        }
        // Loading must come first: applyAttributes only copies fields that loadAttributes fills.
        this.loadAttributes();
        this.applyAttributes();
    }

    public final void putStateColors(int[] colors, int buttonType) {
        // Copies up to four ids; an array shorter than four throws partway, and the caught
        // exception leaves the remaining slots as new Padding() set them, with the entry still
        // stored.
        Padding padding = new Padding();
        try {
            padding.left = colors[0];
            padding.top = colors[1];
            padding.right = colors[2];
            padding.bottom = colors[3];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        this.styleMap.put(buttonType, padding);
    }

    public final int getDimensionPx(int resId) {
        // Casts the float dimension, so 10.7 px becomes 10; text sizes instead use
        // getDimensionPixelSize.
        return (int) this.resources.getDimension(resId);
    }

    public final void loadAttributes() {
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                StyleableIds.attrIds26,
                defStyleAttr,
                R.style.SkyTextButtonNormal);
        try {
            allCaps = ta.getBoolean(13, false);
            gravity = ta.getInt(2, 17);
            textColor = ta.getColor(1, 0);
            background = ta.getDrawable(3);
            clickableFlag = ta.getBoolean(6, true);
            // stateMap holds only keys 0 and 1, so sizeType must be one of them for config to be
            // non-null.
            ButtonSizeConfig config = (ButtonSizeConfig) stateMap.get(sizeType);
            // An attribute set in XML or style wins; otherwise the value for the current size type
            // is used.
            cornerRadius = ta.getDimension(19, config.radius);
            textSize = ta.getDimensionPixelSize(0, config.textSize);
            lengthLimited = ta.getBoolean(23, config.lengthLimited);
            // getLayoutDimension also accepts match_parent and wrap_content, which come back as
            // their negative constants.
            minWidth = ta.getLayoutDimension(11, config.minWidth);
            minHeight = ta.getLayoutDimension(12, config.minHeight);
            paddingStart = ta.getLayoutDimension(15, config.paddingStart);
            paddingEnd = ta.getLayoutDimension(16, config.paddingEnd);
            paddingTop = ta.getLayoutDimension(4, config.paddingTop);
            paddingBottom = ta.getLayoutDimension(5, config.paddingBottom);
            // A fresh spinner is built on each load and replaces the previous one.
            SpinnerDrawable icon = new SpinnerDrawable(context);
            loadingIcon = icon;
            float density = icon.resources.getDisplayMetrics().density;
            // With density 2 this gives a 5 px stroke, a 15 px inset and a 20 x 10 px arrow.
            float strokeWidth = 2.5f * density;
            RingState ring = icon.state;
            ring.strokeWidth = strokeWidth;
            ring.arcPaint.setStrokeWidth(strokeWidth);
            ring.inset = 7.5f * density;
            ring.colorIndex = 0;
            ring.currentColor = ring.colors[0];
            ring.arrowWidth = (int) (10.0f * density);
            ring.arrowHeight = (int) (5.0f * density);
            icon.invalidateSelf();
            float screenScale = ScreenInterpolator.density;
            // Replaces the stroke set above with AppContextHolder.dpToPx(2.0f).
            float thinStroke = AppContextHolder.dpToPx(2.0f);
            RingState thinRing = loadingIcon.state;
            thinRing.strokeWidth = thinStroke;
            thinRing.arcPaint.setStrokeWidth(thinStroke);
            loadingIcon.invalidateSelf();
            // Bounds start at the origin; drawButton moves the canvas to the spot where the
            // spinner belongs.
            loadingIcon.setBounds(0, 0, loadingIcon.getMinimumWidth(), loadingIcon.getMinimumHeight());
            iconSize = 12;
        } finally {
            ta.recycle();
        }
    }

    public final void adjustWidth() {
        // Runs as the body of onAttachedToWindow, so the superclass attach must happen first.
        super.onAttachedToWindow();
        if (!sizeTypeSet) {
            return;
        }
        if (sizeType == 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            CharSequence text = getText();
            int width;
            // Under 5 characters the width follows the text. For example, 40 px of text with 12 px
            // padding on each side and a 20 px spinner gives max(84, minWidth).
            if (text.length() < 5) {
                int textWidth = (int) Layout.getDesiredWidth(text, getPaint());
                width = textWidth + paddingStart + paddingEnd;
                layoutParams.width = Math.max(loadingIcon.getMinimumWidth() + width, minWidth);
            } else {
                // At 5 characters or more the width ignores the text: with minWidth 100, 12 px
                // paddings and a 20 px spinner it is 144.
                width = minWidth + paddingStart + paddingEnd;
                layoutParams.width = loadingIcon.getMinimumWidth() + width;
            }
            setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Other sizes always follow the text width plus paddings and spinner width, never
            // going below minWidth.
            int width = (int) Layout.getDesiredWidth(getText(), getPaint()) + paddingStart + paddingEnd;
            layoutParams.width = Math.max(loadingIcon.getMinimumWidth() + width, minWidth);
            setLayoutParams(layoutParams);
        }
    }

    public final void updateBitmap(int w, int h, int oldW, int oldH) {
        // Runs as the body of onSizeChanged; it reads the measured size rather than w and h.
        super.onSizeChanged(w, h, oldW, oldH);
        // Bitmap.createBitmap rejects zero or negative dimensions, so an unmeasured view keeps its
        // old buffer.
        if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            return;
        }
        bounds.set(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        if (buffer == null
                || buffer.getWidth() != getMeasuredWidth()
                || buffer.getHeight() != getMeasuredHeight()) {
            // A new bitmap is made only when the size differs, so repeated layouts at the same
            // size reuse it.
            buffer = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            // The bitmap always takes type 6's progress color, whatever the current type is.
            Padding padding = (Padding) styleMap.get(6);
            if (padding != null) {
                Drawable colorDrawable = new ColorDrawable(context.getColor(padding.right));
                Canvas canvas = new Canvas(buffer);
                colorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                colorDrawable.draw(canvas);
            }
        }
    }

    public final void drawButton(Canvas canvas) {
        float textWidth;
        float x;
        if (buttonType == 6) {
            // The fill edge follows the progress: 40 percent of a 200 px wide view puts the right
            // edge at 80.
            bounds.right = (progress / 100.0f) * getMeasuredWidth();
            Padding padding = (Padding) styleMap.get(buttonType);
            if (padding != null) {
                int baseline = getBaseline();
                textWidth = getPaint().measureText(getText(), 0, getText().length());
                Paint paint = getPaint();
                // tnum selects tabular digits, so a changing percentage keeps a steady width.
                paint.setFontFeatureSettings("tnum");
                paint.setColor(context.getColor(padding.right));
                // First pass: the whole label, centered, in the progress color over the unfilled
                // background.
                canvas.drawText(getText().toString(), (getWidth() - textWidth) / 2.0f, baseline, paint);
                // The layer is clipped to the filled part; the bitmap and the second pass of the
                // text land only there, so the text changes color at the fill edge.
                int saved = canvas.saveLayer(bounds, null);
                if (buffer != null) {
                    canvas.drawBitmap(buffer, 0.0f, 0.0f, null);
                }
                paint.setColor(context.getColor(padding.top));
                canvas.drawText(getText().toString(), (getWidth() - textWidth) / 2.0f, baseline, paint);
                canvas.restoreToCount(saved);
            }
            return;
        }
        if (loadingEnabled) {
            // In the small size only the spinner is placed, at the horizontal center.
            if (sizeType == 0) {
                x = getWidth() / 2;
            } else {
                String str = getText().toString();
                Paint paint = getPaint();
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                float screenScale = ScreenInterpolator.density;
                // Room left for text after the paddings and the icon plus its spacing.
                textWidth = (getWidth() - paddingStart - paddingEnd)
                        - AppContextHolder.dpToPx(iconSize + iconSpacing);
                // When the text is too long, it is cut with an ellipsis to fit and starts after
                // the paddings plus half the icon and its spacing.
                if (paint.measureText(str) > textWidth) {
                    x = AppContextHolder.dpToPx((iconSize / 2) + iconSpacing) + (paddingStart + paddingEnd);
                    str = TextUtils.ellipsize(str, getPaint(), textWidth, TextUtils.TruncateAt.END).toString();
                } else {
                    // When the text fits, it is centered and then moved right by half of icon plus
                    // spacing, which keeps the text and icon centered as a group; (12 + 10) / 2 is
                    // 11 dp.
                    float textRight = (getWidth() - paint.measureText(str)) / 2.0f;
                    x = AppContextHolder.dpToPx((iconSize + iconSpacing) / 2) + textRight;
                }
                // Centers the font box vertically, since top is negative. With height 100, top -30
                // and bottom 8: (100 - 8 - 30) / 2 = 31, then 31 + 30 = 61 is the baseline.
                float y = (getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
                canvas.drawText(str, x, y, paint);
                // Moves the spinner's x to the left of the text by half the icon plus the spacing.
                x -= AppContextHolder.dpToPx((iconSize / 2) + iconSpacing);
            }
            canvas.save();
            canvas.translate(x, getHeight() / 2);
            canvas.scale(0.8f, 0.8f);
            loadingIcon.draw(canvas);
            canvas.restore();
            // With right at 0 the layer has no width, so what super.onDraw paints into it is
            // clipped out.
            bounds.right = 0.0f;
            int saved = canvas.saveLayer(bounds, null);
            Padding padding = (Padding) styleMap.get(buttonType);
            if (padding != null) {
                int i;
                if (textColor == 0) {
                    i = context.getColor(padding.top);
                } else {
                    i = textColor;
                }
                setTextColor(ColorAlphaUtils.setAlpha(i, guidelineBegin));
                super.onDraw(canvas);
                // After that draw, the text color is left at the background slot's color.
                setTextColor(context.getColor(padding.left));
                canvas.restoreToCount(saved);
            }
        } else {
            // Colors are recomputed on every plain draw, so changes to the type, textColor or
            // alpha show up without further calls.
            applyTypeColors();
            super.onDraw(canvas);
        }
    }

    public final void applyTypeColors() {
        Padding padding = (Padding) styleMap.get(buttonType);
        if (padding != null) {
            int i;
            // A textColor of 0 means no color was given, so an explicit fully transparent black is
            // treated the same as unset.
            if (this.textColor == 0) {
                if (this.buttonType == 6) {
                    i = this.context.getColor(padding.right);
                } else {
                    i = this.context.getColor(padding.top);
                }
            } else {
                i = this.textColor;
            }
            this.setTextColor(ColorAlphaUtils.setAlpha(i, this.guidelineBegin));
            // The type's background color is painted only when no background drawable came from
            // the attributes.
            if (this.background == null) {
                this.setBackgroundColor(this.context.getColor(padding.left));
            }
            if (this.loadingIcon != null) {
                // The spinner is tinted with the same color as the text, and the indicator slot
                // becomes its ring background color.
                this.loadingIcon.setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
                SpinnerDrawable ringDrawable = this.loadingIcon;
                int color = this.context.getColor(padding.bottom);
                ringDrawable.state.backgroundColor = color;
                ringDrawable.invalidateSelf();
            }
        }
    }

    public final void applyAttributes() {
        this.setMinWidth(this.minWidth);
        this.setMinHeight(this.minHeight);
        this.setPadding(this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom);
        // Unit 0 is pixels, matching textSize as it was resolved.
        this.setTextSize(0, this.textSize);
        this.setAllCaps(this.allCaps);
        this.setGravity(this.gravity);
        this.setMaxLines(1);
        // A small, length-limited label is capped at 5 ems and ends with an ellipsis.
        if (this.sizeType == 0 && this.lengthLimited) {
            this.setMaxEms(5);
            this.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            CharSequence charSequence = this.getText();
            // Otherwise the cap is large enough to be no real limit, for example 6 characters at
            // 36 px gives 216 ems. Null text counts as 10 characters, and the cap is based on the
            // text at the time of this call.
            this.setMaxEms(Math.max((charSequence != null ? charSequence.length() : 10) * (int) this.textSize, 10));
            this.setEllipsize(TextUtils.TruncateAt.END);
        }
        this.setRadius(this.cornerRadius);
        // Goes through the overridden setClickable, so clickableFlag also sets enabledState and
        // the alpha.
        this.setClickable(this.clickableFlag);
        this.applyTypeColors();
    }

    public final void setClickableInternal(boolean z) {
        super.setClickable(z);
        // Clickable and enabled share the single enabledState flag, so whichever setter runs last
        // decides the dimming.
        this.enabledState = z;
        this.updateAlpha();
    }

    public final void setEnabledInternal(boolean z) {
        super.setEnabled(z);
        this.enabledState = z;
        this.updateAlpha();
    }

    public final void updateAlpha() {
        // Types 1, 2 and 5 dim only their text, with 76 being about 30 percent of 255, while the
        // view stays opaque; other types fade the whole view to 0.3.
        if (this.buttonType == 1 || this.buttonType == 2 || this.buttonType == 5) {
            this.guidelineBegin = this.enabledState ? 255 : 76;
            this.setAlpha(1.0f);
        } else {
            this.guidelineBegin = 255;
            this.setAlpha(this.enabledState ? 1.0f : 0.3f);
        }
        this.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        this.adjustWidth();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.drawButton(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        this.updateBitmap(w, h, oldW, oldH);
    }

    public void setButtonType(int buttonType) {
        // Setting the current type again does nothing; a type with no styleMap entry, anything
        // outside 0 to 6, throws.
        if (this.buttonType == buttonType) {
            return;
        }
        if (styleMap.get(buttonType) == null) {
            throw new IllegalArgumentException("buttonType must be ButtonType");
        }
        this.buttonType = buttonType;
        updateAlpha();
        applyTypeColors();
        // invalidate is used on the main thread and postInvalidate on any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void setClickable(boolean fl) {
        this.setClickableInternal(fl);
    }

    @Override
    public void setEnabled(boolean fl) {
        this.setEnabledInternal(fl);
    }

    public void setLoadingIconEnable(Boolean bl) {
        // A null Boolean fails when unboxed here.
        this.loadingEnabled = bl;
        if (this.loadingIcon != null) {
            // Any running spin is stopped first, whether loading is being turned on or off.
            this.loadingIcon.stop();
        }
        SpinnerDrawable drawable = bl ? this.loadingIcon : null;
        this.setCompoundDrawables(drawable, null, null, null);
        if (drawable != null) {
            // The spinner is passed to a PostedTask that runs later from the view's message queue.
            this.post(new PostedTask(20, drawable));
        }
    }

    public void setProgress(float f) {
        // Progress applies only to type 6, and the value must lie in the range from 0 to 100,
        // inclusive at both ends.
        if (this.buttonType != 6) {
            throw new IllegalStateException("mButtonType must be TYPE_LOADING");
        }
        if (f > 100.0f || f < 0.0f) {
            throw new IllegalArgumentException("progress must in PROGRESS_MIN and PROGRESS_MAX");
        }
        this.progress = f;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.invalidate();
        } else {
            this.postInvalidate();
        }
    }

    public void setSizeType(int sizeType) {
        // Marked even when the size is unchanged, so adjustWidth takes effect on the next attach.
        this.sizeTypeSet = true;
        if (this.sizeType == sizeType) {
            return;
        }
        this.sizeType = sizeType;
        // Reloading rebuilds the spinner and resets every metric, lengthLimited included, from the
        // attributes and the new size's defaults.
        this.loadAttributes();
        this.applyAttributes();
    }

    public void setTextLengthLimit(final boolean b) {
        if (this.lengthLimited == b) {
            return;
        }
        this.lengthLimited = b;
        // Only reapplies the values without reloading them, so the new limit lasts until the next
        // setSizeType reload.
        this.applyAttributes();
    }
}
