/*
 * A Runnable that runs one of many small deferred tasks, chosen by the integer tag c, against the
 * target object k that the chosen branch casts to its own type. The constructors only store the
 * tag and target, and run() does all the work. The scroll-style branches (5, 19, 21, 22) pass this
 * same instance back to j0_2.m with their view while work remains, so they keep ticking until a
 * stop condition clears their flag or the computed step reaches zero. Branch 15 loops the same way
 * through postDelayed every 30 ms. Branch 11 calls a() to collect and reset invalidated table ids
 * before notifying observers, and branch 18 builds a grouped, sorted index list and posts it to
 * the layout's content view.
 */
package androidx.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.z_2;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.x1_2;
import androidx.room.InvalidationTracker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solmevia.clock.ui.adapters.entities.MelmeVikIndexable;
import com.solmevia.clock.ui.views.CustomScrollView;
import com.solmevia.skydesign.button.SkyLoadingSwitch;
import com.solmevia.skydesign.button.SkySwitch;
import com.solmevia.skydesign.indexbar.IndexableLayout;
import com.solmevia.skydesign.indexbar.PinyinComparator;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skyranger.log.IPCLog;

import app.dialog.q0;

import widget.f1_2;

import indexconfig.IndexConfig;
import indexing.IndexItem;

import synelio.SyneLioRecord;

import j0.j0_2;
import j0.y0_2;

import app.log.Logger;

import pinyin.PinyinRules;

import sorting.IndexComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.regex.Pattern;

import kotlin.collections.EmptySet;
import kotlin.collections.builders.SetBuilder;

/**
 * The looping branches hand back this exact object, so every later tick sees the same tag and
 * target without allocating a new runnable.
 */
public final class e_2 implements Runnable {
    /**
     * Branch selector read at the start of run(); it is not final, so changing it redirects what
     * the next run of this instance does.
     */
    public int c;
    /**
     * Shared target for every branch; passing an object whose type does not match the tag fails
     * with ClassCastException when run() casts it.
     */
    public final Object k;

    /**
     * type picks the switch branch, and any value without a case falls to default, which expects
     * an SyneLioRecord.
     */
    public e_2(int type, Object target) {
        c = type;
        k = target;
    }

    /**
     * Fixes the tag to 17, so running this instance only clears the switch's pressed state.
     */
    public e_2(SkySwitch skySwitch) {
        this(17, skySwitch);
    }

    @Override
    public final void run() {
        final int type = this.c;
        switch (type) {
            case 0: {
                try {
                    ComponentActivity.access$001((ComponentActivity) k);
                } catch (IllegalStateException e) {
                    // Only the exception carrying exactly this message is swallowed; any other
                    // IllegalStateException still propagates to the caller of run().
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                break;
            }
            case 1: {
                // Rebuilds panel menu 0: clears it, asks the window callback to create and then
                // prepare it, and clears it again if either step returns false, so a partly built
                // menu is never left in place.
                q0 multiWindowHelper = (q0) k;
                Window.Callback windowCallback = multiWindowHelper.b;
                Menu menu = multiWindowHelper.p();
                h.o_2 sMenu = menu instanceof h.o_2 ? (h.o_2) menu : null;
                // The w() call before the rebuild and the v() call in finally bracket it; the
                // finally ensures v() runs even if a callback throws.
                if (sMenu != null) {
                    sMenu.w();
                }
                try {
                    menu.clear();
                    if (!windowCallback.onCreatePanelMenu(0, menu)
                            || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (sMenu != null) {
                        sMenu.v();
                    }
                }
                break;
            }
            case 2: {
                e.b_2 d = (e.b_2) k;
                d.a(true);
                d.invalidateSelf();
                break;
            }
            case 3: {
                f1_2 m = (f1_2) k;
                // u is cleared first, so drawableStateChanged runs with it already null.
                m.u = null;
                m.drawableStateChanged();
                break;
            }
            case 4: {
                ((Toolbar) k).w();
                break;
            }
            case 5: {
                m0.g_2 autoScrollHelper = (m0.g_2) k;
                // x is the running flag for this tick loop; when it is false the branch does
                // nothing and the loop ends.
                if (autoScrollHelper.x) {
                    // A pending reset restarts the scroller clock: start times e and f become now,
                    // g is set to -1 so no stop time is pending, and h is set to 0.5.
                    if (autoScrollHelper.v) {
                        autoScrollHelper.v = false;
                        m0.a_2 resetScroller = autoScrollHelper.c;
                        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        resetScroller.e = currentTimeMillis;
                        resetScroller.g = -1L;
                        resetScroller.f = currentTimeMillis;
                        resetScroller.h = 0.5f;
                    }
                    m0.a_2 clampedScroller = autoScrollHelper.c;
                    // Stops when a stop time g has been set and g + i has passed (g = 1000, i =
                    // 500 stops after 1500), or when f() reports false.
                    if ((clampedScroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > clampedScroller.g + clampedScroller.i) || !autoScrollHelper.f()) {
                        autoScrollHelper.x = false;
                    } else {
                        // One-shot: the view receives an ACTION_CANCEL so it drops its in-progress
                        // touch handling before the helper starts scrolling.
                        if (autoScrollHelper.w) {
                            autoScrollHelper.w = false;
                            View view = autoScrollHelper.l;
                            long eventTime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // f is zero only if the clock was never started, so the delta below would
                        // have no base time.
                        if (clampedScroller.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = clampedScroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - clampedScroller.f;
                        clampedScroller.f = currentAnimationTimeMillis;
                        // The factor 4v − 4v² peaks at v = 0.5 and is zero at v = 0 or 1. For
                        // example, v = 0.5, elapsed = 16 ms and d = 10 give 16 × 1 × 10 = 160.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * clampedScroller.d);
                        m0.h_2.b(autoScrollHelper.z, delta);
                        WeakHashMap weakHashMap = y0_2.a;
                        // Handing this runnable back keeps the tick loop going until the stop
                        // check above clears x.
                        j0_2.m(autoScrollHelper.l, this);
                    }
                }
                break;
            }
            case 6: {
                final p0.e_2 dragHelper = (p0.e_2) k;
                dragHelper.p(0);
                break;
            }
            case 7: {
                d_2.r(k);
                SystemClock.uptimeMillis();
                throw null;
            }
            case 8: {
                z_2 liveData = (z_2) k;
                Object obj;
                // The pending value is swapped for the sentinel z_2.j_3 under the lock on a, so a
                // value set after the swap is stored fresh rather than lost.
                synchronized (liveData.a) {
                    obj = liveData.f;
                    liveData.f = z_2.j_3;
                }
                // e runs outside the lock, so threads storing a new pending value are not blocked
                // while it is delivered.
                liveData.e(obj);
                break;
            }
            case 9: {
                final f0_2 processOwner = (f0_2) k;
                // The pause check must come first: when it sets l, the stop check below can fire
                // in the same run, so with both counts at zero ON_PAUSE and then ON_STOP are
                // dispatched together.
                int resumedCount = processOwner.k;
                if (resumedCount == 0) {
                    processOwner.l = true;
                    processOwner.o.e(androidx.lifecycle.Lifecycle$Event.ON_PAUSE);
                }
                if (processOwner.c == 0 && processOwner.l) {
                    processOwner.o.e(androidx.lifecycle.Lifecycle$Event.ON_STOP);
                    processOwner.m = true;
                }
                break;
            }
            case 10: {
                synchronized (this) {
                    ((PreferenceGroup) k).t.clear();
                }
                break;
            }
            case 11: {
                InvalidationTracker invalidationTracker = (InvalidationTracker) k;
                Set invalidatedTableIds;
                // The read lock on a.i is held across the checks and the query, and the finally
                // below releases it on every path, including the early return.
                Lock closeLock = invalidationTracker.a.i.readLock();
                z5.f_2.i(closeLock, "readWriteLock.readLock()");
                closeLock.lock();
                try {
                    // compareAndSet flips f from true to false atomically, so only one run handles
                    // a given pending refresh. All three conditions must hold, otherwise the
                    // branch returns without notifying anyone.
                    if (invalidationTracker.b() && invalidationTracker.f.compareAndSet(true, false) && !invalidationTracker.a.f().p().r()) {
                        f1.b_2 writableDatabase = invalidationTracker.a.f().p();
                        // a() runs between m() and j(), with c() in finally so it is called even
                        // if a() throws.
                        writableDatabase.m();
                        try {
                            invalidatedTableIds = a();
                            writableDatabase.j();
                        } finally {
                            writableDatabase.c();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException | SQLiteException exception) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
                    invalidatedTableIds = EmptySet.INSTANCE;
                } finally {
                    closeLock.unlock();
                }
                if (!invalidatedTableIds.isEmpty()) {
                    // Each observer entry's value receives the same id set, with iteration done
                    // while holding the lock on j.
                    synchronized (invalidationTracker.j) {
                        Iterator iterator = invalidationTracker.j.iterator();
                        while (iterator.hasNext()) {
                            ((androidx.room.k_2) ((Map.Entry) iterator.next()).getValue()).a(invalidatedTableIds);
                        }
                    }
                }
                break;
            }
            case 12:
                androidx.viewpager2.adapter.e_2 pagerAdapter = (androidx.viewpager2.adapter.e_2) k;
                // j is cleared before w() runs.
                pagerAdapter.j = false;
                pagerAdapter.w();
                break;
            case 13:
                // c is cleared first. While the behavior's drag helper reports g() true, a(b) is
                // invoked again; otherwise, if the behavior's U equals 2, H(b) is called once.
                z1.c_2 settleTracker = (z1.c_2) k;
                settleTracker.c = false;
                p0.e_2 viewDragHelper = ((BottomSheetBehavior) settleTracker.e).V;
                if (viewDragHelper != null && viewDragHelper.g()) {
                    settleTracker.a(settleTracker.b);
                    break;
                }
                BottomSheetBehavior bvh = (BottomSheetBehavior) settleTracker.e;
                if (bvh.U == 2) {
                    bvh.H(settleTracker.b);
                    break;
                }
                break;
            case 14:
                final View view = (View) k;
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT requests the soft keyboard for this view as an implicit request
                // rather than a forced one.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 15:
                CustomScrollView scroller = (CustomScrollView) k;
                // Runs every 30 ms while touchReleased is set, and snaps only once two consecutive
                // ticks read the same scroll position.
                if (scroller.touchReleased) {
                    // Snap once the scroll position has stopped changing after release
                    if (scroller.getScrollY() == scroller.touchOffset) {
                        scroller.touchReleased = false;
                        Logger.debug("CustomScrollView", "ev.action up," + scroller.getScrollY() + "," + scroller.snapThreshold + "," + scroller.localTimeTopPadding);
                        // With snapThreshold = 100 and localTimeTopPadding = 300: scrollY 50
                        // animates to 0, scrollY 150 animates to 300, and scrollY 0 or anything
                        // from 299 up is left alone.
                        if (1 <= scroller.getScrollY() && scroller.getScrollY() < scroller.snapThreshold) {
                            scroller.animateScrollTo(0, 500, false);
                        } else if (scroller.snapThreshold <= scroller.getScrollY() && scroller.getScrollY() < (scroller.localTimeTopPadding - 1)) {
                            scroller.animateScrollTo(scroller.localTimeTopPadding, 500, false);
                        }
                    }
                    // The current position is saved for the next comparison. The post made right
                    // after a snap is harmless, because that run sees touchReleased false and
                    // stops.
                    scroller.touchOffset = scroller.getScrollY();
                    scroller.postDelayed(this, 30);
                }
                break;
            case 16: {
                ((SkyLoadingSwitch) k).setPressed(false);
                break;
            }
            case 17: {
                ((SkySwitch) k).setPressed(false);
                break;
            }
            case 18: {
                // Groups the adapter items by an index key, sorts each group, and flattens the
                // groups in key order; an exception anywhere in this work yields a null result.
                IndexableLayout l = (IndexableLayout) this.k;
                final List datas = l.entityAdapter.items;
                final boolean showAllLetter = l.showAllLetter;
                final int mQuickSortType = l.quickSortType;
                final Comparator mComparator = l.comparator;
                int indexMode = IndexConfig.mode;
                List result;
                try {
                    // 1. 创建map
                    Map map = new TreeMap<>(new IndexComparator(13));
                    IndexItem cArray;
                    List list;

                    // 2. create item and add to map
                    int size = datas.size();
                    for (int index = 0; index < size; index++) {
                        cArray = new IndexItem();
                        cArray.originalPosition = -1;
                        // Data rows get itemType Integer.MAX_VALUE, while the optional leading
                        // group row below gets one less and carries no data.
                        cArray.itemType = Integer.MAX_VALUE;

                        MelmeVikIndexable data = (MelmeVikIndexable) datas.get(index);
                        String label = data.getLabel();
                        String s = PinyinRules.toPinyin(label);

                        String target;
                        // A pinyin string starting with a letter is keyed by that letter in upper
                        // case, for example "beijing" is keyed "B", and the row keeps the full
                        // label as its name.
                        if (Pattern.matches("^[a-zA-Z].*+", s)) {
                            target = s.substring(0, 1).toUpperCase();
                            cArray.name = data.getLabel();
                        } else if (Pattern.matches("^#[a-zA-Z]+#.+", s)) {
                            target = s.substring(1, 2).toUpperCase();
                            String pinyinIndex = s.split("#")[1];
                            cArray.name = label.split("#")[2];
                            data.indexField = cArray.name;
                        }
                        // 不是字母开头的全部#处理
                        else {
                            // Anything else, such as a label starting with a digit, lands in the
                            // "#" group.
                            target = "#";
                            cArray.name = data.getLabel();
                        }

                        cArray.index = target;
                        cArray.indexTitle = cArray.index;
                        cArray.data = data;
                        cArray.originalPosition = index;

                        // The first item for a key creates its list; with showAllLetter set, a
                        // data-less row with the same index and title is placed first in that
                        // list.
                        if (!map.containsKey(target)) {
                            list = new ArrayList<>();
                            if (showAllLetter) {
                                String index1 = cArray.index;
                                IndexItem cArray2 = new IndexItem();
                                cArray2.originalPosition = -1;
                                cArray2.index = index1;
                                cArray2.indexTitle = cArray2.index;
                                cArray2.itemType = 2147483646;
                                list.add(cArray2);
                            }
                            map.put(target, list);
                        } else {
                            list = (List) map.get(target);
                        }
                        if (list != null) {
                            list.add(cArray);
                        }
                    }

                    List sourceDatas = new ArrayList<>();
                    // map.values() follows key order. A caller-supplied comparator wins; otherwise
                    // quickSortType 0 uses IndexComparator(11), 1 uses PinyinComparator, and any
                    // other value keeps insertion order. The leading group row takes part in the
                    // sort.
                    for (List itemList : (Collection<List>) map.values()) {
                        if (mComparator != null) {
                            Collections.sort(itemList, mComparator);
                        } else {
                            if (mQuickSortType == 0) {
                                Collections.sort(itemList, new IndexComparator(11));
                            } else if (mQuickSortType == 1) {
                                Collections.sort(itemList, new PinyinComparator());
                            }
                        }
                        for (int i = 0; i < itemList.size(); i++) {
                            if (((IndexItem) itemList.get(i)).data != null) {
                                itemList.size();
                            }
                        }
                        sourceDatas.addAll(itemList);
                    }
                    result = sourceDatas;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }

                // A null or empty result hides the header holder's view as View.INVISIBLE.
                if (result == null || result.isEmpty()) {
                    final x1_2 headerHolder = l.headerHolder;
                    if (headerHolder != null)
                        headerHolder.a.setVisibility(4);
                }

                if (result != null) {
                    final List tmp = result;
                    // Any non-null result, even an empty list, is posted to the content view
                    // wrapped in i.j_2 with tag 6.
                    IndexableLayout.getContentView(l).post(new i.j_2(this, 6, tmp));
                }
                break;
            }
            case 19: {
                // Edge auto-scroll while dragging: only the vertical axis is computed, and each
                // tick scrolls by a twentieth of the overshoot.
                swipe.GridSwipeHelper helper = (swipe.GridSwipeHelper) k;
                if (helper.selected == null) {
                    break;
                }
                long newAnimationTime = System.currentTimeMillis();
                g1_2 layoutManager = helper.recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    break;
                }

                int pixelsPerFrame = 0;
                int recyclerViewLeft = 0;

                if (layoutManager.f()) {
                    final View recyclerView = helper.recyclerView;
                    final Rect recyclerViewRect = helper.visibleRect;
                    recyclerView.getLocalVisibleRect(recyclerViewRect);
                    // The pointer y is the drag start plus its offset. Inside the top band the
                    // amount is negative: with edgeSize 50, top 0 and maxOutOfBounds 100, y = 20
                    // gives -30, and y = -150 is clamped to -100, giving -150.
                    int mScrollPixels = (int) (helper.initialTouchY + helper.dy);
                    int mRecyclerViewTop = recyclerViewRect.top;
                    int edgeSize = swipe.GridSwipeHelper.edgeSize;
                    int maxOutOfBounds = swipe.GridSwipeHelper.maxOutOfBounds;
                    int scrollAmount;
                    if (mScrollPixels < edgeSize + mRecyclerViewTop) {
                        int minDiff = -maxOutOfBounds;
                        scrollAmount = (mScrollPixels - mRecyclerViewTop < minDiff ? minDiff : mScrollPixels) - edgeSize + mRecyclerViewTop;
                    } else {
                        int mBottom = recyclerViewRect.bottom;
                        int mRecyclerViewBottom = helper.listBottom;
                        // There is no scroll when the pointer is at least edgeSize above the
                        // bottom and the item bottom is at least edgeSize above the list bottom.
                        // Otherwise the larger overshoot wins: bottom 1000, y 980, itemBottom 800,
                        // listBottom 2000 give max(30, -1150) = 30.
                        if (mBottom - mScrollPixels >= edgeSize && !(mRecyclerViewBottom - helper.itemBottom < edgeSize)) {
                            scrollAmount = 0;
                        } else {
                            int maxScrollPixels = maxOutOfBounds + mBottom;
                            scrollAmount = (int) Math.max((mScrollPixels > maxScrollPixels ? maxScrollPixels : mScrollPixels) + edgeSize - mBottom, edgeSize + helper.itemBottom - mRecyclerViewBottom);
                        }
                    }
                    // Integer division truncates toward zero, so an amount between -19 and 19
                    // becomes 0 and ends the loop; 30 gives 1 and -30 gives -1.
                    pixelsPerFrame = scrollAmount / 20;
                }

                if (pixelsPerFrame != 0) {
                    // Long.MIN_VALUE marks "not scrolling", so the first scrolling tick records
                    // its start time.
                    if (helper.dragScrollStartTime == Long.MIN_VALUE) {
                        helper.dragScrollStartTime = newAnimationTime;
                    }

                    helper.recyclerView.scrollBy(recyclerViewLeft, pixelsPerFrame);
                    x1_2 selectedHolder = helper.selected;
                    if (selectedHolder != null) {
                        // The selected item's position is refreshed after every scroll, so it
                        // follows the content.
                        helper.updateSelectedPosition(selectedHolder);
                    }
                    helper.recyclerView.removeCallbacks(helper.scrollRunnable);
                    SkySwipeRecyclerView target2 = helper.recyclerView;
                    WeakHashMap weakHashMap = y0_2.a;
                    j0_2.m(target2, this);
                } else {
                    // A zero step resets the start time, so the next scroll session starts timing
                    // afresh.
                    helper.dragScrollStartTime = Long.MIN_VALUE;
                }
                break;
            }
            case 20: {
                swipe.GridSwipeCallback callback = (swipe.GridSwipeCallback) k;
                // Runs only in state 1. Moving to state 2 before select means a repeated run of
                // this instance returns early.
                if (callback.state != 1) {
                    break;
                }

                callback.state = 2;

                swipe.GridSwipeHelper swipeHelper = callback.helper;
                // The drag offsets are zeroed before select, so the new drag starts from the
                // holder's current position.
                swipeHelper.dy = 0.0f;
                swipeHelper.dx = 0.0f;
                swipeHelper.dragDistance = 0.0f;

                swipeHelper.select(callback.holder, 2);
                break;
            }
            case 21: {
                swipe.SwipeItemTouchHelper helper = (swipe.SwipeItemTouchHelper) k;
                if (helper.selected == null) {
                    break;
                }
                long newAnimationTime = System.currentTimeMillis();
                // The first scrolling tick uses elapsed time 0; later ticks measure from
                // dragScrollStartTime.
                long deltaTime = (helper.dragScrollStartTime == Long.MIN_VALUE) ? 0 : newAnimationTime - helper.dragScrollStartTime;
                g1_2 layoutManager = helper.recyclerView.getLayoutManager();
                // tmpRect is created once and reused on every tick.
                if (helper.tmpRect == null) {
                    helper.tmpRect = new Rect();
                }
                int dx = 0;
                int dy = 0;
                // tmpRect is handed to layoutManager.d together with the selected item view before
                // its edges are read below.
                layoutManager.d(helper.selected.a, helper.tmpRect);
                if (layoutManager.e()) {
                    int currentLeft = (int) (helper.selectedStartX + helper.dx);
                    dx = currentLeft - helper.tmpRect.left - helper.recyclerView.getPaddingLeft();
                    // A leftward drag keeps a negative overshoot. A rightward drag measures
                    // overshoot past the right padding edge: width 200, currentLeft 900,
                    // tmpRect.right 0 and view width 1000 give 100. Negative results, and drags
                    // with dx = 0, become 0.
                    if (!(helper.dx < 0 && dx < 0)) {
                        if (helper.dx > 0) {
                            dx = helper.selected.a.getWidth() + currentLeft + helper.tmpRect.right
                                    - (helper.recyclerView.getWidth() - helper.recyclerView.getPaddingRight());
                            if (dx <= 0) {
                                dx = 0;
                            }
                        } else {
                            dx = 0;
                        }
                    }
                }
                if (layoutManager.f()) {
                    int currentTop = (int) (helper.selectedStartY + helper.dy);
                    dy = currentTop - helper.tmpRect.top - helper.recyclerView.getPaddingTop();
                    // Same rules as the horizontal case, using top and bottom padding and the item
                    // height.
                    if (!(helper.dy < 0 && dy < 0)) {
                        if (helper.dy > 0) {
                            dy = helper.selected.a.getHeight() + currentTop + helper.tmpRect.bottom
                                    - (helper.recyclerView.getHeight() - helper.recyclerView.getPaddingBottom());
                            if (dy <= 0) {
                                dy = 0;
                            }
                        } else {
                            dy = 0;
                        }
                    }
                }
                if (dx != 0) {
                    int width = helper.selected.a.getWidth();
                    helper.recyclerView.getWidth();
                    // The raw overshoot is replaced by the callback's interpolated value, which
                    // receives the item size and the elapsed time.
                    dx = helper.callback.interpolateScroll(helper.recyclerView, width, dx, deltaTime);
                }
                if (dy != 0) {
                    int height = helper.selected.a.getHeight();
                    helper.recyclerView.getHeight();
                    dy = helper.callback.interpolateScroll(helper.recyclerView, height, dy, deltaTime);
                }
                if (dx != 0 || dy != 0) {
                    // The start time is set only on the first tick that actually scrolls, so
                    // deltaTime grows across one continuous scroll.
                    if (helper.dragScrollStartTime == Long.MIN_VALUE) {
                        helper.dragScrollStartTime = newAnimationTime;
                    }
                    helper.recyclerView.scrollBy(dx, dy);
                    x1_2 selectedHolder = helper.selected;
                    if (selectedHolder != null) {
                        helper.updateSelectedPosition(selectedHolder);
                    }
                    helper.recyclerView.removeCallbacks(helper.scrollRunnable);
                    RecyclerView target2 = helper.recyclerView;
                    WeakHashMap weakHashMap = y0_2.a;
                    j0_2.m(target2, this);
                } else {
                    helper.dragScrollStartTime = Long.MIN_VALUE;
                }
                return;
            }

            case 22: {
                // Same edge-scroll arithmetic as branch 19, but it uses the live touchY directly
                // and runs only while state is 10.
                swipe.OuterTouchHelper helper = (swipe.OuterTouchHelper) k;
                int state = helper.state;

                if (state != 10) {
                    break;
                }

                if (state != 10 && helper.draggedItem != null) {
                    helper.dragScrollStartTime = Long.MIN_VALUE;
                    break;
                }
                long t = System.currentTimeMillis();

                g1_2 layoutManager = helper.recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    break;
                }

                int total = 0;

                if (layoutManager.f()) {
                    final View recyclerView = helper.recyclerView;
                    final Rect visibleRect = helper.visibleRect;
                    recyclerView.getLocalVisibleRect(visibleRect);
                    int py = (int) (helper.touchY);
                    int top = visibleRect.top;
                    int edgeSize = swipe.OuterTouchHelper.edgeSize;
                    int maxOutOfBounds = swipe.OuterTouchHelper.maxOutOfBounds;
                    int scrollAmount;
                    if (py < edgeSize + top) {
                        int minDiff = -maxOutOfBounds;
                        scrollAmount = (py - top < minDiff ? minDiff : py) - edgeSize + top;
                    } else {
                        int bottom = visibleRect.bottom;
                        int listBottom = helper.listBottom;
                        if (bottom - py >= edgeSize && !(listBottom - helper.itemBottom < edgeSize)) {
                            scrollAmount = 0;
                        } else {
                            int maxY = maxOutOfBounds + bottom;
                            scrollAmount = (int) Math.max((py > maxY ? maxY : py) + edgeSize - bottom, edgeSize + helper.itemBottom - listBottom);
                        }
                    }
                    // Truncating division by 20 again means an overshoot under 20 px stops the
                    // loop.
                    total = scrollAmount / 20;
                }


                if (total != 0) {
                    if (helper.dragScrollStartTime == Long.MIN_VALUE) {
                        helper.dragScrollStartTime = t;
                    }

                    helper.recyclerView.scrollBy(0, total);

                    // After scrolling, the drag is updated with the unchanged touch coordinates,
                    // so the dragged item tracks the moved content.
                    swipe.OuterTouchHelper.updateDrag(helper, helper.touchX, helper.touchY);

                    helper.recyclerView.removeCallbacks(helper.scrollRunnable);
                    final SkySwipeRecyclerView recyclerView = helper.recyclerView;
                    WeakHashMap weakHashMap = y0_2.a;
                    j0_2.m(recyclerView, this);
                } else {
                    helper.dragScrollStartTime = Long.MIN_VALUE;
                }
                return;
            }

            default:
                // Any tag without its own case lands here. Holding the record's monitor makes the
                // check and set of the static enabled flag happen as one step with respect to
                // other code locking the same record; failures are logged.
                final SyneLioRecord ipc = (SyneLioRecord) k;
                synchronized (ipc) {
                    if (!SyneLioRecord.enabled) {
                        try {
                            SyneLioRecord.enabled = true;
                        } catch (Throwable failure) {
                            IPCLog.e("IPCMonitor", "[register][Monitor register]", failure, new Object[0]);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Collects the ids of every row flagged invalidated = 1 into an immutable set. The cursor is
     * passed to x5.e_2.l on both the success and failure paths. When the set is not empty, k() is
     * called on the statement h. The set is returned to branch 11, which runs this inside the
     * m()/j() bracket.
     */
    public final Set a() {
        InvalidationTracker tracker = (InvalidationTracker) k;
        SetBuilder refreshedTableIds = new SetBuilder<>();
        Cursor cursor = tracker.a.k(new f1.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                // The id is read from column 0, so this relies on it being the first column the
                // SELECT * returns.
                int id = cursor.getInt(0);
                refreshedTableIds.add(id);
            }
        } catch (Throwable th) {
            try {
                // The original throwable is rethrown after x5.e_2.l has received it in the
                // finally.
                throw th;
            } finally {
                x5.e_2.l(cursor, th);
            }
        }
        x5.e_2.l(cursor, null);
        Set invalidatedIds = refreshedTableIds.build();
        // h is required only when ids were found; if it is null, an IllegalStateException is
        // thrown and branch 11 treats the run as an empty result.
        if (!invalidatedIds.isEmpty()) {
            if (tracker.h == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            f1.g_2 deleteOrUpdateStmt = tracker.h;
            if (deleteOrUpdateStmt == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            deleteOrUpdateStmt.k();
        }
        return invalidatedIds;
    }
}
