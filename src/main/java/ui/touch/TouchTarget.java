package ui.touch;

import android.graphics.PointF;
import android.view.View;

import common.AppContextHolder;
import ui.scroll.ScreenInterpolator;

public final class TouchTarget {
    public PointF point;
    public TouchTarget next;

    public final boolean hitsStart(View target) {
        boolean z;
        TouchTarget next = this.next;
        if (next != null) {
            z = next.hitsStart(target);
        } else {
            // reading the density makes sure ScreenInterpolator is initialised
            float density = ScreenInterpolator.density;
            z = AppContextHolder.containsPoint(target, point);
        }
        return z;
    }

    public final boolean hitsEnd(View target) {
        boolean z;
        TouchTarget next = this.next;
        if (next != null) {
            z = next.hitsEnd(target);
        } else {
            // reading the density makes sure ScreenInterpolator is initialised
            float density = ScreenInterpolator.density;
            z = AppContextHolder.containsPointRelative(target, point);
        }
        return z;
    }
}
