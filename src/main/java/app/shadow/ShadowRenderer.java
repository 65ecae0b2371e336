/*
 * Holds the paints and path used to draw a shadow, together with three colours derived from one
 * base colour. updateColors(int) recomputes those colours and puts the first one (alpha argument
 * 68) on fillPaint, so calling it again retints the fill.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorAlphaUtils;

public final class ShadowRenderer {
    public static final int[] SPOT_COLORS = new int[3];
    public static final float[] SPOT_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] AMBIENT_COLORS = new int[4];
    public static final float[] AMBIENT_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint clearPaint;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint fillPaint;
    public final Path shadowPath;
    public int endAlpha;
    public int midAlpha;
    public int startAlpha;

    public ShadowRenderer() {
        Path path = new Path();
        this.shadowPath = path;
        this.clearPaint = new Paint();
        Paint paint = new Paint();
        this.fillPaint = paint;
        // This call must come after fillPaint is assigned, because updateColors() sets the colour
        // of fillPaint.
        updateColors(-16777216);
        // Colour 0 has zero alpha, so clearPaint draws fully transparent pixels.
        this.clearPaint.setColor(0);
        Paint paint2 = new Paint(4);
        this.cornerPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // Paint's copy constructor gives edgePaint the same flags and FILL style as cornerPaint.
        this.edgePaint = new Paint(paint2);
    }

    public final void updateColors(int i) {
        this.startAlpha = ColorAlphaUtils.setAlpha(i, 68);
        this.midAlpha = ColorAlphaUtils.setAlpha(i, 20);
        this.endAlpha = ColorAlphaUtils.setAlpha(i, 0);
        this.fillPaint.setColor(this.startAlpha);
    }
}
