package app.spinner2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * What SpinnerDrawable draws: the arc's trim and rotation (current and at the start of a cycle),
 * its colours, paints, stroke and arrow. Trims and rotation are fractions of a turn.
 */
public final class RingState {
    public final RectF arcBounds = new RectF();
    public final Paint arcPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint circlePaint = new Paint();
    public float startTrim;
    public float endTrim;
    public float arcRotation;
    public float startTrimFrom;
    public float endTrimFrom;
    public float arcRotationFrom;
    public int[] colors;
    public int colorIndex;
    public int currentColor;
    public float strokeWidth = 5.0f;
    /** Radius of the ring's centre line less half the stroke; 0 or less fits the ring to the bounds. */
    public float inset;
    public boolean arrowEnabled;
    public Path arrowPath;
    public float scale = 1.0f;
    public int arrowWidth;
    public int arrowHeight;
    public int alpha = 255;
    /** Colour of the full circle drawn under the arc. */
    public int backgroundColor = Color.TRANSPARENT;

    public RingState() {
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        circlePaint.setColor(Color.TRANSPARENT);
    }
}
