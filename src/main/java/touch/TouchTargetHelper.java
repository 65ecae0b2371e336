package touch;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import scroll.ScrollConfig;

import ui.scroll.ScreenInterpolator;

import ui.touch.TouchTarget;

import util.AppContextHolder;
import util.ScrollAttributesKt;

public final class TouchTargetHelper {
    public final TouchTarget dispatcher = new TouchTarget();
    public final View rootView;
    public View target;
    public boolean canIntercept;
    public boolean canDispatch;

    public TouchTargetHelper(View view) {
        this.rootView = view;
        this.canIntercept = true;
        this.canDispatch = true;
    }

    /* Walks the children from the topmost down and descends into the first one that contains the point. */
    public static View findTouchTarget(View view, PointF pointF, View view2) {
        // A non-group has no children to descend into, so the fallback view2 is returned.
        if (!(view instanceof ViewGroup)) {
            return view2;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        PointF pointF2 = new PointF();
        // Goes from last to first because later children draw on top and should win the touch.
        for (int i = childCount; i > 0; i--) {
            View view4 = viewGroup.getChildAt(i - 1);
            float f2 = ScreenInterpolator.density;
            // The hit test fills pointF2, which is used below to shift the point into the child.
            if (AppContextHolder.isPointInChild(view, view4, pointF.x, pointF.y, pointF2)) {
                boolean z = view4 instanceof ViewPager;
                // Pagers are always descended into. Other children are descended into only if they
                // can't scroll and have no over-scroll of their own (ScrollConfig); otherwise the
                // child itself is the target.
                if (z || !ScrollAttributesKt.canScroll(view4) && !z && !(view4 instanceof ScrollConfig)) {
                    pointF.offset(pointF2.x, pointF2.y);
                    view4 = findTouchTarget(view4, pointF, view2);
                    // Undoes the shift so the caller's point is unchanged after recursion.
                    pointF.offset(-pointF2.x, -pointF2.y);
                }
                return view4;
            }
        }
        return view2;
    }
}
