package com.solmevia.clock.common.utils;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.c2_2;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.t1_2;

/**
 * Snap helper that, for a LinearLayoutManager, snaps through findStartView; for any other layout
 * manager, it snaps to the child whose midpoint is closest to h() + i()/2.
 */
public final class PagerSnapHelper extends c2_2 {
    /**
     * Cached per layout manager and rebuilt whenever its a field no longer matches the layout
     * manager passed in.
     */
    public o0_2 verticalHelper;
    public o0_2 horizontalHelper;

    @Override // androidx.recyclerview.widget.c2_2
    public final int[] b(g1_2 layoutManager, View targetView) {
        int[] distances = new int[2];
        if (layoutManager.e()) {
            o0_2 helper = p0_2.a(layoutManager);
            distances[0] = helper.f(targetView) - helper.h();
        } else {
            distances[0] = 0;
        }
        if (layoutManager.f()) {
            o0_2 helper = p0_2.c(layoutManager);
            distances[1] = helper.f(targetView) - helper.h();
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override // androidx.recyclerview.widget.c2_2
    public final View d(g1_2 layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).e()) {
                return findStartView(layoutManager, p0_2.a(layoutManager));
            }
            return findStartView(layoutManager, p0_2.c(layoutManager));
        }
        if (layoutManager.f()) {
            if (this.verticalHelper == null || this.verticalHelper.a != layoutManager) {
                this.verticalHelper = p0_2.c(layoutManager);
            }
            snapView = findCenterView(layoutManager, this.verticalHelper);
        } else if (layoutManager.e()) {
            if (this.horizontalHelper == null || this.horizontalHelper.a != layoutManager) {
                this.horizontalHelper = p0_2.a(layoutManager);
            }
            snapView = findCenterView(layoutManager, this.horizontalHelper);
        } else {
            snapView = null;
        }
        return snapView;
    }

    @Override // androidx.recyclerview.widget.c2_2
    public final int e(g1_2 layoutManager, int velocityX, int velocityY) {
        int horizontalDiff;
        int verticalDiff;
        int itemCount;
        PointF vectorForEnd;
        int targetPosition = -1;
        if (layoutManager instanceof t1_2 && (itemCount = layoutManager.D()) != 0) {
            View snapView = d(layoutManager);
            if (snapView == null) {
                return -1;
            }
            int currentPosition = g1_2.J(snapView);
            if (currentPosition == -1 || (vectorForEnd = ((t1_2) layoutManager).a(itemCount - 1)) == null) {
                return -1;
            }
            if (layoutManager.e()) {
                if (this.horizontalHelper == null || this.horizontalHelper.a != layoutManager) {
                    this.horizontalHelper = p0_2.a(layoutManager);
                }
                horizontalDiff = estimateNextPositionDiffForFling(layoutManager, this.horizontalHelper, velocityX, 0);
                // A negative x from a(itemCount - 1) flips the sign of the item count.
                if (vectorForEnd.x < 0.0f) {
                    horizontalDiff = -horizontalDiff;
                }
            } else {
                horizontalDiff = 0;
            }
            if (layoutManager.f()) {
                if (this.verticalHelper == null || this.verticalHelper.a != layoutManager) {
                    this.verticalHelper = p0_2.c(layoutManager);
                }
                verticalDiff = estimateNextPositionDiffForFling(layoutManager, this.verticalHelper, 0, velocityY);
                if (vectorForEnd.y < 0.0f) {
                    verticalDiff = -verticalDiff;
                }
            } else {
                verticalDiff = 0;
            }
            // With both axes enabled the f() axis wins, as in d().
            int positionDiff = layoutManager.f() ? verticalDiff : horizontalDiff;
            if (positionDiff == 0) {
                return -1;
            }
            // Clamped to 0..itemCount-1. With current 3 and diff -5 the result is 0; with 10
            // items, current 8 and diff 4 the result is 9.
            int position = currentPosition + positionDiff;
            if (position < 0) {
                position = 0;
            }
            int lastPosition = itemCount - 1;
            targetPosition = position >= itemCount ? lastPosition : position;
        }
        return targetPosition;
    }

    /** Converts the fling distance along the dominant axis into a number of items. */
    public final int estimateNextPositionDiffForFling(g1_2 layoutManager, o0_2 helper, int velocityX, int velocityY) {
        // Bounds span the whole int range; the final X and Y are taken as the fling distance on
        // each axis.
        b.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] distances = {b.getFinalX(), b.getFinalY()};
        int childCount = layoutManager.w();
        // Stays 1.0 when there are no children or the span is zero, so the division below always
        // has a nonzero divisor.
        float distancePerChild = 1.0f;
        if (childCount != 0) {
            View minPositionView = null;
            View maxPositionView = null;
            int maxPosition = Integer.MIN_VALUE;
            int minPosition = Integer.MAX_VALUE;
            for (int index = 0; index < childCount; index++) {
                View child = layoutManager.v(index);
                int position = g1_2.J(child);
                // Children at -1 are skipped so they cannot widen the position range.
                if (position != -1) {
                    if (position < minPosition) {
                        minPositionView = child;
                        minPosition = position;
                    }
                    if (position > maxPosition) {
                        maxPositionView = child;
                        maxPosition = position;
                    }
                }
            }
            if (minPositionView != null && maxPositionView != null) {
                int start = Math.min(helper.f(minPositionView), helper.f(maxPositionView));
                int distance = Math.max(helper.d(minPositionView), helper.d(maxPositionView)) - start;
                if (distance != 0) {
                    // E.g. a span of 900 over positions 4..6 gives 900 / 3 = 300 per item, and a
                    // distance of 650 then rounds to 2 items.
                    distancePerChild = distance * 1.0f / (maxPosition - minPosition + 1);
                }
            }
        }
        if (!(distancePerChild <= 0.0f)) {
            // The larger absolute component wins; on a tie the Y distance is used.
            int dominantDistance = Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
            return Math.round(dominantDistance / distancePerChild);
        }
        return 0;
    }

    /**
     * For a LinearLayoutManager, snaps to the first visible item if at least half of it is shown,
     * otherwise to the next one; nothing is snapped once the last item is completely visible.
     */
    public final View findStartView(g1_2 layoutManager, o0_2 helper) {
        View view = null;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisible = manager.O0();
            boolean lastCompletelyVisible = manager.P0() == manager.D() - 1;
            if (firstVisible != -1 && !lastCompletelyVisible) {
                View firstView = manager.r(firstVisible);
                // Integer division: with e() = 301 the view is kept when d() >= 150.
                if (helper.d(firstView) >= helper.e(firstView) / 2) {
                    return firstView;
                }
                // If the child R0 finds from the end holds the last position, null is returned
                // instead of stepping to the next item.
                View lastChild = manager.R0(manager.w() - 1, -1, true, false);
                if ((lastChild != null ? g1_2.J(lastChild) : -1) == manager.D() - 1) {
                    return null;
                }
                return manager.r(firstVisible + 1);
            }
            return null;
        }
        // Only reached for managers other than LinearLayoutManager; uses the same helper caching
        // as d().
        if (layoutManager.f()) {
            if (this.verticalHelper == null || this.verticalHelper.a != layoutManager) {
                this.verticalHelper = p0_2.c(layoutManager);
            }
            view = findCenterView(layoutManager, this.verticalHelper);
        } else if (layoutManager.e()) {
            if (this.horizontalHelper == null || this.horizontalHelper.a != layoutManager) {
                this.horizontalHelper = p0_2.a(layoutManager);
            }
            view = findCenterView(layoutManager, this.horizontalHelper);
        }
        return view;
    }

    /**
     * Null with no children. Ties keep the earlier child because of the strict <. E.g. h() 0 and
     * i() 1000 give a centre of 500; a child with f() 300 and e() 400 has a midpoint of 500, so
     * its distance is 0.
     */
    public static View findCenterView(g1_2 layoutManager, o0_2 helper) {
        int childCount = layoutManager.w();
        if (childCount == 0) {
            return null;
        }
        int center = helper.h() + helper.i() / 2;
        int closestDistance = Integer.MAX_VALUE;
        View view = null;
        for (int index = 0; index < childCount; index++) {
            View child = layoutManager.v(index);
            int start = helper.f(child);
            int abs = Math.abs(helper.e(child) / 2 + start - center);
            if (abs < closestDistance) {
                view = child;
                closestDistance = abs;
            }
        }
        return view;
    }
}
