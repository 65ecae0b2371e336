/*
 * Extends RecyclerView so rows can show swipe menus, be dragged by long press, and carry checked
 * states. setAdapter hides the caller's adapter behind a new SwipeAdapterWrapper, copies the
 * view's stored listeners and flags onto it, and relays each change of the caller's adapter to it
 * through adapterObserver. Touch handling finds the swipe menu layout under the finger, closes a
 * menu left open on another row, and tracks the touched row in openLayout and openPosition, which
 * the scroll listener and onTouchEvent also use to close it. The touch helpers come from one
 * SwipeTouchHelperManager that ensureTouchHelpers creates, and every drag-related setter calls it
 * first. When listType is 1, onDraw paints one half-transparent shape behind the visible rows.
 */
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevia.clock.ui.activities.ScrollStateListener;

import java.util.ArrayList;

import app.swipemenu.OnCheckBoxChangedListener;
import app.swipemenu.DelegatingLongClickListener;
import app.swipemenu.OnItemClickListener;
import app.swipemenu.OnItemFullOpenListener;
import app.swipemenu.OnItemLongClickListener;
import app.swipemenu.OnMenuClickListener;
import app.swipemenu.SwipeAdapterWrapper;

import swipemenu.SwipeMenuCreator;

import swipetouch.SwipeTouchHelperManager;
import swipetouch.ItemMoveCallback;
import swipetouch.OnItemMovementListener;
import swipetouch.OnItemStateChangedListener;
import swipetouch.SwipeTouchListener;
import swipetouch.OuterTouchHelper;

import app.styles.StyleableIds;

/**
 * RecyclerView that wraps its adapter in a SwipeAdapterWrapper for swipe menus, checkbox state and
 * click listeners. It attaches an ItemTouchHelper for dragging rows, and can paint a
 * shared background behind the visible rows.
 */
public class SkySwipeRecyclerView extends RecyclerView {
    public OnItemFullOpenListener fullOpenListener;
    public OnMenuClickListener menuClickListener;
    public OrientationHelper orientationHelper;
    /**
     * Direction of the current gesture: 0 until decided, 1 horizontal, 2 vertical. It is reset to
     * 0 on each ACTION_DOWN.
     */
    public int scrollDirection;
    public SwipeAdapterWrapper swipeAdapter;
    public SwipeMenuCreator swipeMenuCreator;
    public OnItemClickListener itemClickListener;
    public DelegatingLongClickListener longClickListener;
    public SwipeTouchHelperManager touchHelperManager;
    /**
     * Swipe layout of the row last touched that had one. Its menu may already be closed, so every
     * use checks isMenuOpen first.
     */
    public SwipeMenuLayout openLayout;
    /**
     * Adapter position of openLayout. It stays -1 until a touched row has a swipe layout.
     */
    public int openPosition = -1;
    public final int touchSlop;
    public boolean swipeItemMenuEnabled;
    /**
     * Read from the layout (helper 1 sky, 2 grid, else default); every type drags through the one
     * ItemTouchHelper.
     */
    public int helperType = 0;
    /**
     * Adapter positions whose swipe menu is turned off. onInterceptTouchEvent looks them up with
     * contains on an int position, so entries must be Integer values to match.
     */
    public final ArrayList swipeDisabledPositions = new ArrayList();
    public final RecyclerView.AdapterDataObserver adapterObserver;
    /**
     * Touch-down point of the current gesture. isVerticalScrollIntent and the move case measure
     * travel from it.
     */
    public int downX;
    public int downY;
    public int initState = 0;
    /**
     * Read only on ACTION_DOWN: the value 2 makes the list intercept the gesture from its start
     * and skip the open-menu bookkeeping.
     */
    public int interceptState = 0;
    public boolean longPressDragEnabled;
    /**
     * Mirrors longPressDragEnabled, except that setLongPressDragEnabledTemp leaves it at the value
     * held before the temporary change.
     */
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
    /**
     * Paint for the onDraw shape. Its alpha is pinned to 128 here and again in setBackgroundColor.
     */
    public final Paint backgroundPaint;
    public final RectF backgroundRect = new RectF();
    public final Path backgroundPath = new Path();
    /**
     * Radius pairs for Path.addRoundRect in the order top-left, top-right, bottom-right,
     * bottom-left. topCornerRadii rounds only the top two corners, and bottomCornerRadii only the
     * bottom two. Both are filled from backgroundRadius in the constructor.
     */
    public final float[] topCornerRadii;
    public final float[] bottomCornerRadii;

    public SkySwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkySwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept in a final field so setLongPressDragEnabled registers the same instance each time
        // it enables dragging.
        this.itemStateListener = new ScrollStateListener(this, 1);
        // The list holds the wrapper, so each change of the adapter given to setAdapter is told again
        // by the wrapper.
        this.adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                swipeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                swipeAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                swipeAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                swipeAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Each moved item is reported as its own move with the same offset. Example: from
                // 2 to 5 with count 2 gives moves (2,5) and (3,6).
                for (int i = 0; i < itemCount; i++) {
                    swipeAdapter.notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        };
        // Minimum travel in pixels before isVerticalScrollIntent fixes a direction.
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        DefaultItemAnimator defaultAnimator = new DefaultItemAnimator();
        this.setItemAnimator(defaultAnimator);
        // 2 is View.OVER_SCROLL_NEVER, so no edge glow is drawn at the list ends.
        this.setOverScrollMode(2);
        // The indices below address entries of StyleableIds.swipeRecyclerViewAttrs. Each read
        // falls back to the given default when the layout omits that attribute.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.swipeRecyclerViewAttrs);
        this.swipeItemMenuEnabled = array.getBoolean(9, true);
        this.longPressDragEnabled = array.getBoolean(8, false);
        this.longPressDragActive = this.longPressDragEnabled;
        this.itemSwipeEnabled = array.getBoolean(3, true);
        this.closeOnItemClick = array.getBoolean(0, false);
        this.openOnLongPress = array.getBoolean(2, false);
        this.fullOpenEnabled = array.getBoolean(1, false);
        this.helperType = array.getInt(10, 0);
        this.backgroundColor = array.getColor(4, 0xFFFFFF);
        this.backgroundRadius = array.getDimension(5, 0.0F);
        this.topBottomPadding = array.getDimension(6, 0.0F);
        this.listType = array.getInt(7, 0);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(this.backgroundColor);
        // Whatever alpha the colour attribute carries is replaced by 128, about half opacity.
        this.backgroundPaint.setAlpha(128);
        // Recycled only after the last read, because a TypedArray must not be used once recycled.
        array.recycle();
        this.topCornerRadii = new float[]{this.backgroundRadius, this.backgroundRadius, this.backgroundRadius, this.backgroundRadius, 0.0F, 0.0F, 0.0F, 0.0F};
        this.bottomCornerRadii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, this.backgroundRadius, this.backgroundRadius, this.backgroundRadius, this.backgroundRadius};
        // Pushes the flag into the drag callback. This also creates and attaches the touch
        // helpers, so the call on the next line finds them already in place.
        this.setLongPressDragEnabled(this.longPressDragEnabled);
        this.ensureTouchHelpers();
        // A list that starts scrolling closes the row menu left open.
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && openLayout != null && openLayout.isMenuOpen()) {
                    openLayout.closeMenu();
                }
            }
        });
    }

    /**
     * Calls ensureTouchHelpers first so the manager exists. The other drag setters do the same.
     */
    public void addOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.ensureTouchHelpers();
        this.touchHelperManager.addOnItemStateChangedListener(listener);
    }

    // Fixes the gesture direction once the touch slop is passed (1 = horizontal, 2 = vertical)
    // and reports whether it is vertical.
    public final boolean isVerticalScrollIntent(int currentX, int currentY) {
        // diffX is positive when the finger moved left. Only a leftward or vertical move past the
        // slop fixes a direction, so a rightward move leaves it at 0 and reports not vertical.
        // Example with slop 8 and down at (100,100): at (80,105), diffX is 20 and diffY is -5, so
        // the gesture becomes horizontal and false is returned. At (103,120), diffX is -3 and
        // diffY is -20, so it becomes vertical.
        int diffX = this.downX - currentX;
        int diffY = this.downY - currentY;
        int slop = this.touchSlop;
        if ((diffX > slop || Math.abs(diffY) > slop) && this.scrollDirection == 0) {
            if (diffX > Math.abs(diffY)) {
                this.scrollDirection = 1;
            } else {
                this.scrollDirection = 2;
            }
        }

        // Once set, the direction holds for the rest of the gesture, even if the finger turns.
        return this.scrollDirection == 2;
    }

    // Creates the touch helpers once and attaches the one chosen by helperType to this view.
    public final void ensureTouchHelpers() {
        if (this.touchHelperManager == null) {
            this.touchHelperManager = new SwipeTouchHelperManager(this.getContext(), this.helperType);
            // Every helperType drags through androidx's ItemTouchHelper, attached once to this view.
            this.touchHelperManager.itemTouchHelper.attachToRecyclerView(this);
            RecyclerView view;

            OuterTouchHelper outerHelper = this.touchHelperManager.outerTouchHelper;
            view = outerHelper.recyclerView;
            // Moves the outer helper's touch listener from any other list to this one. When it
            // already points here, nothing is added, so this method never registers the listener
            // twice.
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
        // Positions at or past the end of the wrapper's checked list are ignored.
        if (checkedStates.size() <= position) {
            return;
        }

        Boolean status = (Boolean) checkedStates.get(position);
        // Only a real change touches checkedCount, so repeated calls with the same value do not
        // skew it. Example: with count 3, checking an unchecked row gives 4, and checking it again
        // leaves 4. The row is then rebound through notifyItemChanged.
        if (status.booleanValue() != checked) {
            checkedStates.set(position, checked);
            adapterWrapper.checkedCount = checked ? adapterWrapper.checkedCount + 1 : adapterWrapper.checkedCount - 1;
            adapterWrapper.notifyItemChanged(position);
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

    /**
     * The manager is created in the constructor, so this helper is available from construction on.
     * getSkyItemTouchHelper returns the same object.
     */
    public ItemTouchHelper getItemTouchHelper() {
        return this.touchHelperManager.itemTouchHelper;
    }

    public int getListType() {
        return this.listType;
    }

    public OrientationHelper getOrientationHelper() {
        // Built on the first call from whatever layout manager is set then, and reused afterwards.
        // It always measures the vertical axis.
        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createVerticalHelper(this.getLayoutManager());
        }

        return this.orientationHelper;
    }

    public RecyclerView.Adapter getOriginAdapter() {
        SwipeAdapterWrapper adapterWrapper = this.swipeAdapter;
        // Returns the caller's adapter, not the wrapper that getAdapter returns. It is null before
        // any adapter is set or after setAdapter(null).
        return adapterWrapper == null ? null : adapterWrapper.wrappedAdapter;
    }

    public ItemTouchHelper getSkyItemTouchHelper() {
        return this.touchHelperManager.itemTouchHelper;
    }

    public float getTopBottomPadding() {
        return this.topBottomPadding;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only listType 1 draws the shared background. Any other value leaves plain RecyclerView
        // drawing.
        if (this.listType != 1) {
            return;
        }

        RecyclerView.LayoutManager lm = this.getLayoutManager();
        if (this.backgroundPaint != null && this.swipeAdapter != null && lm instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            // A value of -1 means no visible item, as in an empty list, so nothing is drawn.
            if (first != -1 && last != -1) {
                View firstView = lm.findViewByPosition(first);
                View lastView = lm.findViewByPosition(last);
                if (firstView != null && lastView != null) {
                    int top = firstView.getTop();
                    int bottom = lastView.getBottom();
                    RectF rect = this.backgroundRect;
                    // The rectangle spans the full view width, from the top of the first visible
                    // row to the bottom of the last. It therefore follows scrolling and ignores
                    // horizontal padding.
                    rect.set(0.0F, (float) top, (float) this.getWidth(), (float) bottom);
                    this.backgroundPath.reset();
                    SwipeAdapterWrapper wrapper = this.swipeAdapter;
                    wrapper.getClass();
                    // Corner choice: all four corners are rounded when position 0 is first visible
                    // and isLastItem accepts the last visible position. Only the top is rounded
                    // when just position 0 qualifies, and only the bottom when just the last check
                    // does. Otherwise the rectangle is square.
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

                    // View.draw runs onDraw before drawing children, so this shape lies beneath
                    // the rows.
                    canvas.drawPath(this.backgroundPath, this.backgroundPaint);
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a menu creator, the stock handling runs and none of the swipe bookkeeping below
        // happens.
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

            // Swipe is allowed only when enabled for the list and the position is not in
            // swipeDisabledPositions. The result is pushed to the found layout on every event, so
            // changes between gestures take effect.
            boolean swipeEnabled = this.swipeItemMenuEnabled && !this.swipeDisabledPositions.contains(position);
            if (swipeMenuLayout != null) {
                swipeMenuLayout.setSwipeEnable(swipeEnabled);
            }

            // With swipe off, the event gets stock handling and no menu bookkeeping.
            if (!swipeEnabled) {
                return super.onInterceptTouchEvent(ev);
            } else {
                boolean needIntercept = false;
                // For ACTION_DOWN, the stock method is called inside its case instead, so it still
                // runs once per event.
                if (action != 0) {
                    needIntercept = super.onInterceptTouchEvent(ev);
                }

                switch (action) {
                    // ACTION_DOWN: records the start point and resets the direction for the new
                    // gesture.
                    case 0:
                        this.downX = x;
                        this.downY = y;
                        this.scrollDirection = 0;
                        if (this.interceptState == 2) {
                            super.onInterceptTouchEvent(ev);
                            needIntercept = true;
                        } else {
                            super.onInterceptTouchEvent(ev);
                            SwipeMenuLayout oldLayout;
                            // Touching another row closes the menu left open on the previous one.
                            if (position != this.openPosition) {
                                oldLayout = this.openLayout;
                                if (oldLayout != null && oldLayout.isMenuOpen()) {
                                    this.openLayout.closeMenu();
                                }
                            }

                            // A row without a swipe layout keeps the previous openLayout and
                            // openPosition.
                            if (swipeMenuLayout != null) {
                                this.openLayout = swipeMenuLayout;
                                this.openPosition = position;
                            }

                            oldLayout = this.openLayout;
                            // While a menu is open, long-press drag is switched off in the
                            // callback only, and longPressDragEnabled is left alone. The next down
                            // with no open menu restores it through setLongPressDragEnabled.
                            if (oldLayout != null && oldLayout.isMenuOpen()) {
                                this.touchHelperManager.defaultCallback.longPressDragEnabled = false;
                            } else {
                                this.setLongPressDragEnabled(this.longPressDragEnabled);
                            }
                        }

                        // Outside the interceptState 2 case this is still false, so a down is not
                        // intercepted.
                        return needIntercept;
                    // ACTION_UP and ACTION_CANCEL intercept only when the gesture was fixed as
                    // vertical.
                    case 1:
                    case 3:
                        return this.isVerticalScrollIntent(x, y);
                    // ACTION_MOVE decides whether the parent may still take the gesture while a
                    // row is being swiped.
                    case 2:
                        needIntercept = this.isVerticalScrollIntent(x, y);
                        if (this.openLayout == null) {
                            return needIntercept;
                        } else {
                            ViewParent parent = this.getParent();
                            if (parent == null) {
                                return needIntercept;
                            } else {
                                int diffX = this.downX - x;
                                boolean disallow = false;
                                boolean canOpen;
                                // canOpen means the finger moved left and the open row's menu
                                // builder has a mode other than NONE, so the menu can slide out.
                                if (diffX > 0 && this.openLayout.mMenuView.getMSwipeMenuBuilder() != null
                                        && this.openLayout.mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.NONE) {
                                    canOpen = true;
                                } else {
                                    canOpen = false;
                                }

                                // The finger moved right while the content is scrolled at least
                                // the small open width, so the menu is being pushed closed.
                                if (diffX < 0 && this.openLayout.mContentView.getScrollX() >= this.openLayout.mMenuView.getSmallOpenWidth()) {
                                    disallow = true;
                                }

                                // The result is true when either condition holds. Example: down at
                                // x 200 and now at x 150, with a menu mode set, gives diffX 50 and
                                // canOpen true, so the parent is told not to intercept. A
                                // rightward move with the content scrolled less than the small
                                // open width lets the parent intercept again.
                                if (!canOpen && !disallow) {
                                    disallow = false;
                                } else {
                                    disallow = true;
                                }

                                parent.requestDisallowInterceptTouchEvent(disallow);
                                // The list itself still intercepts only a vertical gesture.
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
        // Any move the list handles itself, such as a scroll, first closes the open menu.
        if (event.getAction() == 2) {
            SwipeMenuLayout swipeMenuLayout = this.openLayout;
            if (swipeMenuLayout != null && swipeMenuLayout.isMenuOpen()) {
                this.openLayout.closeMenu();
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
        // Stops relaying changes from the previous caller adapter before a new one is wrapped.
        if (wrap != null) {
            wrap.wrappedAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }

        if (adapter == null) {
            this.swipeAdapter = null;
        } else {
            adapter.registerAdapterDataObserver(this.adapterObserver);
            // Each call builds a fresh wrapper, then copies the listeners, menu creator and flags
            // stored on the view, so settings made before setAdapter still apply.
            this.swipeAdapter = new SwipeAdapterWrapper(this.getContext(), adapter, this);
            this.swipeAdapter.setOnItemClickListener(this.itemClickListener);
            this.swipeAdapter.setOnItemLongClickListener(this.longClickListener);
            wrap = this.swipeAdapter;
            wrap.menuCreator = this.swipeMenuCreator;
            wrap.setOnItemMenuClickListener(this.menuClickListener);
            this.swipeAdapter.setOnItemFullOpenListener(this.fullOpenListener);
            wrap = this.swipeAdapter;
            wrap.outlineClip = this.itemSwipeEnabled;
            wrap.contentBackgroundEnabled = this.closeOnItemClick;
            wrap.topPaddingEnabled = this.openOnLongPress;
            wrap.bottomPaddingEnabled = this.fullOpenEnabled;
        }

        wrap = this.swipeAdapter;
        if (wrap != null) {
            // Stable ids are mirrored from the caller's adapter while the fresh wrapper has no
            // observers. RecyclerView.Adapter.setHasStableIds throws once observers are
            // registered, so this must come before super.setAdapter.
            wrap.setHasStableIds(adapter.hasStableIds());
        }

        // Hands the list the wrapper, or null, so getAdapter returns the wrapper from here on.
        super.setAdapter(this.swipeAdapter);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super: the colour fills the rows' background path in onDraw, at the same
        // half alpha as the constructor's.
        this.backgroundColor = color;
        this.backgroundPaint.setColor(color);
        this.backgroundPaint.setAlpha(128);
        invalidate();
    }

    public void setBackgroundRadius(float radius) {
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

    /**
     * onDraw reads the new type on its next pass. No redraw is requested here.
     */
    public void setListType(int type) {
        this.listType = type;
    }

    public void setLongPressDragEnabled(boolean enable) {
        this.longPressDragEnabled = enable;
        this.longPressDragActive = enable;
        this.ensureTouchHelpers();
        // Writes the same callback flag that onInterceptTouchEvent clears while a menu is open.
        this.touchHelperManager.defaultCallback.longPressDragEnabled = enable;

        if (enable) {
            this.addOnItemStateChangedListener(this.itemStateListener);
        }
    }

    public void setLongPressDragEnabledTemp(boolean enable) {
        // Example: with long-press drag on, a call with false turns dragging off in the callback
        // and sets longPressDragEnabled to false. longPressDragActive stays true as a record of
        // the earlier setting.
        boolean originLongPressDragEnabled = this.longPressDragEnabled;
        this.setLongPressDragEnabled(enable);
        this.longPressDragActive = originLongPressDragEnabled;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Kept on the view so a wrapper created later by setAdapter receives it. It is also pushed
        // to the current wrapper.
        // Clicks without a position (-1) are dropped.
        this.itemClickListener = listener == null ? null : (view, position) -> {
            if (position != -1) {
                listener.onItemClick(view, position);
            }
        };
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemClickListener(this.itemClickListener);
        }
    }

    public void setOnItemFullOpenListener(OnItemFullOpenListener listener) {
        // Stored for wrappers made by later setAdapter calls, and pushed to the current wrapper if
        // one exists.
        this.fullOpenListener = listener;
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemFullOpenListener(this.fullOpenListener);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        // A new delegating listener is made on each call, even for a null listener. It is stored
        // so a later setAdapter passes the same one to its wrapper.
        DelegatingLongClickListener delegatingLongClickListener = new DelegatingLongClickListener();
        delegatingLongClickListener.delegate = listener;
        this.longClickListener = delegatingLongClickListener;
        SwipeAdapterWrapper wrapper = this.swipeAdapter;
        if (wrapper != null) {
            wrapper.setOnItemLongClickListener(delegatingLongClickListener);
        }
    }

    public void setOnItemMenuClickListener(OnMenuClickListener listener) {
        // Stored and forwarded in the same way as the other listener setters.
        this.menuClickListener = listener;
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
        // Does the same as addOnItemStateChangedListener.
        this.ensureTouchHelpers();
        this.touchHelperManager.addOnItemStateChangedListener(listener);
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        // Read on every touch in onInterceptTouchEvent, so a change applies from the next event
        // without rebinding rows.
        this.swipeItemMenuEnabled = enabled;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        // A null creator turns off the swipe handling in onInterceptTouchEvent. The current
        // wrapper, if any, gets the same creator.
        this.swipeMenuCreator = creator;
        if (this.swipeAdapter != null) {
            this.swipeAdapter.menuCreator = creator;
        }
    }

    public void setTopBottomPadding(float padding) {
        // Only stored and returned by getTopBottomPadding. onDraw does not read it.
        this.topBottomPadding = padding;
    }
}
