package com.solmevia.skydesign.swiperecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.d0_2;
import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.q_2;
import androidx.viewpager2.adapter.c_2;

import com.solmevia.clock.ui.activities.ScrollStateListener;
import com.solmevia.skyranger.cache.MultiTypeHolder;

import j0.h_2;

import java.util.ArrayList;

import app.swipemenu.OnCheckBoxChangedListener;
import app.swipemenu.DelegatingLongClickListener;
import app.swipemenu.OnItemClickListener;
import app.swipemenu.OnItemFullOpenListener;
import app.swipemenu.OnItemLongClickListener;
import app.swipemenu.OnMenuClickListener;
import app.swipemenu.SwipeAdapterWrapper;
import app.swipemenu.SwipeMenuCreator;

import swipeanim.SwipeItemAnimator;

import swipetouch.SwipeTouchHelperManager;
import swipetouch.GridAnimationHolder;
import swipetouch.GridSwipeCallback;
import swipetouch.GridSwipeHelper;
import swipetouch.ItemMoveCallback;
import swipetouch.OnItemMovementListener;
import swipetouch.OnItemStateChangedListener;
import swipetouch.RecoverAnimation;
import swipetouch.SwipeItemTouchHelper;
import swipetouch.SwipeTouchListener;
import swipetouch.OuterTouchHelper;

import app.styles.StyleableIds;

/**
 * RecyclerView that wraps its adapter in a SwipeAdapterWrapper for swipe menus, checkbox state and
 * click listeners. It attaches one of three touch helpers for drag and swipe, and can paint a
 * shared background behind the visible rows.
 */
public class SkySwipeRecyclerView extends RecyclerView {
    public MultiTypeHolder fullOpenListener;
    public MultiTypeHolder menuClickListener;
    public o0_2 orientationHelper;
    public int scrollDirection;
    public SwipeAdapterWrapper swipeAdapter;
    public SwipeMenuCreator swipeMenuCreator;
    public MultiTypeHolder itemClickListener;
    public DelegatingLongClickListener longClickListener;
    public SwipeTouchHelperManager touchHelperManager;
    public SwipeMenuLayout openLayout;
    /**
     * -1 means no row is remembered. It is set on ACTION_DOWN over a row that has a
     * SwipeMenuLayout.
     */
    public int openPosition = -1;
    public final int touchSlop;
    public boolean swipeItemMenuEnabled;
    /**
     * 1 selects the sky helper, 2 the grid helper, and any other value the default
     * ItemTouchHelper. Read only when the helpers are first built.
     */
    public int helperType = 0;
    /**
     * Queried with contains(position), so entries must be Integer adapter positions to match.
     */
    public final ArrayList swipeDisabledPositions = new ArrayList();
    public final c_2 adapterObserver;
    public int downX;
    public int downY;
    public int initState = 0;
    public int interceptState = 0;
    public boolean longPressDragEnabled;
    public boolean longPressDragActive;
    public int checkBoxId = -1;
    public final ScrollStateListener itemStateListener;
    public int dragImageId = -1;
    public final boolean itemSwipeEnabled;
    public final boolean closeOnItemClick;
    public final boolean openOnLongPress;
    public final boolean fullOpenEnabled;
    public int backgroundColor;
    public float backgroundRadius;
    public float topBottomPadding;
    public int listType = 0;
    public final Paint backgroundPaint;
    public final RectF backgroundRect = new RectF();
    public final Path backgroundPath = new Path();
    public final float[] topCornerRadii;
    public final float[] bottomCornerRadii;

    public SkySwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkySwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.itemStateListener = new ScrollStateListener(this, 1);
        this.adapterObserver = new c_2(this);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        SwipeItemAnimator defaultAnimator = new SwipeItemAnimator();
        this.setItemAnimator(defaultAnimator);
        // 2 is View.OVER_SCROLL_NEVER, so no edge glow is drawn.
        this.setOverScrollMode(2);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.swipeRecyclerViewAttrs);
        this.swipeItemMenuEnabled = array.getBoolean(9, true);
        this.longPressDragEnabled = array.getBoolean(8, false);
        this.longPressDragActive = this.longPressDragEnabled;
        this.itemSwipeEnabled = array.getBoolean(3, true);
        this.closeOnItemClick = array.getBoolean(0, false);
        this.openOnLongPress = array.getBoolean(2, false);
        this.fullOpenEnabled = array.getBoolean(1, false);
        // Must be read before ensureTouchHelpers runs (through setLongPressDragEnabled below),
        // since the helper is chosen only once.
        this.helperType = array.getInt(10, 0);
        // The default 0xFFFFFF has a zero alpha byte. setAlpha(128) below replaces the alpha
        // either way, so the fill is always about half opaque.
        this.backgroundColor = array.getColor(4, 0xFFFFFF);
        this.backgroundRadius = array.getDimension(5, 0.0F);
        this.topBottomPadding = array.getDimension(6, 0.0F);
        this.listType = array.getInt(7, 0);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setAlpha(128);
        array.recycle();
        // Path radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. This
        // array rounds only the top corners and the next only the bottom ones, both with the
        // radius read here.
        this.topCornerRadii = new float[]{this.backgroundRadius, this.backgroundRadius, this.backgroundRadius, this.backgroundRadius, 0.0F, 0.0F, 0.0F, 0.0F};
        this.bottomCornerRadii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, this.backgroundRadius, this.backgroundRadius, this.backgroundRadius, this.backgroundRadius};
        this.setLongPressDragEnabled(this.longPressDragEnabled);
        this.ensureTouchHelpers();
        this.addOnScrollListener(new q_2(6, this));
    }

    public void addOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.ensureTouchHelpers();
        this.touchHelperManager.addOnItemStateChangedListener(listener);
    }

    // Fixes the gesture direction once the touch slop is passed (1 = horizontal, 2 = vertical)
    // and reports whether it is vertical.
    public final boolean isVerticalScrollIntent(int currentX, int currentY) {
        int diffX = this.downX - currentX;
        int diffY = this.downY - currentY;
        int slop = this.touchSlop;
        // Direction is fixed once per gesture and reset on ACTION_DOWN. Only a leftward move
        // (positive diffX) can pick horizontal. With slop 8 and down at (100,100), (80,105) gives
        // diffX 20 > 5, so 1. (100,120) gives 2. (120,100) passes neither test and stays 0.
        if ((diffX > slop || Math.abs(diffY) > slop) && this.scrollDirection == 0) {
            if (diffX > Math.abs(diffY)) {
                this.scrollDirection = 1;
            } else {
                this.scrollDirection = 2;
            }
        }

        return this.scrollDirection == 2;
    }

    // Creates the touch helpers once and attaches the one chosen by helperType to this view.
    public final void ensureTouchHelpers() {
        // Runs only once per view. Changing helperType afterwards does not swap the attached
        // helper.
        if (this.touchHelperManager == null) {
            this.touchHelperManager = new SwipeTouchHelperManager(this.getContext(), this.helperType);
            int type = this.helperType;
            RecyclerView view;
            if (type == 1) {
                SwipeItemTouchHelper helper = this.touchHelperManager.skyItemTouchHelper;
                view = helper.recyclerView;
                if (view != this) {
                    RecyclerView.OnItemTouchListener listener = helper.itemTouchListener;
                    // When bound to another RecyclerView, the helper drops its decoration,
                    // listeners and any gesture in progress there before rebinding to this view.
                    if (view != null) {
                        view.removeItemDecoration(helper);
                        helper.recyclerView.removeOnItemTouchListener(listener);
                        helper.recyclerView.removeOnChildAttachStateChangeListener(helper);
                        ArrayList list = helper.recoverAnimations;

                        for (int size = list.size() - 1; size >= 0; --size) {
                            RecoverAnimation anim = (RecoverAnimation) list.get(0);
                            anim.animator.cancel();
                            RecyclerView.ViewHolder holder = anim.viewHolder;
                            helper.callback.clearView(holder);
                        }

                        list.clear();
                        helper.selected = null;
                        helper.activePointerId = -1;
                        VelocityTracker velocityTracker = helper.velocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            helper.velocityTracker = null;
                        }
                        d0_2 gestureListener = helper.gestureListener;
                        if (gestureListener != null) {
                            gestureListener.b = false;
                            helper.gestureListener = null;
                        }

                        helper.gestureDetector = null;
                    }

                    helper.recyclerView = this;
                    Resources res = this.getResources();
                    helper.swipeEscapeVelocity = res.getDimension(com.solmevia.clock.R.dimen.item_touch_helper_swipe_escape_velocity);
                    helper.maxSwipeVelocity = res.getDimension(com.solmevia.clock.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    ViewConfiguration configuration = ViewConfiguration.get(helper.recyclerView.getContext());
                    configuration.getScaledTouchSlop();
                    helper.recyclerView.addItemDecoration(helper);
                    helper.recyclerView.addOnItemTouchListener(listener);
                    helper.recyclerView.addOnChildAttachStateChangeListener(helper);
                    helper.gestureListener = new d0_2(helper, 1);
                    helper.gestureDetector = new h_2(helper.recyclerView.getContext(), helper.gestureListener);
                }
            } else if (type == 2) {
                GridSwipeHelper helper = this.touchHelperManager.gridSwipeHelper;
                view = helper.recyclerView;
                if (view != this) {
                    RecyclerView.OnItemTouchListener listener = helper.itemTouchListener;
                    if (view != null) {
                        view.removeItemDecoration(helper);
                        helper.recyclerView.removeOnItemTouchListener(listener);
                        helper.recyclerView.removeOnChildAttachStateChangeListener(helper);
                        ArrayList animations = helper.recoverAnimations;

                        for (int size = animations.size() - 1; size >= 0; --size) {
                            GridAnimationHolder item = (GridAnimationHolder) animations.get(0);
                            item.animator.cancel();
                            RecyclerView.ViewHolder holder = item.viewHolder;
                            helper.callback.clearView(holder);
                        }

                        animations.clear();
                        helper.selected = null;
                        helper.activePointerId = -1;
                        VelocityTracker velocityTracker = helper.velocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            helper.velocityTracker = null;
                        }
                        helper.swipeCallback = null;
                    }

                    helper.recyclerView = this;
                    Resources res = this.getResources();
                    helper.swipeEscapeVelocity = res.getDimension(com.solmevia.clock.R.dimen.item_touch_helper_swipe_escape_velocity);
                    helper.maxSwipeVelocity = res.getDimension(com.solmevia.clock.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    ViewConfiguration configuration = ViewConfiguration.get(helper.recyclerView.getContext());
                    configuration.getScaledTouchSlop();
                    helper.recyclerView.addItemDecoration(helper);
                    helper.recyclerView.addOnItemTouchListener(listener);
                    helper.recyclerView.addOnChildAttachStateChangeListener(helper);
                    helper.swipeCallback = new GridSwipeCallback(helper);
                }
            } else {
                ItemTouchHelper helper = this.touchHelperManager.itemTouchHelper;
                view = helper.q;
                if (view != this) {
                    RecyclerView.OnItemTouchListener listener = helper.z;
                    if (view != null) {
                        view.removeItemDecoration(helper);
                        helper.q.removeOnItemTouchListener(listener);
                        helper.q.removeOnChildAttachStateChangeListener(helper);
                        ArrayList animations = helper.p;

                        for (int size = animations.size() - 1; size >= 0; --size) {
                            b0_2 anim = (b0_2) animations.get(0);
                            anim.g.cancel();
                            RecyclerView.ViewHolder holder = anim.e;
                            helper.m.b(holder);
                        }

                        animations.clear();
                        helper.v = null;
                        helper.w = -1;
                        VelocityTracker velocityTracker = helper.s;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            helper.s = null;
                        }
                        d0_2 gestureListener = helper.y;
                        if (gestureListener != null) {
                            gestureListener.b = false;
                            helper.y = null;
                        }

                        helper.x = null;
                    }

                    helper.q = this;
                    Resources res = this.getResources();
                    helper.f = res.getDimension(com.solmevia.clock.R.dimen.item_touch_helper_swipe_escape_velocity);
                    helper.g = res.getDimension(com.solmevia.clock.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    ViewConfiguration configuration = ViewConfiguration.get(helper.q.getContext());
                    configuration.getScaledTouchSlop();
                    helper.q.addItemDecoration(helper);
                    helper.q.addOnItemTouchListener(listener);
                    helper.q.addOnChildAttachStateChangeListener(helper);
                    helper.y = new d0_2(helper, 0);
                    helper.x = new h_2(helper.q.getContext(), helper.y);
                }
            }

            // The outer touch listener is attached whatever helperType is.
            OuterTouchHelper outerHelper = this.touchHelperManager.outerTouchHelper;
            view = outerHelper.recyclerView;
            if (view != this) {
                SwipeTouchListener touchListener = outerHelper.touchListener;
                if (view != null) {
                    view.removeOnItemTouchListener(touchListener);
                }

                outerHelper.recyclerView = this;
                this.addOnItemTouchListener(touchListener);
            }
        }
    }

    public final void setItemChecked(int position, boolean checked) {
        SwipeAdapterWrapper adapterWrapper = this.swipeAdapter;
        ArrayList checkedStates = adapterWrapper.checkedStates;
        // Requires an adapter, since swipeAdapter is dereferenced. Positions past the end are
        // ignored, and a negative position throws from ArrayList.get.
        if (checkedStates.size() <= position) {
            return;
        }

        Boolean status = (Boolean) checkedStates.get(position);
        // checkedCount changes only on a real state change, so repeating the same call does not
        // count twice.
        if (status.booleanValue() != checked) {
            checkedStates.set(position, checked);
            adapterWrapper.checkedCount = checked ? adapterWrapper.checkedCount + 1 : adapterWrapper.checkedCount - 1;
            adapterWrapper.g(position);
        }
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public float getBackgroundRadius() {
        return this.backgroundRadius;
    }

    public int getCheckBoxId() {
        return this.checkBoxId;
    }

    public int getDragImageId() {
        return this.dragImageId;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return this.touchHelperManager.itemTouchHelper;
    }

    public int getListType() {
        return this.listType;
    }

    public OrientationHelper getOrientationHelper() {
        // Built from the layout manager present on the first call and then cached. A later layout
        // manager change is not picked up.
        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.c(this.getLayoutManager());
        }

        return this.orientationHelper;
    }

    public RecyclerView.Adapter getOriginAdapter() {
        SwipeAdapterWrapper adapterWrapper = this.swipeAdapter;
        // Returns the adapter given to setAdapter, not the wrapper that RecyclerView actually
        // holds.
        return adapterWrapper == null ? null : adapterWrapper.wrappedAdapter;
    }

    public SwipeItemTouchHelper getSkyItemTouchHelper() {
        return this.touchHelperManager.skyItemTouchHelper;
    }

    public float getTopBottomPadding() {
        return this.topBottomPadding;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw runs before the children are drawn, so the background path lands beneath
        // the item views.
        super.onDraw(canvas);
        // Only listType 1 paints the shared background.
        if (this.listType != 1) {
            return;
        }

        RecyclerView.LayoutManager lm = this.getLayoutManager();
        if (this.backgroundPaint != null && this.swipeAdapter != null && lm instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) lm).O0();
            int last = ((LinearLayoutManager) lm).P0();
            // -1 means no position, and nothing is drawn then.
            if (first != -1 && last != -1) {
                View firstView = lm.r(first);
                View lastView = lm.r(last);
                if (firstView != null && lastView != null) {
                    int top = firstView.getTop();
                    int bottom = lastView.getBottom();
                    RectF rect = this.backgroundRect;
                    // Full width, from the top of the first row in range to the bottom of the
                    // last.
                    rect.set(0.0F, (float) top, (float) this.getWidth(), (float) bottom);
                    this.backgroundPath.reset();
                    SwipeAdapterWrapper wrapper = this.swipeAdapter;
                    wrapper.getClass();
                    // Corners are rounded only where the list really starts or ends. With both
                    // ends in range all four corners are rounded. Position 0 alone rounds the top,
                    // the adapter's last item alone the bottom, and neither gives square corners.
                    if (first == 0 && wrapper.isLastItem(last)) {
                        this.backgroundPath.addRoundRect(rect, this.backgroundRadius, this.backgroundRadius, Path.Direction.CCW);
                    } else {
                        wrapper = this.swipeAdapter;
                        wrapper.getClass();
                        if (first == 0) {
                            this.backgroundPath.addRoundRect(rect, this.topCornerRadii, Path.Direction.CCW);
                        } else if (this.swipeAdapter.isLastItem(last)) {
                            this.backgroundPath.addRoundRect(rect, this.bottomCornerRadii, Path.Direction.CCW);
                        } else {
                            this.backgroundPath.addRoundRect(rect, 0.0F, 0.0F, Path.Direction.CCW);
                        }
                    }

                    canvas.drawPath(this.backgroundPath, this.backgroundPaint);
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a menu creator the list behaves as a plain RecyclerView.
        if (this.swipeMenuCreator == null) {
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getPointerCount() > 1) {
            return true;
        } else {
            int action = ev.getAction();
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            View view = this.findChildViewUnder(x, y);
            int position = this.getChildAdapterPosition(view);
            RecyclerView.ViewHolder holder = this.findViewHolderForAdapterPosition(position);
            SwipeMenuLayout swipeMenuLayout;
            if (holder != null) {
                View itemView = holder.itemView;
                if (!(itemView instanceof SwipeMenuLayout)) {
                    // Breadth-first search for a SwipeMenuLayout nested in the item view.
                    ArrayList tempList = new ArrayList();
                    tempList.add(itemView);
                    while (!tempList.isEmpty()) {
                        View temp = (View) tempList.remove(0);
                        if (!(temp instanceof ViewGroup)) {
                            continue;
                        }

                        if (temp instanceof SwipeMenuLayout) {
                            itemView = temp;
                            break;
                        }

                        ViewGroup vg = (ViewGroup) temp;
                        int counts = vg.getChildCount();

                        for (int i = 0; i < counts; ++i) {
                            tempList.add(vg.getChildAt(i));
                        }
                    }
                }

                if (itemView instanceof SwipeMenuLayout) {
                    swipeMenuLayout = (SwipeMenuLayout) itemView;
                } else {
                    swipeMenuLayout = null;
                }
            } else {
                swipeMenuLayout = null;
            }

            // Swipe is allowed per row. The row's layout is updated on every event, so toggles
            // take effect on the next touch.
            boolean swipeEnabled = this.swipeItemMenuEnabled && !this.swipeDisabledPositions.contains(position);
            if (swipeMenuLayout != null) {
                swipeMenuLayout.setSwipeEnable(swipeEnabled);
            }

            if (!swipeEnabled) {
                return super.onInterceptTouchEvent(ev);
            } else {
                boolean needIntercept = false;
                // ACTION_DOWN (0) calls super inside the switch instead, so super sees each event
                // once.
                if (action != 0) {
                    needIntercept = super.onInterceptTouchEvent(ev);
                }

                switch (action) {
                    case 0:
                        this.downX = x;
                        this.downY = y;
                        this.scrollDirection = 0;
                        // interceptState 2 makes the list claim the gesture from ACTION_DOWN.
                        if (this.interceptState == 2) {
                            super.onInterceptTouchEvent(ev);
                            needIntercept = true;
                        } else {
                            super.onInterceptTouchEvent(ev);
                            SwipeMenuLayout oldLayout;
                            // Touching a different row closes the menu left open on the previous
                            // one.
                            if (position != this.openPosition) {
                                oldLayout = this.openLayout;
                                if (oldLayout != null && oldLayout.isMenuOpen()) {
                                    this.openLayout.smoothCloseMenu();
                                }
                            }

                            // The row under the finger becomes the tracked row even while its menu
                            // is closed.
                            if (swipeMenuLayout != null) {
                                this.openLayout = swipeMenuLayout;
                                this.openPosition = position;
                            }

                            oldLayout = this.openLayout;
                            // While a menu is open, long-press drag is switched off in the active
                            // callback only. longPressDragEnabled stays as configured, so the next
                            // down with no open menu restores it through setLongPressDragEnabled.
                            if (oldLayout != null && oldLayout.isMenuOpen()) {
                                SwipeTouchHelperManager manager = this.touchHelperManager;
                                int type = manager.helperType;
                                if (type == 1) {
                                    manager.skyCallback.longPressDragEnabled = false;
                                } else if (type == 2) {
                                    manager.gridCallback.longPressDragEnabled = false;
                                } else {
                                    manager.defaultCallback.longPressDragEnabled = false;
                                }
                            } else {
                                this.setLongPressDragEnabled(this.longPressDragEnabled);
                            }
                        }

                        return needIntercept;
                    case 1:
                    case 3:
                        // On ACTION_UP (1) and ACTION_CANCEL (3) the result is whether the gesture
                        // turned vertical.
                        return this.isVerticalScrollIntent(x, y);
                    case 2:
                        needIntercept = this.isVerticalScrollIntent(x, y);
                        if (this.openLayout == null) {
                            return needIntercept;
                        } else {
                            ViewParent parent = this.getParent();
                            if (parent == null) {
                                return needIntercept;
                            } else {
                                // Positive diffX means the finger moved left. The parent may not
                                // intercept while a leftward swipe can open this row's menu (mode
                                // not NONE). It is also blocked while a rightward swipe moves
                                // content scrolled at least the small open width. Otherwise the
                                // parent may intercept again.
                                int diffX = this.downX - x;
                                boolean disallow = false;
                                boolean canOpen;
                                if (diffX > 0 && this.openLayout.menuHorizontal.getMSwipeMenuBuilder() != null
                                        && this.openLayout.menuHorizontal.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder$MenuMode.NONE) {
                                    canOpen = true;
                                } else {
                                    canOpen = false;
                                }

                                if (diffX < 0 && this.openLayout.scrollingView.getScrollX() >= this.openLayout.menuHorizontal.getSmallOpenWidth()) {
                                    disallow = true;
                                }

                                // Same as disallow = canOpen || disallow.
                                if (!canOpen && !disallow) {
                                    disallow = false;
                                } else {
                                    disallow = true;
                                }

                                parent.requestDisallowInterceptTouchEvent(disallow);
                                return needIntercept;
                            }
                        }
                    default:
                        return needIntercept;
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_MOVE (2) the list handles itself closes the open menu.
        if (event.getAction() == 2) {
            SwipeMenuLayout swipeMenuLayout = this.openLayout;
            if (swipeMenuLayout != null && swipeMenuLayout.isMenuOpen()) {
                this.openLayout.smoothCloseMenu();
            }
        }

        return super.onTouchEvent(event);
    }

    public void removeItemStateChangedListener(OnItemStateChangedListener listener) {
        this.ensureTouchHelpers();
        this.touchHelperManager.removeItemStateChangedListener(listener);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        SwipeAdapterWrapper wrap = this.swipeAdapter;
        if (wrap != null) {
            wrap.wrappedAdapter.t(this.adapterObserver);
        }

        if (adapter == null) {
            this.swipeAdapter = null;
        } else {
            adapter.r(this.adapterObserver);
            // A new wrapper is built on every call. Listeners, menu creator and XML flags stored
            // on this view are copied in, so setters called before setAdapter still apply.
            this.swipeAdapter = new SwipeAdapterWrapper(this.getContext(), adapter, this);
            this.swipeAdapter.setOnItemClickListener(this.itemClickListener);
            this.swipeAdapter.setOnItemLongClickListener(this.longClickListener);
            wrap = this.swipeAdapter;
            wrap.swipeMenuCreator = this.swipeMenuCreator;
            wrap.setOnItemMenuClickListener(this.menuClickListener);
            this.swipeAdapter.setOnItemFullOpenListener(this.fullOpenListener);
            wrap = this.swipeAdapter;
            // The four XML booleans are copied in declared order onto these wrapper fields.
            wrap.outlineClip = this.itemSwipeEnabled;
            wrap.contentBackgroundEnabled = this.closeOnItemClick;
            wrap.topPaddingEnabled = this.openOnLongPress;
            wrap.bottomPaddingEnabled = this.fullOpenEnabled;
        }

        wrap = this.swipeAdapter;
        if (wrap != null) {
            // wrap is non-null only when adapter was non-null, so adapter is never null here.
            wrap.s(adapter.b);
        }

        // RecyclerView holds the wrapper, while getOriginAdapter gives back the adapter passed in.
        // Passing null clears both.
        super.setAdapter(this.swipeAdapter);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Stores the value only and does not call super. The view's own background and
        // backgroundPaint are left unchanged.
        this.backgroundColor = color;
    }

    public void setBackgroundRadius(float radius) {
        // Stores the value only. topCornerRadii and bottomCornerRadii keep the constructor radius,
        // so only the all-corners case in onDraw uses the new one.
        this.backgroundRadius = radius;
    }

    public void setCheckBoxChangedListener(OnCheckBoxChangedListener listener) {
        swipeAdapter.getClass();
    }

    public void setCheckBoxId(int checkBoxId) {
        this.checkBoxId = checkBoxId;
    }

    public void setDragImageId(int dragImageId) {
        this.dragImageId = dragImageId;
    }

    public void setListType(int type) {
        // Only 1 makes onDraw paint the background. No redraw is requested here.
        this.listType = type;
    }

    public void setLongPressDragEnabled(boolean enable) {
        this.longPressDragEnabled = enable;
        // longPressDragActive is overwritten too, and setLongPressDragEnabledTemp resets it after
        // this call.
        this.longPressDragActive = enable;
        this.ensureTouchHelpers();
        SwipeTouchHelperManager manager = this.touchHelperManager;
        // The flag is written only into the callback that matches helperType.
        int type = manager.helperType;
        if (type == 1) {
            manager.skyCallback.longPressDragEnabled = enable;
        } else if (type == 2) {
            manager.gridCallback.longPressDragEnabled = enable;
        } else {
            manager.defaultCallback.longPressDragEnabled = enable;
        }

        // itemStateListener is added on every enable and is not removed here.
        if (enable) {
            this.addOnItemStateChangedListener(this.itemStateListener);
        }
    }

    public void setLongPressDragEnabledTemp(boolean enable) {
        // longPressDragEnabled takes the new value, but longPressDragActive keeps the one in
        // effect before the call.
        boolean originLongPressDragEnabled = this.longPressDragEnabled;
        this.setLongPressDragEnabled(enable);
        this.longPressDragActive = originLongPressDragEnabled;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Kept on the view so a wrapper created later by setAdapter receives it. It is also pushed
        // to the current wrapper.
        this.itemClickListener = new MultiTypeHolder(this, 25, listener);
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemClickListener(this.itemClickListener);
        }
    }

    public void setOnItemFullOpenListener(OnItemFullOpenListener listener) {
        this.fullOpenListener = new MultiTypeHolder(this, 26, listener);
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemFullOpenListener(this.fullOpenListener);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        // Kept on the view for wrappers built later by setAdapter, and pushed to the current one.
        DelegatingLongClickListener delegatingLongClickListener = new DelegatingLongClickListener();
        delegatingLongClickListener.delegate = listener;
        this.longClickListener = delegatingLongClickListener;
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemLongClickListener(delegatingLongClickListener);
        }
    }

    public void setOnItemMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = new MultiTypeHolder(this, 27, listener);
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemMenuClickListener(this.menuClickListener);
        }
    }

    public void setOnItemMoveListener(ItemMoveCallback listener) {
        this.ensureTouchHelpers();
        this.touchHelperManager.setOnItemMoveListener(listener);
    }

    public void setOnItemMovementListener(OnItemMovementListener listener) {
        this.ensureTouchHelpers();
        this.touchHelperManager.setOnItemMovementListener(listener);
    }

    @Deprecated
    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.ensureTouchHelpers();
        this.touchHelperManager.addOnItemStateChangedListener(listener);
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        // Read on every intercepted event, so it applies from the next touch.
        this.swipeItemMenuEnabled = enabled;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        // A non-null creator turns on this view's own intercept handling.
        this.swipeMenuCreator = creator;
        if (this.swipeAdapter != null) {
            this.swipeAdapter.swipeMenuCreator = creator;
        }
    }

    public void setTopBottomPadding(float padding) {
        this.topBottomPadding = padding;
    }
}
