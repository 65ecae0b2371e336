package scrollable;

import android.graphics.Canvas;

/** Draws over a SkyScrollable after its children. */
public interface ScrollBarDrawListener {
    void onDraw(Canvas canvas);
}
