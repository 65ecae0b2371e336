/*
 * Paints one state-dependent colour inside a rounded-rectangle path. The path is rebuilt whenever
 * the bounds change, the paint colour follows the drawable state through onStateChange, and draw
 * only fills the cached path. The outline used for shadows is computed from the current bounds and
 * cornerRadius, not from the path.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A background of one colour (per state, from a ColorStateList) with rounded corners of
 * cornerRadius. After changing cornerRadius, updateShape rebuilds the outline.
 */
public class RoundedColorDrawable extends Drawable {
    /**
     * Read by both updateShape and getOutline. Changing it alters the outline at once, but the
     * drawn path changes only on the next updateShape or bounds change.
     */
    public float cornerRadius;
    private final ColorStateList colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedColorDrawable(ColorStateList colors) {
        this.colors = colors;
        paint.setColor(colors.getDefaultColor());
    }

    /** Rebuilds the rounded outline for bounds (the drawable's own bounds when null). */
    public void updateShape(Rect bounds) {
        rect.set(bounds != null ? bounds : getBounds());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateShape(bounds);
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns false when the colour is unchanged, so no redraw is requested. For example, if
        // the pressed and default states map to the same colour, a press repaints nothing.
        int color = colors.getColorForState(state, colors.getDefaultColor());
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void getOutline(android.graphics.Outline outline) {
        outline.setRoundRect(getBounds(), cornerRadius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the pixels outside the rounded corners stay unpainted
        // whatever the colour's alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
