/*
 * Works out, once in the constructor, the paint, colours and pixel sizes a badge uses, from the
 * view's styled attributes and dimension resources. The colours come from the badge styleable with
 * resource defaults. The text metrics come from a weight-500 typeface at the badge text size, and
 * the widest digit glyph sets the fixed widths. After construction, only text, animatedWidth,
 * dotScale and maxNumber can change.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompat;

import app.styles.StyleableIds;

import com.solmevia.clock.R;

public final class BadgeMetrics
{

    public final View view;
    public final Paint paint;
    public final Rect textBounds;
    public final int backgroundColor;
    public String text = "";
    public int animatedWidth;
    public int dotScale;

    /**
     * The default cap is 999.
     */
    public int maxNumber = 999;
    public final int textColor;
    public final int radius;
    public final float textHeight;
    public final int textY;

    public final int dotWidth;
    public final int doubleDigitWidth;
    public final float maxDotRadius;
    public final float maxDotGap;

    public BadgeMetrics(final View view, final AttributeSet attrs)
    {
        final TypedArray a = view.getContext().obtainStyledAttributes(attrs, StyleableIds.badge);
        final Context context = view.getContext();
        final int defaultBackgroundColor = ContextCompat.getColor(context, R.color.sky_common_color_dn_error);
        // Indexes 0 and 1 are positions within StyleableIds.badge, and the resource colours apply
        // when the attribute is absent.
        this.backgroundColor = a.getColor(0, defaultBackgroundColor);
        this.textColor = a.getColor(1, ContextCompat.getColor(view.getContext(), R.color.sky_badge_text_color));
        // The TypedArray is recycled only after both colour reads, because it must not be used
        // once it has been released.
        a.recycle();

        this.view = view;
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.radius = view.getContext().getResources().getDimensionPixelSize(R.dimen.sky_badge_radius_none);
        final int textSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.sky_badge_text_size);
        final Typeface typeface = TypefaceCompat.create(context, this.paint.getTypeface(), 500, false);
        this.paint.setTextSize(textSize);
        this.paint.setTypeface(typeface);
        // The ascent is negative, so subtracting it from the descent gives the full positive line
        // height.
        this.textHeight = this.paint.getFontMetrics().descent - this.paint.getFontMetrics().ascent;
        final int spacing = view.getContext().getResources().getDimensionPixelSize(R.dimen.sky_badge_text_edge_gap);
        // The text is placed half a line height below the top gap. For example, a textHeight of 30
        // with a top gap of 4 gives 15 + 4 = 19 after the int cast.
        this.textY = (int) (this.textHeight / 2.0F + (float) view.getContext().getResources().getDimensionPixelSize(R.dimen.sky_badge_text_top_gap));

        // Widest single digit, used to size the badge for one to three digits
        float maxDigitWidth = 0.0F;

        // Each of the ten digits is measured, because a font can give digits different advances,
        // and the widths must fit any digit.
        for (int index = 0; index <= 9; ++index)
        {
            final float width = this.paint.measureText(String.valueOf(index));
            if (width > maxDigitWidth)
            {
                maxDigitWidth = width;
            }
        }
        final int maxDigitPixels = (int) maxDigitWidth;
        // For example, a widest digit of 17.6 px truncates to 17, and with a spacing of 4 this
        // gives dotWidth (17 + 4) * 2 = 42 and doubleDigitWidth 17 * 3 + 4 * 2 = 59.
        this.dotWidth = (maxDigitPixels + spacing) * 2;
        this.doubleDigitWidth = maxDigitPixels * 3 + spacing * 2;
        this.maxDotRadius = view.getContext().getResources().getDimension(R.dimen.sky_badge_max_dot_radius);
        this.maxDotGap = view.getContext().getResources().getDimension(R.dimen.sky_badge_max_dot_gap);
    }

}
