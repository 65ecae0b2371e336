package ui.touch;

import android.graphics.PointF;
import android.view.View;

import ui.scroll.ScreenInterpolator;

public final class TouchTarget {
    public PointF point;
    public TouchTarget next;

    /** The target can scroll no further toward its start (it shows its first content). */
    public final boolean isAtStart(View target) {
        boolean z;
        TouchTarget next = this.next;
        if (next != null) {
            z = next.isAtStart(target);
        } else {
            // reading the density makes sure ScreenInterpolator is initialised
            float density = ScreenInterpolator.density;
            z = !target.canScrollVertically(-1);
        }
        return z;
    }

    /** The target can scroll no further toward its end. */
    public final boolean isAtEnd(View target) {
        boolean z;
        TouchTarget next = this.next;
        if (next != null) {
            z = next.isAtEnd(target);
        } else {
            // reading the density makes sure ScreenInterpolator is initialised
            float density = ScreenInterpolator.density;
            z = !target.canScrollVertically(1);
        }
        return z;
    }
}
