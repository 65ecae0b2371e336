package com.solmevia.clock.common.utils;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snap helper that, for a LinearLayoutManager, snaps through findStartView; for any other layout
 * manager, it snaps to the child whose midpoint is closest to the start after padding plus half the total space.
 */
public final class PagerSnapHelper extends SnapHelper {
    /**
     * Cached per layout manager and rebuilt whenever its a field no longer matches the layout
     * manager passed in.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
            distances[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
            distances[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView;
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).canScrollHorizontally()) {
                return findStartView(layoutManager, OrientationHelper.createHorizontalHelper(layoutManager));
            }
            return findStartView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null || this.verticalHelper.getLayoutManager() != layoutManager) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            snapView = findCenterView(layoutManager, this.verticalHelper);
        } else if (layoutManager.canScrollHorizontally()) {
            if (this.horizontalHelper == null || this.horizontalHelper.getLayoutManager() != layoutManager) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            snapView = findCenterView(layoutManager, this.horizontalHelper);
        } else {
            snapView = null;
        }
        return snapView;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int horizontalDiff;
        int verticalDiff;
        int itemCount;
        PointF vectorForEnd;
        int targetPosition = -1;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider && (itemCount = layoutManager.getItemCount()) != 0) {
            View snapView = findSnapView(layoutManager);
            if (snapView == null) {
                return -1;
            }
            int currentPosition = layoutManager.getPosition(snapView);
            if (currentPosition == -1 || (vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1)) == null) {
                return -1;
            }
            if (layoutManager.canScrollHorizontally()) {
                if (this.horizontalHelper == null || this.horizontalHelper.getLayoutManager() != layoutManager) {
                    this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                horizontalDiff = estimateNextPositionDiffForFling(layoutManager, this.horizontalHelper, velocityX, 0);
                // A negative x from the scroll vector of the last item flips the sign of the item count.
                if (vectorForEnd.x < 0.0f) {
                    horizontalDiff = -horizontalDiff;
                }
            } else {
                horizontalDiff = 0;
            }
            if (layoutManager.canScrollVertically()) {
                if (this.verticalHelper == null || this.verticalHelper.getLayoutManager() != layoutManager) {
                    this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                verticalDiff = estimateNextPositionDiffForFling(layoutManager, this.verticalHelper, 0, velocityY);
                if (vectorForEnd.y < 0.0f) {
                    verticalDiff = -verticalDiff;
                }
            } else {
                verticalDiff = 0;
            }
            // With both axes enabled the vertical axis wins, as in findSnapView().
            int positionDiff = layoutManager.canScrollVertically() ? verticalDiff : horizontalDiff;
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
    public final int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        // The fling runs over the whole int range; its final X and Y are taken as the fling distance on
        // each axis.
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        int childCount = layoutManager.getChildCount();
        // Stays 1.0 when there are no children or the span is zero, so the division below always
        // has a nonzero divisor.
        float distancePerChild = 1.0f;
        if (childCount != 0) {
            View minPositionView = null;
            View maxPositionView = null;
            int maxPosition = Integer.MIN_VALUE;
            int minPosition = Integer.MAX_VALUE;
            for (int index = 0; index < childCount; index++) {
                View child = layoutManager.getChildAt(index);
                int position = layoutManager.getPosition(child);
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
                int start = Math.min(helper.getDecoratedStart(minPositionView), helper.getDecoratedStart(maxPositionView));
                int distance = Math.max(helper.getDecoratedEnd(minPositionView), helper.getDecoratedEnd(maxPositionView)) - start;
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
    public final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View view = null;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisible = manager.findFirstVisibleItemPosition();
            boolean lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1;
            if (firstVisible != -1 && !lastCompletelyVisible) {
                View firstView = manager.findViewByPosition(firstVisible);
                // Integer division: with a measurement of 301 the view is kept when its end is >= 150.
                if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2) {
                    return firstView;
                }
                // If the last completely visible item is the last position, null is returned
                // instead of stepping to the next item.
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    return null;
                }
                return manager.findViewByPosition(firstVisible + 1);
            }
            return null;
        }
        // Only reached for managers other than LinearLayoutManager; uses the same helper caching
        // as d().
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null || this.verticalHelper.getLayoutManager() != layoutManager) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            view = findCenterView(layoutManager, this.verticalHelper);
        } else if (layoutManager.canScrollHorizontally()) {
            if (this.horizontalHelper == null || this.horizontalHelper.getLayoutManager() != layoutManager) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            view = findCenterView(layoutManager, this.horizontalHelper);
        }
        return view;
    }

    /**
     * Null with no children. Ties keep the earlier child because of the strict <. E.g. a start of 0 and
     * a total space of 1000 give a centre of 500; a child starting at 300 and measuring 400 has a midpoint of 500, so
     * its distance is 0.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        int closestDistance = Integer.MAX_VALUE;
        View view = null;
        for (int index = 0; index < childCount; index++) {
            View child = layoutManager.getChildAt(index);
            int start = helper.getDecoratedStart(child);
            int abs = Math.abs(helper.getDecoratedMeasurement(child) / 2 + start - center);
            if (abs < closestDistance) {
                view = child;
                closestDistance = abs;
            }
        }
        return view;
    }
}
