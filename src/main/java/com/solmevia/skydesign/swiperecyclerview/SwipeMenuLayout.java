/*
 * A swipeable RecyclerView row that keeps a content view at the left and a menu view laid out just
 * past its right edge, and reveals the menu by scrolling the content and the menu's children by
 * the same horizontal amount. Touch handling turns horizontal drags into scroll deltas and passes
 * each one to applyDragDelta, which widens or narrows the first menu item. On release, settleSwipe
 * chooses one of three outcomes: close, snap to small open, or full open, which leads to
 * tryDeleteItem. Springs that an AnimationController drives carry out those moves, and their
 * update listeners copy each position into the menu scroll or width. onFinishInflate must run
 * before any swipe because it builds the springs, and bindViewHolder must run before touch events
 * because they read the bound adapter wrapper.
 */
package com.solmevia.skydesign.swiperecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.animators.AnimatorUpdateDispatcher;
import anim.EaseInterpolator;
import app.physics.AnimationController;
import app.physics.RestrictAction;
import app.physics.SpringScroll;
import app.physics.ViewProperty;
import app.styles.StyleableIds;
import app.swipemenu.OnItemFullOpenListener;
import app.swipemenu.SwipeAdapterWrapper;

import com.solmevia.clock.R;
import com.solmevia.skydesign.round.layout.SkyRoundCircleFrameLayout;

public class SwipeMenuLayout extends SkyRoundCircleFrameLayout {
    public ViewGroup mContentView;
    public SwipeMenuView mMenuView;

    /**
     * The scroll springs are constrained to this property, and their target is the content view,
     * so they drive its scrollX.
     */
    public static final ViewProperty SCROLL_X_PROPERTY =
            new ViewProperty(1, 0, 7, "scrollX");
    /**
     * The width springs are constrained to this property and drive the first menu item's width.
     */
    public static final ViewProperty WIDTH_PROPERTY =
            new ViewProperty(1, 0, 8, "width");

    /**
     * Scroll distance in mode ONE beyond which dragging starts resizing the first menu item.
     */
    public final int mMenuOneWidth;
    public final int mMenuTwoWidth;
    /**
     * Resting width of the first menu item; a drag in mode ONE never shrinks it below this.
     */
    public final int mMenuWidth;

    public final int mMenuMargin;

    /**
     * Upper bound for the first menu item's width while it is being widened.
     */
    public final int mMenuBigWidth;
    public final int mMenuMarginEnd;

    public final OverScroller mScroller;
    /**
     * Down position, recorded only in onInterceptTouchEvent; the slop checks and settleSwipe
     * measure total travel from it.
     */
    public int mDownX;
    public int mDownY;
    /**
     * Position of the last drag step that was applied, so each MOVE scrolls by the distance since
     * that step rather than since the down event.
     */
    public int mLastTouchX;
    public int mLastTouchY;
    public final int mTouchSlop;
    /**
     * Becomes true once a MOVE exceeds the touch slop horizontally and beats the vertical travel;
     * UP and CANCEL clear it.
     */
    public boolean mIsDragging;

    public final AnimationController mAnimationManager;
    /**
     * All six springs are null until onFinishInflate builds them, which is why bindViewHolder
     * checks each one for null.
     */
    public SpringScroll mFullOpenAnimator;
    public SpringScroll mSmallOpenAnimator;
    public SpringScroll mExpandAnimator;
    public SpringScroll mCollapseAnimator;
    public SpringScroll mScrollAnimator;
    public SpringScroll mResetMenuAnimator;

    /**
     * Zero means the attribute was not given, and onFinishInflate then skips the lookup for that
     * view.
     */
    public int mContentViewId = 0;
    public int mMenuViewId = 0;
    public boolean mSwipeEnable = true;

    public boolean mItemDeleteStated = false;
    public boolean mReservedFlag = false;
    public OnItemFullOpenListener mOnItemDeleteListener;
    /**
     * Supplies the vibrator used for haptic ticks and the RecyclerView whose state gates touch
     * handling, so it must be bound before any touch arrives.
     */
    public SwipeAdapterWrapper mSwipeMenuViewHolder;
    public RecyclerView.ViewHolder mViewHolder;

    /**
     * Reads the content and menu view ids from the styled attributes, then loads every menu
     * dimension in pixels once, so all later size checks compare plain ints.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 8);
        // A clickable view returns true from super.onTouchEvent on ACTION_DOWN, so this layout
        // goes on to receive the MOVE and UP events its swipe handling needs.
        setClickable(true);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.swipeMenuLayoutAttrs);
        mContentViewId = array.getResourceId(0, 0);
        mMenuViewId = array.getResourceId(1, 0);
        array.recycle();
        this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mScroller = new OverScroller(getContext());

        mMenuWidth = getResources().getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_width);
        mMenuBigWidth = getResources().getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_big_width);
        mMenuMarginEnd = getResources().getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_margin_end);
        mMenuOneWidth = getResources().getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_one_width);
        mMenuTwoWidth = getResources().getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_two_width);
        mMenuMargin = getResources().getDimensionPixelSize(R.dimen.solmevia_swipe_recyclerview_menu_margin);
        mAnimationManager = new AnimationController(context);
    }


    /**
     * Half the row width when a menu mode is set, for example 540 px on a 1080 px row. Releasing
     * past it opens the row fully, and in mode ONE a drag across it gives a haptic tick. With mode
     * NONE it is zero.
     */
    private float getAutoOpenFullThreshold() {
        if (mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.NONE) {
            return 0.5f * getWidth();
        }
        return 0.0f;
    }

    /**
     * Twelve percent of the width, for example 129.6 px on a 1080 px row; a release just past
     * this, but short of the small-open width, snaps to small open.
     */
    private float getAutoSmallOpenThreshold() {
        return 0.12f * getWidth();
    }

    /**
     * When a release is below the full-open threshold and at or below this width, settleSwipe
     * closes the row.
     */
    private float getBackToSmallOpenThreshold() {
        return mMenuView.getSmallOpenWidth();
    }

    /**
     *设置侧滑监听器
     * @param mOnItemDeleteListener 侧滑监听器
     */
    public void setOnItemDeleteListener(OnItemFullOpenListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     *是否设置侧滑
     * @param mSwipeEnable 是否开启侧滑
     */
    public void setSwipeEnable(boolean mSwipeEnable) {
        this.mSwipeEnable = mSwipeEnable;
    }

    /**
     * Record which side of the full-open threshold the content has been on, so that each crossing
     * vibrates once instead of on every move.
     */
    public boolean wasAboveOpenFull;
    public boolean wasBelowOpenFull;
    /**
     * Receives the same horizontal delta that was just applied to the scroll. byUser is true only
     * for finger drags, so the animation callers, which pass false, never vibrate. Mode ONE
     * resizes the first menu item in step with the drag, and mode TWO starts expand or collapse
     * springs when the scroll crosses half the width.
     */
    public final void applyDragDelta(int xDelta, boolean byUser) {
        if (mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.NONE) {
            return;
        }

        int centerSlot = (int) (0.5f * getWidth());
        if (mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.ONE) {
            // Example with a threshold of 500: at scroll 480 the below flag is set; a move to 510
            // sets the above flag and, since the below flag is set, vibrates and clears it;
            // dragging back to 490 vibrates once more by the same logic.
            if (mContentView.getScrollX() < getAutoOpenFullThreshold()) {
                wasBelowOpenFull = true;
            }
            if (mContentView.getScrollX() > getAutoOpenFullThreshold()) {
                wasAboveOpenFull = true;
            }
            if (mContentView.getScrollX() >= getAutoOpenFullThreshold() && wasBelowOpenFull
                    && byUser) {
                mSwipeMenuViewHolder.vibratorManager.vibrate(mSwipeMenuViewHolder.combinedVibration);
                wasBelowOpenFull = false;
            }
            if (mContentView.getScrollX() <= getAutoOpenFullThreshold() && wasAboveOpenFull
                    && byUser) {
                mSwipeMenuViewHolder.vibratorManager.vibrate(mSwipeMenuViewHolder.combinedVibration);
                wasAboveOpenFull = false;
            }
            // Resizing starts once the scroll passes mMenuOneWidth, and continues while the item
            // is not at its resting width, so it can shrink back even after the scroll falls below
            // that point.
            if (mContentView.getScrollX() > mMenuOneWidth
                    || getMenu1().getWidth() != mMenuWidth) {
                int i = mContentView.getScrollX();
                int i2 = mMenuMarginEnd;
                if (i <= mMenuBigWidth + i2
                        || getMenu1().getWidth() != mMenuBigWidth) {
                    // Clamp the new width to the range from mMenuWidth to mMenuBigWidth: with 150
                    // and 300, a width of 280 plus a delta of 30 gives 300, and a delta of -200
                    // gives 150.
                    int width = getMenu1().getWidth() + xDelta;
                    if (width <= mMenuBigWidth) {
                        if (width < mMenuWidth) {
                            width = mMenuWidth;
                        }
                    } else {
                        width = mMenuBigWidth;
                    }
                    getMenu1().getLayoutParams().width = width;
                    // The menu container follows the item width plus both margins, so it stays
                    // wide enough to show the item.
                    mMenuView.getLayoutParams().width = width + i2 + mMenuMargin;
                    getMenu1().requestLayout();
                }
            }
        } else if (mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.TWO) {
            boolean flag = byUser;
            // At or past half the width, start widening a narrow item. The expandingMenu guard
            // keeps the spring from restarting on every move while it runs, and a running collapse
            // is ended first so the two springs do not fight over the width.
            if (mContentView.getScrollX() >= centerSlot && getMenu1().getWidth() < mMenuBigWidth) {
                if (getMenu1() != null
                        && !expandingMenu
                        && getMenu1().getWidth() != mMenuBigWidth) {
                    if (collapsingMenu) {
                        mCollapseAnimator.endAnimation();
                    }
                    mExpandAnimator.setTarget(getMenu1());
                    mExpandAnimator.setPosition(mMenuWidth, getMenu1().getHeight());
                    mExpandAnimator.start();
                    if (flag) {
                        mSwipeMenuViewHolder.vibratorManager.vibrate(mSwipeMenuViewHolder.combinedVibration);
                    }
                }
            } else if (mContentView.getScrollX() <= centerSlot && getMenu1().getWidth() > mMenuWidth
                    && getMenu1() != null && !collapsingMenu) {
                if (expandingMenu) {
                    mExpandAnimator.endAnimation();
                }
                mCollapseAnimator.setTarget(getMenu1());
                mCollapseAnimator.setPosition(mMenuWidth, getMenu1().getHeight());
                mCollapseAnimator.start();
                if (flag) {
                    mSwipeMenuViewHolder.vibratorManager.vibrate(mSwipeMenuViewHolder.combinedVibration);
                }
            }
        }
    }


    /**
     * The width-spring listeners in onFinishInflate set these flags, each true while the width has
     * not yet reached that spring's end value.
     */
    public boolean expandingMenu = false;
    public boolean collapsingMenu = false;


    /**
     * 绑定ViewHolder, 初始化swipe体中的部份参数
     *
     * @param holder       RecyclerView.ViewHolder
     * @param mSwipeMenuViewHolder SwipeAdapterWrapper
     */
    public final void bindViewHolder(RecyclerView.ViewHolder holder, SwipeAdapterWrapper mSwipeMenuViewHolder) {
        // Resets a recycled row: it clears the full-open state, ends the running scroll and width
        // springs so nothing keeps moving toward the previous item's layout, and scrolls
        // everything back to closed.
        mItemDeleteStated = false;
        this.mViewHolder = holder;
        this.mSwipeMenuViewHolder = mSwipeMenuViewHolder;
        if (mFullOpenAnimator != null) {
            mFullOpenAnimator.endAnimation();
        }
        if (mSmallOpenAnimator != null) {
            mSmallOpenAnimator.endAnimation();
        }
        if (mScrollAnimator != null) {
            mScrollAnimator.endAnimation();
        }
        if (mExpandAnimator != null) {
            mExpandAnimator.endAnimation();
        }
        if (mCollapseAnimator != null) {
            mCollapseAnimator.endAnimation();
        }
        // Only scrolls back when the row counts as open, so a leftover scroll of up to 5 px stays
        // in place.
        if (mContentView != null && isMenuOpen()) {
            mContentView.scrollBy(-mContentView.getScrollX(), 0);
        }
        if (getMenu1() != null) {
            // Restores the resting item width. The container gets the mode ONE sum of width and
            // margins, or the fixed mMenuTwoWidth in mode TWO, matching the sizes that
            // applyDragDelta starts from.
            int width = mMenuWidth;
            // 此行直接修改布局
            getMenu1().getLayoutParams().width = width;

            if (mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.ONE) {
                mMenuView.getLayoutParams().width = width + mMenuMarginEnd + mMenuMargin;
            } else {
                mMenuView.getLayoutParams().width = mMenuTwoWidth;
            }

            getMenu1().requestLayout();
            getMenu1().scrollBy(-getMenu1().getScrollX(), 0);
        }
        if (getMenu2() != null) {
            getMenu2().scrollBy(-getMenu2().getScrollX(), 0);
        }
    }

    /**
     * The touch routing, the menu hit tests and bindViewHolder all use this check to decide
     * whether the row is open.
     */
    public final boolean isMenuOpen() {
        // 滑动距离不超过5px时仍视为关闭
        return mContentView != null && mContentView.getScrollX() > 5;
    }

    /**
     * Returns null when there is no menu view or the mode is NONE, so callers null-check before
     * scrolling or resizing.
     */
    private View getMenu1() {
        if (mMenuView != null && mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.NONE) {
            return mMenuView.getMenu1();
        }
        return null;
    }


    /**
     * Only mode TWO has a second item; in other modes this returns null.
     */
    private View getMenu2() {
        if (mMenuView != null && mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.TWO) {
            return mMenuView.getMenu2();
        }
        return null;
    }

    /**
     * Static access to the private first-item lookup.
     */
    public static View getMenu1Of(SwipeMenuLayout swipeMenuLayout) {
        return swipeMenuLayout.getMenu1();
    }


    /**
     * xDiff and yDiff are the down position minus the up position, so a leftward swipe gives a
     * positive xDiff. With width 1000 and a small-open width of 300: a scroll of 200 snaps to 300;
     * 600 opens fully, or closes if it was only a tap on an open row; 100 closes; 400 also snaps
     * to 300 and in mode ONE resets the item width.
     */
    public final void settleSwipe(int xDiff, int yDiff) {
        if (mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.NONE) {
            return;
        }

        int xScroll = Math.abs(mContentView.getScrollX());



        // Between the small-open threshold and the small-open width: only the small-open spring's
        // end value is updated.
        if (((float) xScroll) > getAutoSmallOpenThreshold()
                && xScroll < mMenuView.getSmallOpenWidth()) {
            mSmallOpenAnimator.setFinalPosition(mMenuView.getSmallOpenWidth());
        } else if (((float) xScroll) >= getAutoOpenFullThreshold()) {
            // A release within the touch slop on both axes counts as a tap, so a tap on a row
            // scrolled this far closes it.
            if (Math.abs(xDiff) <= mTouchSlop && Math.abs(yDiff) <= mTouchSlop) {
                if (isMenuOpen()) {
                    closeMenu();
                } else {
                    tryDeleteItem();
                }
            } else if (mContentView.getScrollX() < mMenuView.getSmallOpenWidth()) {
                closeMenu();
            } else {
                tryDeleteItem();
            }
        } else if (((float) xScroll) <= getBackToSmallOpenThreshold()
                || ((float) xScroll) >= getAutoOpenFullThreshold()) {
            closeMenu();
        } else {
            // Ending the spring before changing its end value restarts it cleanly from the current
            // scroll. In mode ONE the reset spring brings the widened first item back to its
            // resting width.
            mSmallOpenAnimator.endAnimation();
            mSmallOpenAnimator.setFinalPosition(mMenuView.getSmallOpenWidth());
            if (mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.ONE) {
                mResetMenuAnimator.endAnimation();
                mResetMenuAnimator.setTarget(getMenu1());
                mResetMenuAnimator.setPosition(mMenuWidth, getMenu1().getHeight());
                mResetMenuAnimator.start();
            }
        }
    }

    /**
     * set up Scroll and width Springs
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Views already assigned are kept, and ids are looked up only when given. The menu view
        // must be resolved here, because the small-open spring below reads its width.
        if (mMenuViewId != 0 && mMenuView == null) {
            mMenuView = findViewById(mMenuViewId);
        }
        if (mContentViewId != 0 && mContentView == null) {
            mContentView = findViewById(mContentViewId);
        }

        // closeMenu ends and restarts this spring to bring the content scroll back toward closed.
        RestrictAction restrictAction = new RestrictAction(1.0f, 1.0f);
        restrictAction.setConstraints(SCROLL_X_PROPERTY);
        restrictAction.initSpringConfig(500.0f, 40.0f, 0);
        restrictAction.setTarget(mContentView);
        mScrollAnimator = restrictAction;

        int width = (int) (getWidth() * 0.5f);

        // The full-open end value is half the width plus half the big item width plus the margin,
        // for example 500 + 150 + 20 = 670. The integer division drops half a pixel for odd
        // widths, and tryDeleteItem later sets the end value again from the current width.
        float f = mMenuBigWidth / 2 + width + mMenuMargin;
        RestrictAction restrictAction2 = new RestrictAction(f, f);
        restrictAction2.setTarget(mContentView);
        restrictAction2.initSpringConfig(500.0f, 40.0f, 0);
        restrictAction2.setConstraints(SCROLL_X_PROPERTY);
        mFullOpenAnimator = restrictAction2;

        float smallOpenWidth = mMenuView.getSmallOpenWidth();
        RestrictAction smallOpenAction = new RestrictAction(smallOpenWidth, smallOpenWidth);
        smallOpenAction.setTarget(mContentView);
        smallOpenAction.initSpringConfig(500.0f, 40.0f, 0);
        smallOpenAction.setConstraints(SCROLL_X_PROPERTY);
        mSmallOpenAnimator = smallOpenAction;

        // These width springs get no target here; applyDragDelta and settleSwipe point them at the
        // first menu item before starting them.
        float f2 = mMenuBigWidth;
        RestrictAction expandAction = new RestrictAction(f2, f2);
        expandAction.initSpringConfig(600.0f, 33.0f, 0);
        expandAction.setConstraints(WIDTH_PROPERTY);
        mExpandAnimator = expandAction;

        float f3 = mMenuWidth;
        RestrictAction collapseAction = new RestrictAction(f3, f3);
        collapseAction.initSpringConfig(600.0f, 33.0f, 0);
        collapseAction.setConstraints(WIDTH_PROPERTY);
        mCollapseAnimator = collapseAction;

        RestrictAction resetMenuAction = new RestrictAction(f3, f3);
        resetMenuAction.initSpringConfig(600.0f, 33.0f, 0);
        resetMenuAction.setConstraints(WIDTH_PROPERTY);
        mResetMenuAnimator = resetMenuAction;

        // Registering a spring lets the controller drive it and deliver the updates that the
        // listeners below handle.
        mAnimationManager.addAnimation(this.mScrollAnimator);
        mAnimationManager.addAnimation(this.mFullOpenAnimator);
        mAnimationManager.addAnimation(this.mSmallOpenAnimator);
        mAnimationManager.addAnimation(this.mExpandAnimator);
        mAnimationManager.addAnimation(this.mCollapseAnimator);
        mAnimationManager.addAnimation(this.mResetMenuAnimator);

        // One listener serves the scroll, full-open, small-open and reset springs. Its delta is
        // the spring position minus the menu item's scrollX, with the first item preferred, for
        // example 300 - 280 = 20.
        mAnimationManager.addListener((action) -> {

            View view;
            if (getMenu1() == null) {
                view = getMenu2();
            } else {
                view = getMenu1();
            }

            if (view == null) {
                return;
            }
            int intDeltaX = (int) (action.getCurrentPosition() - view.getScrollX());
            if (intDeltaX == 0) {
                return;
            }
            // The scroll spring moves the content, so the menus scroll by the same delta to stay
            // with it, and the item width is updated without haptics.
            if (action == mScrollAnimator) {
                applyDragDelta(intDeltaX, false);

                if (getMenu1() != null) {
                    getMenu1().scrollBy(intDeltaX, 0);
                }

                if (getMenu2() != null) {
                    getMenu2().scrollBy(intDeltaX, 0);
                }
            } else if (action == mFullOpenAnimator || action == mSmallOpenAnimator) {
                if (getMenu1() != null) {
                    getMenu1().scrollBy(intDeltaX, 0);
                }
                if (getMenu2() != null) {
                    getMenu2().scrollBy(intDeltaX, 0);
                }
            } else if (action == mResetMenuAnimator) {
                int width2 = (int) action.getCurrentPosition();
                mMenuView.getLayoutParams().width = width2 + mMenuMarginEnd + mMenuMargin;
                mMenuView.requestLayout();
            }
        }, mFullOpenAnimator, mScrollAnimator, mSmallOpenAnimator, mResetMenuAnimator);

        // Writes each animated width into the first item and keeps expandingMenu true until the
        // width reaches the big width, which blocks restarts from applyDragDelta.
        mAnimationManager.putUpdateListener(mExpandAnimator, (action) -> {
            int width2 = (int) action.getCurrentPosition();
            if (getMenu1() == null) {
                return;
            }

            getMenu1().getLayoutParams().width = width2;
            getMenu1().requestLayout();

            if (((float) width2) < mMenuBigWidth) {
                expandingMenu = true;
            } else {
                expandingMenu = false;
            }
        });

        // Same as the expand listener but toward the resting width, keeping collapsingMenu true
        // while the item is still wider than that.
        mAnimationManager.putUpdateListener(mCollapseAnimator, (action) -> {
            int width2 = (int) action.getCurrentPosition();
            getMenu1().getLayoutParams().width = width2;
            getMenu1().requestLayout();

            if (((float) width2) > mMenuWidth) {
                collapsingMenu = true;
            } else {
                collapsingMenu = false;
            }
        });

        // Once the full-open spring passes half the width, each update calls tryDeleteItem. With
        // needConfirm that only keeps the spring aimed at its rest point.
        mAnimationManager.putUpdateListener(mFullOpenAnimator, (action) -> {
            if (((float) ((int) action.getCurrentPosition())) < getAutoOpenFullThreshold()) {
                return;
            }
            tryDeleteItem();
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while the row is in the full-open state, while the RecyclerView
        // state equals 2, when swiping is off, or when there is no menu.
        boolean isHandle = super.onInterceptTouchEvent(ev);
        if (!mItemDeleteStated && mSwipeMenuViewHolder.recyclerView.initState != 2) {
            if (mSwipeEnable && mMenuView.getMSwipeMenuBuilder() != null && mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.NONE) {
                int action = ev.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_UP) {
                            // A tap left of the revealed menu on an open row is consumed and
                            // closes it. With width 1000 and scroll 300, a tap at x 650 is left of
                            // 700 and closes the row.
                            if (ev.getX() < getWidth() - mContentView.getScrollX() && isMenuOpen()) {
                                isHandle = true;
                                closeMenu();
                            } else {
                                isHandle = false;

                                // A tap on the first item slides the row to full open; a tap on
                                // the second item is reported as a menu click.
                                if (isTouchOnMenu1(ev.getX())) {
                                    animateOpenMenu();
                                    isHandle = true;
                                } else if (isTouchOnMenu2(ev.getX())) {
                                    mMenuView.onMenuClick(mMenuView.getMenu2());
                                    isHandle = true;
                                }
                            }
                        } else if (action == MotionEvent.ACTION_CANCEL) {
                            if (!mScroller.isFinished()) {
                                this.mScroller.abortAnimation();
                            }
                            isHandle = false;
                        }
                    } else {
                        // Intercept only a mostly horizontal move past the slop. With a slop of 8,
                        // dx 12 and dy 5 is intercepted, while dx 12 and dy 15 is left to the
                        // RecyclerView for vertical scrolling.
                        int xDiff = (int) (ev.getX() - mDownX);
                        int yDiff = (int) (ev.getY() - mDownY);
                        boolean isTmpHandle = false;
                        if (Math.abs(xDiff) > mTouchSlop && Math.abs(xDiff) > Math.abs(yDiff)) {
                            isTmpHandle = true;
                        }
                        isHandle = isTmpHandle;
                    }
                } else {
                    // The down event is never intercepted, so children still see taps, but the
                    // start position is recorded for the later slop checks.
                    isHandle = false;
                    mDownX = (int) ev.getX();
                    mDownY = (int) ev.getY();
                    mLastTouchX = (int) ev.getX();
                    mLastTouchY = (int) ev.getY();
                }
            }
        }
        return isHandle;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // The content is placed at the left and top padding, with its top margin, at its
            // measured size; it never moves, because swiping changes scroll values rather than
            // layout positions.
            int contentWidth = mContentView.getMeasuredWidthAndState();
            int contentHeight = mContentView.getMeasuredHeightAndState();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            int paddingLeft = getPaddingLeft();
            int contentTop = getPaddingTop() + layoutParams.topMargin;
            mContentView.layout(paddingLeft, contentTop, contentWidth + paddingLeft, contentHeight + contentTop);
        }
        if (mMenuView != null) {
            int menuWidth = mMenuView.getMeasuredWidthAndState();
            int layoutWidth = getMeasuredWidthAndState();
            // 菜单摆放在内容右侧, 随滑动露出
            mMenuView.layout(layoutWidth, 0, menuWidth + layoutWidth, bottom - top);
        }
    }

    /**
     * Slides the content to a target scroll and then calls tryDeleteItem when the slide ends. With
     * needConfirm the target matches the full-open spring's rest point: 500 + 150, plus a margin
     * of 20 in mode TWO, gives 670 over 250 ms. Otherwise the row slides past its whole width plus
     * mMenuTwoWidth over 350 ms.
     */
    public final void animateOpenMenu() {
        int i;
        int duration;
        if (mMenuView.getMSwipeMenuBuilder().needConfirm) {
            boolean menuTwo = false;
            if (mMenuView.getMSwipeMenuBuilder() != null && mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.TWO) {
                menuTwo = true;
            }

            i = (int) (0.5f * getWidth());
            i += (mMenuBigWidth / 2) + (menuTwo ? mMenuMargin : 0);
            duration = 250;
        } else {
            i = mMenuTwoWidth + getWidth();
            duration = 350;
        }

        ValueAnimator ofInt = ValueAnimator.ofInt(mContentView.getScrollX(), i);
        ofInt.addUpdateListener(new AnimatorUpdateDispatcher(5, this));
        // Once the row has slid out, the full-open step (confirm or delete) follows.
        ofInt.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tryDeleteItem();
            }
        });
        ofInt.setInterpolator(new EaseInterpolator(5));
        ofInt.setDuration(duration);
        ofInt.start();
    }

    /**
     * Turns the animator's absolute value into a delta from the current content scroll, for
     * example 400 - 350 = 50, and applies it to the content, the item width logic (without
     * haptics) and both menu items.
     */
    public static void applyScrollAnimation(SwipeMenuLayout swipeMenuLayout, ValueAnimator valueAnimator) {

        int intValue = ((Integer) valueAnimator.getAnimatedValue()) - swipeMenuLayout.mContentView.getScrollX();
        swipeMenuLayout.mContentView.scrollBy(intValue, 0);
        swipeMenuLayout.applyDragDelta(intValue, false);

        if (swipeMenuLayout.getMenu1() != null) {
            swipeMenuLayout.getMenu1().scrollBy(intValue, 0);
        }
        if (swipeMenuLayout.getMenu2() != null) {
            swipeMenuLayout.getMenu2().scrollBy(intValue, 0);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {

        // A disabled, menu-less, fully opened or state-2 row behaves like a plain layout.
        if (!mSwipeEnable || mMenuView.getMSwipeMenuBuilder() == null || mMenuView.getMSwipeMenuBuilder().menuMode == SwipeMenuBuilder.MenuMode.NONE) {
            return super.onTouchEvent(motionEvent);
        }

        if (mItemDeleteStated || mSwipeMenuViewHolder.recyclerView.initState == 2) {
            return super.onTouchEvent(motionEvent);
        }


        boolean isPassOn;
        // Last position minus current position, so it is positive when the finger moves left,
        // which is the opening direction.
        int setLastX = (int) (mLastTouchX - motionEvent.getX());
        int setLastY = (int) (mLastTouchY - motionEvent.getY());
        int xDiff = mTouchSlop;
        int motionEventType = motionEvent.getAction();
        switch (motionEventType) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = (int) motionEvent.getX();
                mLastTouchY = (int) motionEvent.getY();
                getWidth();
                // The down event is forwarded to the menu item under the finger, so that item sees
                // the gesture start.
                if (isTouchOnMenu1(motionEvent.getX())) {
                    mMenuView.getMenu1().onTouchEvent(motionEvent);
                } else if (isTouchOnMenu2(motionEvent.getX())) {
                    mMenuView.getMenu2().onTouchEvent(motionEvent);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setLastX = (int) (mLastTouchX - motionEvent.getX());
                setLastY = (int) (mLastTouchY - motionEvent.getY());

                if (!mIsDragging && Math.abs(setLastX) > xDiff && Math.abs(setLastX) > Math.abs(setLastY)) {
                    // When the drag begins, any snap-back spring still running is stopped so that
                    // it does not fight the finger.
                    mSmallOpenAnimator.endAnimation();
                    mResetMenuAnimator.endAnimation();
                    mIsDragging = true;
                }

                // Clamp so the content never scrolls past closed: at scroll 10, a delta of -25
                // becomes -10.
                if (mContentView.getScrollX() > 0 && mContentView.getScrollX() + setLastX < 0) {
                    setLastX = -mContentView.getScrollX();
                }

                // A closed row moves only for leftward drags. The last position updates only when
                // a step is applied, so small moves before the slop add up from the down point.
                if (mContentView.getScrollX() > 0 || (mContentView.getScrollX() <= 0 && setLastX > 0)) {
                    if(mIsDragging){
                        mContentView.scrollBy(setLastX, 0);
                        if(getMenu1() != null){
                            getMenu1().scrollBy(setLastX, 0);
                        }
                        if(getMenu2() != null){
                            getMenu2().scrollBy(setLastX, 0);
                        }
                        applyDragDelta(setLastX, true);
                        mLastTouchX = (int) motionEvent.getX();
                        mLastTouchY = (int) motionEvent.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the totals are measured from the down point, not the last step.
                setLastX = (int) (mDownX - motionEvent.getX());
                setLastY = (int) (mDownY - motionEvent.getY());
                if (mIsDragging) {
                    settleSwipe(setLastX, setLastY);
                } else {
                    isPassOn = false;
                    getWidth();
                    // A tap on a menu item runs its action, forwards the event to that item and
                    // consumes it.
                    if (isTouchOnMenu1(motionEvent.getX())) {
                        animateOpenMenu();
                        mMenuView.getMenu1().onTouchEvent(motionEvent);
                        isPassOn = true;
                    } else {
                        getWidth();
                        if (isTouchOnMenu2(motionEvent.getX())) {
                            mMenuView.onMenuClick(getMenu2());
                            mMenuView.getMenu2().onTouchEvent(motionEvent);
                            isPassOn = true;
                        }
                    }
                    if (isPassOn) {
                        return true;
                    }
                }
                mIsDragging = false;
                // After a swipe, or on an open row, the UP is rewritten as CANCEL before it
                // reaches super, so the layout's own click does not fire.
                if (Math.abs(mDownX - motionEvent.getX()) > ((float) xDiff) || Math.abs(mDownY - motionEvent.getY()) > ((float) xDiff) || isMenuOpen()) {
                    motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(motionEvent);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                // A cancelled gesture still snaps to a rest state, using the travel from the down
                // point, unless the scroller is running, in which case it is only aborted.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                } else {
                    settleSwipe((int) (mDownX - motionEvent.getX()), (int) (mDownY - motionEvent.getY()));
                }

                getWidth();
                // The cancel is forwarded to the menu item under the finger, as the down event
                // was.
                if (isTouchOnMenu1(motionEvent.getX())) {
                    mMenuView.getMenu1().onTouchEvent(motionEvent);
                } else if (isTouchOnMenu2(motionEvent.getX())) {
                    mMenuView.getMenu2().onTouchEvent(motionEvent);
                    break;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Hit-tests only on an open row. The item's screen left is its grandparent's X plus its own X
     * minus its scrollX; for example 1000 + 0 - 300 gives 700, so an item 150 px wide covers 700
     * to 850.
     */
    public final boolean isTouchOnMenu1(float eventX) {
        if (mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.NONE
                && isMenuOpen()) {

            float parentX = ((View) getMenu1()
                    .getParent().getParent()).getX();
            float menuX = getMenu1().getX();

            float menuX2 = parentX + menuX;
            if (eventX >= menuX2 - getMenu1().getScrollX() && eventX <= (
                    menuX2 - getMenu1()
                            .getScrollX()) + getMenu1().getWidth()) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * The same hit test for the second item, which exists only in mode TWO.
     */
    public final boolean isTouchOnMenu2(float eventX) {
        if (mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.TWO
                || !isMenuOpen()) {
            return false;
        }

        float parentX = ((View) getMenu2()
                .getParent().getParent()).getX();
        float menuX = getMenu2().getX();

        float menuX2 = parentX + menuX;
        if (eventX >= menuX2 - getMenu2().getScrollX() && eventX <= (
                menuX2 - getMenu2().getScrollX()) + getMenu2().getWidth()) {
            return true;
        }

        return false;
    }

    public final void closeMenu() {
        // Ending before starting makes the close spring restart from the current scroll even if it
        // was already running.
        mScrollAnimator.endAnimation();
        mScrollAnimator.start();
    }

    /**
     * With needConfirm, it only retargets the full-open spring to the same resting point as
     * animateOpenMenu. Otherwise the listener fires only when set and when the row has a position.
     * mItemDeleteStated then blocks touch handling until the next bind.
     */
    public final void tryDeleteItem() {
        if (mMenuView.getMSwipeMenuBuilder().needConfirm) {
            mFullOpenAnimator.endAnimation();
            boolean menuTwo = false;
            if (!(mMenuView.getMSwipeMenuBuilder() == null || mMenuView.getMSwipeMenuBuilder().menuMode != SwipeMenuBuilder.MenuMode.TWO)) {
                menuTwo = true;
            }
            SpringScroll fullOpenAnimator = mFullOpenAnimator;
            // Gives the same rest point that animateOpenMenu and the full-open spring use, now
            // taken from the current width: for example 500 + 150 + 20 = 670 in mode TWO.
            int xSlot = (int) (0.5f * getWidth());
            fullOpenAnimator.setFinalPosition(xSlot + (mMenuBigWidth / 2) + (menuTwo ? mMenuMargin : 0));
        } else if (mOnItemDeleteListener != null && mViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            mItemDeleteStated = true;
            // The confirm flag passed here is false every time, since this branch runs only when
            // needConfirm is not set.
            mOnItemDeleteListener.onItemFullOpen(this, mViewHolder.getAdapterPosition(), mMenuView.getMSwipeMenuBuilder().needConfirm);
        }
    }


}
