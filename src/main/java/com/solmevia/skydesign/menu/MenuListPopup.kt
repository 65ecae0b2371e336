/*
 * Shows a dropdown popup under an anchor view. The popup holds a scrolling list of menu items and,
 * below a divider, an optional list of function items, and it is sized to fit its content. When no
 * custom adapter is set, setMenuItemData must run before show, because it builds the default
 * adapter that show uses. Above ten items, that adapter leaves out the first and last items, and
 * show inflates them as padded header and footer views instead. show measures every row within the
 * visible window frame, which it clips to the root view. It then fixes the list height, clamps the
 * width and listens for root layout changes, which dismiss the popup.
 */
package com.solmevia.skydesign.menu

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import popup.PopupItemClickListener
import com.solmevia.clock.R
import com.solmevia.skydesign.checkbox.SkyRadioButton
import listener.ItemClickListener
import widget.ListScrollListener
import kotlin.math.max
import kotlin.math.min

open class MenuListPopup(private val mContext: Context) : SkyPopupWindow(mContext), View.OnLayoutChangeListener {
    private val alwaysVisible = true

    /**
     * The full list from setMenuItemData, including the first and last items even when they become
     * header and footer; isOverLimit counts it.
     */
    var popItem: List<MenuItemData> = mutableListOf()
    /**
     * Rows for functionListView. They count toward the ten-item limit, and each adds one
     * mItemHeight to the popup height in show.
     */
    val functionItems = ArrayList<MenuItemData>()

    /**
     * Extra top padding of the first item and bottom padding of the last item.
     */
    private val mListPadding: Int
    private lateinit var headView: View
    private lateinit var footView: View
    private lateinit var functionListView: ListView
    private lateinit var lineView: View

    /**
     * Widest measured row in pixels. It is reset on every show before measuring.
     */
    private var mContentWidth: Int = 0

    lateinit var listView: ListView
        private set

    /**
     * First holds the list height; show then adds the function rows so it becomes the popup
     * height.
     */
    private var mContentHeight: Int = 0

    /**
     * Height of the last measured row. Every row is taken to have this height when the over-limit
     * and function heights are computed.
     */
    private var mItemHeight = 0

    private val mMinWidth: Int

    private val mMaxWidth: Int

    /**
     * Parent used only to measure the item views.
     */
    private val mMeasureParent: ListView

    val mTopAlphaView: View
    /**
     * Visible only while the list is over the limit.
     */
    lateinit var bottomMaskView: View

    /**
     * The adapter show puts into listView: the custom adapter if set, otherwise the default one.
     */
    private lateinit var mAdapter: BaseAdapter
    private lateinit var mDefaultAdapter: SkyDefaultAdapter
    private lateinit var mFunctionAdapter: SkyDefaultAdapter
    /**
     * When set, isOverLimit is false, no header or footer is made, and the popup click listeners
     * are not wired into any adapter.
     */
    var mCustomAdapter: BaseAdapter? = null

    private var mAnchorView: View? = null
    private var mOnItemClickListener: AdapterView.OnItemClickListener? = null
    @JvmField
    var mOnPopupItemClickListener: ItemClickListener? = null
    private var mFunctionItemClickListener: ItemClickListener? = null

    /**
     * Kept between calls. Without a custom offset or end alignment, show reuses whatever value is
     * already here.
     */
    var mOffsetX = 0
    var mOffsetY = 0
    /**
     * A non-null custom offset takes precedence over the mIsAlignEnd defaults.
     */
    var mCustomOffsetX: Int? = null
    var mCustomOffsetY: Int? = null

    /**
     * When set, the popup is aligned to the end of the window and the default offsets are used.
     */
    var mIsAlignEnd = false

    /**
     * These three rects are recreated on each show, in screen coordinates.
     */
    private lateinit var mDecorViewRect: Rect

    private lateinit var mAnchorRect: Rect

    private lateinit var mParentRectOnScreen: Rect

    /**
     * The content view is inflated once, so header and footer views added in show must be removed
     * in dismiss or the next show would add them again.
     */
    init {
        mMinWidth = mContext.resources.getDimensionPixelSize(R.dimen.solmevia_popup_list_window_min_width)
        mMaxWidth = mContext.resources.getDimensionPixelSize(R.dimen.solmevia_popup_list_window_max_width)
        mMeasureParent = ListView(mContext).apply {
            divider = null
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.sky_popup_list_window_layout, null)
        listView = view.findViewById(R.id.popup_list_view)
        functionListView = view.findViewById(R.id.function_list_view)

        lineView = view.findViewById(R.id.function_line)
        bottomMaskView = view.findViewById(R.id.alpha_view_bottom)
        mTopAlphaView = view.findViewById(R.id.alpha_view_top)
        listView.setOnScrollListener(ListScrollListener(1, this))

        setContentView(view)
        // Both transitions are cleared, so the popup appears and disappears without animation.
        exitTransition = null
        enterTransition = null
        mListPadding = mContext.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_listview_padding_distance)
    }

    /**
     * Measures the items and shows the popup below the given anchor.
     */
    fun show(anchorView: View?) {
        // Does nothing if the anchor is null or the popup is already showing.
        if (anchorView != null && !isShowing) {
            // Rebuilt on every show from the current functionItems.
            mFunctionAdapter = SkyDefaultAdapter(mContext, functionItems, false)
            val customAdapter = mCustomAdapter
            if (customAdapter == null) {
                // Throws if setMenuItemData has never been called, because mDefaultAdapter is
                // lateinit.
                mAdapter = mDefaultAdapter
                mOnPopupItemClickListener?.let { mDefaultAdapter.itemViewClickListener = it }
                mFunctionItemClickListener?.let { mFunctionAdapter.itemViewClickListener = it }
                if (isOverLimit) {
                    // The first and last items stay outside the scrolling adapter as header and footer
                    headView = createItemView(popItem[0], 0)
                    headView.setPadding(
                        headView.paddingStart,
                        headView.paddingTop + mListPadding,
                        headView.paddingEnd,
                        headView.paddingBottom
                    )
                    listView.addHeaderView(headView, popItem[0], true)
                    val lastIndex = popItem.size - 1
                    footView = createItemView(popItem[lastIndex], lastIndex)
                    footView.setPadding(
                        footView.paddingStart,
                        footView.paddingTop,
                        footView.paddingEnd,
                        footView.paddingBottom + mListPadding
                    )
                    listView.addFooterView(footView, popItem[lastIndex], true)
                    bottomMaskView.visibility = View.VISIBLE
                } else {
                    bottomMaskView.visibility = View.GONE
                }
            } else {
                mAdapter = customAdapter
            }
            listView.adapter = mAdapter
            if (functionItems.isNotEmpty()) {
                functionListView.adapter = mFunctionAdapter
            }
            // Only a non-null listener is applied, so a listener set earlier stays on listView.
            mOnItemClickListener?.let { listView.onItemClickListener = it }
            mDecorViewRect = Rect()
            mAnchorRect = Rect()
            mParentRectOnScreen = Rect()
            mAnchorView = anchorView
            // Removing before adding keeps repeated shows from registering the listener twice.
            anchorView.rootView.removeOnLayoutChangeListener(this)
            anchorView.rootView.addOnLayoutChangeListener(this)
            anchorView.getWindowVisibleDisplayFrame(mDecorViewRect)
            anchorView.getGlobalVisibleRect(mAnchorRect)
            anchorView.rootView.getGlobalVisibleRect(mParentRectOnScreen)
            // For end alignment, this is the distance from the anchor's left edge to the unclipped
            // frame's right edge, less a margin. Because showAsDropDown later subtracts width, the
            // popup's right edge lands that margin short of the frame. Example: right 1080, anchor
            // left 900, margin 24 gives 156; with width 300 the x offset is -144, so the popup
            // spans 756 to 1056.
            mOffsetX = mCustomOffsetX ?: if (mIsAlignEnd) {
                mDecorViewRect.right - mAnchorRect.left -
                    mContext.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_window_xoff)
            } else {
                mOffsetX
            }
            mOffsetY = mCustomOffsetY ?: if (mIsAlignEnd) {
                mContext.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_window_yoff)
            } else {
                mOffsetY
            }
            // Limit the visible frame to the bounds of the root view
            mDecorViewRect.left = max(mDecorViewRect.left, mParentRectOnScreen.left)
            mDecorViewRect.top = max(mDecorViewRect.top, mParentRectOnScreen.top)
            mDecorViewRect.right = min(mDecorViewRect.right, mParentRectOnScreen.right)
            mDecorViewRect.bottom = min(mDecorViewRect.bottom, mParentRectOnScreen.bottom)
            // Reset so that values from a previous show do not carry into this measurement.
            mContentWidth = 0
            mContentHeight = 0
            mItemHeight = 0
            val count = mAdapter.count
            if (count > 0) {
                // AT_MOST lets rows wrap within the clipped frame width instead of growing past
                // it.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    mDecorViewRect.right - mDecorViewRect.left,
                    View.MeasureSpec.AT_MOST
                )
                var heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // Each position gets a fresh view (no convertView) with mMeasureParent as its
                // parent. The cast below requires every row to carry AbsListView.LayoutParams.
                for (position in 0 until count) {
                    val itemView = mAdapter.getView(position, null, mMeasureParent)
                    val layoutHeight = (itemView.layoutParams as AbsListView.LayoutParams).height
                    // A fixed row height is measured exactly; WRAP_CONTENT rows may take whatever
                    // height they need.
                    if (layoutHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY)
                    } else {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    }
                    itemView.measure(widthMeasureSpec, heightMeasureSpec)
                    // Width is a running maximum, height a running sum, and mItemHeight ends as
                    // the last row's height.
                    val measuredWidth = max(itemView.measuredWidth, mContentWidth)
                    val measuredHeight = itemView.measuredHeight
                    mItemHeight = measuredHeight
                    mContentHeight += measuredHeight
                    mContentWidth = measuredWidth
                }
            }
            if (isOverLimit) {
                // Over the limit, the summed height is replaced by a fixed height: the rows left
                // after the function items, plus padding twice. Example: 3 function items, rows of
                // 48 and padding 8 give 16 + 7 × 48 = 352. The header and footer are not in the
                // adapter count, so they are measured here for width only.
                mContentHeight = mListPadding * 2 + (10 - functionItems.size) * mItemHeight
                headView.measure(
                    View.MeasureSpec.makeMeasureSpec(mDecorViewRect.right - mDecorViewRect.left, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val headWidth = headView.measuredWidth
                footView.measure(
                    View.MeasureSpec.makeMeasureSpec(mDecorViewRect.right - mDecorViewRect.left, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val footWidth = footView.measuredWidth
                mContentWidth = max(mContentWidth, max(headWidth, footWidth))
            }
            // The list gets the height computed so far; function rows are added afterwards to the
            // popup height only.
            val layoutParams = listView.layoutParams
            layoutParams.height = mContentHeight
            listView.layoutParams = layoutParams
            if (functionItems.size > 0) {
                // Continuing the example, 3 × 48 = 144 more, giving a popup height of 496.
                mContentHeight += mFunctionAdapter.count * mItemHeight
                lineView.visibility = View.VISIBLE
            } else {
                lineView.visibility = View.GONE
            }
            // Clamped into the range from mMinWidth to mMaxWidth. For example, content 120 with a
            // minimum of 200 gives 200.
            width = min(max(mContentWidth, mMinWidth), mMaxWidth)
            height = mContentHeight
            val anchor = mAnchorView
            if (anchor != null) {
                showAsDropDown(
                    anchor,
                    if (mIsAlignEnd) mOffsetX - width else mOffsetX,
                    mOffsetY,
                    Gravity.NO_GRAVITY
                )
            }
        }
    }

    public override fun dismiss() {
        // Undoes the header and footer added in show, then detaches the root layout listener.
        if (isOverLimit) {
            listView.removeHeaderView(headView)
            listView.removeFooterView(footView)
        }
        if (mAnchorView != null) {
            val rootView = mAnchorView!!.rootView
            if (rootView != null) {
                rootView.removeOnLayoutChangeListener(this)
            }
        }
        super.dismiss()
    }

    /**
     * Whether there are more than ten items, in which case the first and last items are
     * shown as header and footer of the list.
     */
    val isOverLimit: Boolean
        get() = popItem.size + functionItems.size > 10 && mCustomAdapter == null

    /**
     * Builds a header or footer row outside the adapter. It is inflated with listView's layout
     * params but not attached to it.
     */
    private fun createItemView(itemData: MenuItemData, position: Int): View {
        val context = mContext
        val listWindowItemView: View = LayoutInflater.from(context).inflate(R.layout.sky_popup_list_window_item, listView, false)
        val itemIcon: ImageView = listWindowItemView.findViewById(R.id.sky_menu_list_item_icon)
        val itemContent = listWindowItemView.findViewById<TextView>(R.id.sky_menu_list_item_content)
        val itemCheck = listWindowItemView.findViewById<SkyRadioButton>(R.id.sky_menu_list_item_check)
        itemContent.setText(itemData.content)
        val textColor: Int? = itemData.textColor
        if (textColor != null) {
            itemContent.setTextColor(context.getColor(textColor.toInt()))
        }
        val icon = itemData.icon
        if (icon == null) {
            // Without an icon, the icon view is cleared and hidden, which also affects the max
            // width chosen below.
            itemIcon.setBackgroundResource(0)
            itemIcon.setVisibility(View.GONE)
        } else {
            itemIcon.setBackground(icon)
        }

        // selectable controls whether the radio button is visible; checkable controls only its
        // checked state.
        itemCheck.setVisibility(if (itemData.selectable) View.VISIBLE else View.GONE)
        if (itemData.checkable) {
            itemCheck.isChecked = true
        } else {
            itemCheck.isChecked = false
        }
        listWindowItemView.setOnClickListener(PopupItemClickListener(position, 2, this, itemCheck))
        listWindowItemView.setEnabled(itemData.enabled)
        // The text's max width depends on how many of icon and check are visible: both, one or
        // none.
        if (itemIcon.getVisibility() == View.VISIBLE && itemCheck.getVisibility() == View.VISIBLE) {
            itemContent.setMaxWidth(context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_item_width_max_with_icon_check))
        } else if (itemIcon.getVisibility() == View.VISIBLE || itemCheck.getVisibility() == View.VISIBLE) {
            itemContent.setMaxWidth(context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_item_width_max))
        } else {
            itemContent.setMaxWidth(context.resources.getDimensionPixelOffset(R.dimen.solmevia_popup_list_item_content_max_width))
        }
        return listWindowItemView
    }

    /**
     * Sets the items and builds the default adapter; over the limit the first and last
     * items are left out of the adapter.
     */
    fun setMenuItemData(list: List<MenuItemData>) {
        // Assigned first, because isOverLimit reads popItem. functionItems must be filled before
        // this call too, since the limit counts them.
        popItem = list
        var newList: ArrayList<MenuItemData>
        // Example: 12 items give indices 1 through 10, so the adapter holds 10 items and the two
        // ends become header and footer.
        if (isOverLimit) {
            newList = ArrayList()
            var i = 1
            val lastItem = list.size - 1
            while (i < lastItem) {
                newList.add(list[i])
                i++
            }
        } else {
            newList = ArrayList(list)
        }
        val isOverLimit = isOverLimit
        // The limit flag is passed to the adapter together with the trimmed list.
        mDefaultAdapter = SkyDefaultAdapter(mContext, newList, isOverLimit)
    }

    override fun onLayoutChange(
        paramView: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val newSize = Rect(left, top, right, bottom)
        val oldSize = Rect(oldLeft, oldTop, oldRight, oldBottom)
        // Any change in the root view's bounds while showing closes the popup, because the
        // computed position and size would no longer match.
        if (this.isShowing && newSize != oldSize) {
            dismiss()
        }
    }

    /**
     * Applied to the function adapter at the next show.
     */
    fun setFunctionItemClickListener(listener: ItemClickListener) {
        mFunctionItemClickListener = listener
    }

    /**
     * Set on listView at the next show, whichever adapter is used.
     */
    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /**
     * Applied to the default adapter at the next show, only when no custom adapter is set.
     */
    fun setOnPopupItemClickListener(listener: ItemClickListener) {
        mOnPopupItemClickListener = listener
    }
}
