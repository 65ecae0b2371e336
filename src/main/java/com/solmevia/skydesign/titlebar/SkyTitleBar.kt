/*
 * Builds a title bar by inflating one layout into this FrameLayout, reading the SkyTitleBar
 * attributes for colours, title size, centring and button press alphas, and keeping each child it
 * finds in a nullable field. Each setter stores its value and pushes it to the matching children,
 * so later calls replace what the layout gave. Edit mode is driven by view sets: updateState shows
 * or hides the members of normalModeViews and editModeViews, and onSecondaryButton and
 * onCloseButton call it before notifying editModeListener. Orientation sets the side padding, and
 * the over-scroll listener moves the bar vertically.
 */
package com.solmevia.skydesign.titlebar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.text.TextUtils
import android.util.ArraySet
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solmevia.clock.R
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectButton
import theme.ThemeAttributes
import scroll.OverScrollListener

/**
 * 用于实现大标题的标题栏
 */
open class SkyTitleBar : FrameLayout {

    /** The views shown in every mode. */
    val visibleViews: ArraySet<View?> = ArraySet()
    /** The views shown only outside edit mode (the "more" button once actions are enabled). */
    val normalModeViews: ArraySet<View?> = ArraySet()
    /** The views shown only in edit mode (the screen adds the close button and its own views). */
    val editModeViews: ArraySet<View?> = ArraySet()

    /** Told when the bar enters (true) or leaves (false) edit mode through its buttons. */
    var editModeListener: ((Boolean) -> Unit)? = null
    private val extraViews: ArraySet<Any> = ArraySet()

    /**
     * Created in the constructor rather than inflated, and kept GONE until
     * setBottomLineVisible(true) is called.
     */
    var mBottomLine:View? = null

    var mNavigationButton // 最左返回键
            : FrameLayout? = null
    var mNavigationExtendButton
            : FrameLayout? = null
    var mPositiveActionButton //取消、确定键 右
            : FrameLayout? = null
    var mNavigationActionButton // 取消、确定键 左
            : FrameLayout? = null
    var mPositiveButton
            : FrameLayout? = null
    var mPositiveExtendButton
            : FrameLayout? = null
    var mPositiveSecondExtendButton
            : FrameLayout? = null
            
    var mTitleContainer: LinearLayout? = null
    var mTitleImageContainer: FrameLayout? = null
    var mTitleImageView: ImageView? = null//图标view
    var mTitleCenterImageView: ImageView? = null
    var mTitleTextView: TextView? = null//标题文字
    var mSubTitleTextView: TextView? = null//副标题文字

    var mNavigationButtonImg: SkyTouchAlphaImageView? = null
    var mNavigationExtendButtonImg: SkyTouchAlphaImageView? = null
    var mNavigationActionButtonImg: SkyTouchAlphaImageView? = null
    var mPositiveButtonImg: SkyTouchAlphaImageView? = null
    var mPositiveActionButtonImg: SkyTouchAlphaImageView? = null
    var mPositiveExtendButtonImg: SkyTouchAlphaImageView? = null
    var mPositiveSecondExtendButtonImg: SkyTouchAlphaImageView? = null

    var mNavigationActionTextView: TextView?=null
    var mPositiveActionTextView:TextView?=null
    // Typed by SkyTextButton's base class: SkyTextButton's loading spinner reaches, through
    // SpinnerDrawable's listeners, classes that are not in the build yet (see the README).
    var mPositiveActionSkyButton:SkyTouchEffectButton?= null

    var mInitY = 0f

    /**
     * Set by the centerTitle attribute or by centerTitleLayout, and never cleared in this class;
     * titleCentered exposes it.
     */
    private var centerTitle = false

    /** True when the title was centred from the layout, so leaving edit mode keeps it centred. */
    var lockTitleCenter = false

    //标题栏子部件颜色
    private var titleColors: ColorStateList = ColorStateList.valueOf(0)
    private var subTitleColor = 0
    private var actionTextColor = 0

    //标题文字大小布尔属性
    private var titleBig = false

    //标题文字宽高
    private var titleWidth = 0
    /**
     * Height for the title text from the titleHeight attribute, in pixels; it is used only
     * together with titleWidth.
     */
    private var mTitleReduceHeight = 0
    private var buttonPressEffectEnable = true
    private var buttonPressAlpha:Float = 0.4f
    private var buttonUnPressAlpha:Float = 1f
    
    /**
     * Holds the result of inflating with attachToRoot true, which is this bar itself, so padding
     * set on it is the bar's own padding.
     */
    private val rootView: View?

    private val landscapeMargin: Int = this.resources.getDimensionPixelSize(R.dimen.title_bar_landscape_margin)

    /**
     * Inflation, child lookup and colour application must run in this order: the colours and press
     * settings are pushed to children that exist only after inflation, and centring needs
     * mTitleContainer.
     */
    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs, 0, R.style.SkyTitleBaseStyle) {

        // Without attrs nothing is read and every field keeps its initial value, yet all the steps
        // after this block still run.
        if (attrs != null) {
            val typedArray =
                context
                    .obtainStyledAttributes(attrs, R.styleable.SkyTitleBar)
            centerTitle = typedArray.getBoolean(R.styleable.SkyTitleBar_centerTitle, false)
            lockTitleCenter = centerTitle
            titleColors = ColorStateList.valueOf(
                typedArray.getColor(
                    R.styleable.SkyTitleBar_titleColor,
                    context.resources
                        .getColor(
                            ThemeAttributes.resolveResourceId(
                                context, R.attr.skyColorTextPrimary,
                                R.color.sky_text_color_dn_primary
                            )
                        )
                )
            )

            subTitleColor = typedArray.getColor(
                R.styleable.SkyTitleBar_subTitleColor,
                context.resources.getColor(
                    ThemeAttributes.resolveResourceId(
                        context, R.attr.skyColorTextSecondary,
                        R.color.sky_text_color_dn_secondary
                    )
                )
            )

            actionTextColor = typedArray.getColor(
                R.styleable.SkyTitleBar_editTitleColor,
                context.resources.getColor(
                    ThemeAttributes.resolveResourceId(
                        context, R.attr.skyColorTextDone,
                        R.color.sky_common_color_dn_finish
                    )
                )
            )
            // Pixel sizes with 0 as the unset value; the block after the child lookup applies them
            // only when both are non-zero.
            titleWidth = typedArray.getDimensionPixelOffset(R.styleable.SkyTitleBar_titleWidth, 0)

            mTitleReduceHeight = typedArray.getDimensionPixelOffset(R.styleable.SkyTitleBar_titleHeight, 0)

            buttonPressEffectEnable = typedArray.getBoolean(R.styleable.SkyTitleBar_buttonPressEffectEnable,true)
            buttonPressAlpha = typedArray.getFloat(R.styleable.SkyTitleBar_buttonPressAlpha,0.4f)
            buttonUnPressAlpha = typedArray.getFloat(R.styleable.SkyTitleBar_buttonUnPressAlpha,1f)
            typedArray.recycle()
        }
        // With attachToRoot true, inflate adds the layout's views to this bar and returns the bar
        // itself, so every lookup below searches the bar's own children; a field stays null when
        // the layout lacks that id.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_sky_title_bar, this, true)
        mTitleTextView = rootView?.findViewById(R.id.title_bar_title)
        mTitleImageContainer = rootView?.findViewById(R.id.title_image_container)
        mTitleImageView = rootView?.findViewById(R.id.title_image_view)
        mTitleCenterImageView = rootView?.findViewById(R.id.title_center_image_view)
        mSubTitleTextView = rootView?.findViewById(R.id.title_bar_sub_title)

        mTitleContainer = rootView?.findViewById(R.id.title_container)

        mNavigationButton = rootView?.findViewById(R.id.navigation_view)
        mNavigationButtonImg = rootView?.findViewById(R.id.navigation_view_img)

        mNavigationExtendButton = rootView?.findViewById(R.id.navigation_extend_view)
        mNavigationExtendButtonImg = rootView?.findViewById(R.id.navigation_extend_view_img)

        mPositiveButton = rootView?.findViewById(R.id.positive_view)
        mPositiveButtonImg = rootView?.findViewById(R.id.positive_view_img)

        mPositiveExtendButton = rootView?.findViewById(R.id.positive_extend_view)
        mPositiveExtendButtonImg = rootView?.findViewById(R.id.positive_extend_view_img)

        mPositiveSecondExtendButton = rootView?.findViewById(R.id.positive_second_extend_view)
        mPositiveSecondExtendButtonImg = rootView?.findViewById(R.id.positive_second_extend_view_img)

        mNavigationActionButton = rootView?.findViewById(R.id.navigation_action_button)
        mNavigationActionButtonImg = rootView?.findViewById(R.id.navigation_action_button_img)

        mPositiveActionButton = rootView?.findViewById(R.id.positive_action_button)
        mPositiveActionButtonImg = rootView?.findViewById(R.id.positive_action_button_img)

        mNavigationActionTextView = rootView?.findViewById(R.id.navigation_action_tv)
        mPositiveActionTextView = rootView?.findViewById(R.id.positive_action_tv)
        mPositiveActionSkyButton = rootView?.findViewById(R.id.positive_action_sky_button)

        // Colours go to the text views found above; a view that was not found is skipped.
        mTitleTextView?.setTextColor(titleColors)
        mSubTitleTextView?.setTextColor(subTitleColor)
        mNavigationActionTextView?.setTextColor(actionTextColor)
        mPositiveActionTextView?.setTextColor(actionTextColor)

        // Runs only after mTitleContainer is found, because centring replaces its layout params.
        if (centerTitle) {
            centerTitleLayout()
        }
        // For example, titleWidth 300 px with no titleHeight leaves the title at its layout size.
        // Both apply blocks change the same params object, so the single assignment sets width and
        // height together and requests one relayout.
        if (titleWidth != 0 && mTitleReduceHeight != 0) {
            var params = mTitleTextView?.layoutParams
            params= params?.apply {
                width = titleWidth
            }
            params=params?.apply {
                height= mTitleReduceHeight
            }
            mTitleTextView?.layoutParams = params
        }

        // Thin divider laid across the bottom edge; its colour is resolved once, here.
        val bottomLine = View(context)
        mBottomLine = bottomLine
        bottomLine.setBackgroundColor(
            ContextCompat.getColor(
                context,
                ThemeAttributes.resolveResourceId(
                    context, R.attr.skyColorIndicatorWeak,
                    R.color.sky_design_dynamic_color_indicatorWeak
                )
            )
        )
        val lp =
            LayoutParams(LayoutParams.MATCH_PARENT, this.resources.getDimensionPixelSize(R.dimen.title_bar_bottom_line_height))
        lp.gravity = Gravity.BOTTOM
        // Added after inflation, so it is the last child and FrameLayout draws it over the
        // inflated content.
        addView(mBottomLine, lp)
        mBottomLine?.visibility = View.GONE

        // Pushes the values read above, or the defaults true, 0.4 and 1, to the button images,
        // which exist only after inflation.
        setButtonPressEffectEnable(buttonPressEffectEnable)
        setButtonPressAlpha(buttonPressAlpha)
        setButtonUnPressAlpha(buttonUnPressAlpha)

        // Applies the side padding for the current orientation at once; later changes arrive
        // through onConfigurationChanged.
        updatePadding(this.resources.configuration)
    }

    open fun setSubTitleText(resId: Int) {
        mSubTitleTextView?.setText(resId)
    }

    open fun setTitleColor(resId: Int) {
        // getColor resolves a single colour, and valueOf turns it into a list that uses that
        // colour for every state, so a pressed title keeps the same colour.
        titleColors = ColorStateList.valueOf(context.resources.getColor(resId))
        mTitleTextView?.setTextColor(titleColors)
    }

    open fun setTitleText(resId: Int) {
        mTitleTextView?.setText(resId)
    }

    open fun setSubTitleText(title: CharSequence) {
        mSubTitleTextView?.text = title
    }

    open fun setTitleText(title: CharSequence) {
        mTitleTextView?.text = title
    }

    /**
     * Unlike the resource overload, this keeps per-state colours, for example a different colour
     * while onTouchEvent marks the title pressed.
     */
    open fun setTitleColor(colorStateList: ColorStateList) {
        titleColors = colorStateList
        mTitleTextView?.setTextColor(colorStateList)
    }

    /**
     * Only ORIENTATION_PORTRAIT drops the side padding; landscape, an undefined orientation and a
     * null configuration all get landscapeMargin on both sides. Top and bottom keep the bar's
     * current padding. For example, with a landscapeMargin of 48 px, landscape gives padding (48,
     * top, 48, bottom).
     */
    fun updatePadding(configuration: Configuration?) {
        if (configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView?.setPadding(0, paddingTop, 0, paddingBottom)
        } else {
            rootView?.setPadding(landscapeMargin, paddingTop, landscapeMargin, paddingBottom)
        }
    }

    /**
     * The new params are RelativeLayout ones, so they work only while the container's parent is a
     * RelativeLayout. They replace any margins or rules the layout gave the container, wrap the
     * title's width and use the default bar height. Nothing in this class undoes the centring.
     */
    fun centerTitleLayout() {
        centerTitle = true
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(R.dimen.title_bar_default_height)
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        mTitleContainer?.layoutParams = params
        requestLayout()
    }

    fun setBottomLineVisible(visible: Boolean) {
        if (visible) mBottomLine?.visibility = View.VISIBLE else mBottomLine?.visibility = View.GONE
    }



    fun setPositiveButtonVisible(visible: Boolean) {
        if (visible) {
            mPositiveButton?.visibility = View.VISIBLE
            // visibleViews holds the button only while it is visible. Repeated calls do not add
            // it twice. If the view was not found, null is what gets added.
            visibleViews.add(mPositiveButton)
        } else {
            mPositiveButton?.visibility = View.GONE
            visibleViews.remove(mPositiveButton)
        }
    }

    /**
     * Returns the same listener on every call; overScrollListener below shows what it does.
     */
    fun getDefaultOverScrollListener(): OverScrollListener {
        return overScrollListener
    }

    fun setInitY(initY: Float) {
        mInitY = initY
    }

    /**
     * Recomputes the side padding on rotation; it is final so subclasses cannot skip it.
     */
    final override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updatePadding(newConfig)
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * The title's pressed state follows whether the bar accepted the DOWN, which View.onTouchEvent
     * does when the bar is clickable. UP and CANCEL clear it, and MOVE leaves it as is. If DOWN
     * returns false, the rest of the gesture is not delivered here, so the title is never left
     * pressed.
     */
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> mTitleTextView?.isPressed = result
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->  mTitleTextView?.isPressed = false
        }
        return result
    }

    /**
     * 设置按钮的按下态透明度
     * @mPressedAlpha
     */
    open fun setButtonPressAlpha(mPressedAlpha:Float){
        // Stores the value and passes it to all seven button images; the action text views and
        // mPositiveActionSkyButton are not changed. The first call uses the parameter and the rest
        // use the field, which holds the same value.
        buttonPressAlpha = mPressedAlpha
        mNavigationButtonImg?.setPressedAlpha(mPressedAlpha)
        mNavigationExtendButtonImg?.setPressedAlpha(buttonPressAlpha)
        mPositiveButtonImg?.setPressedAlpha(buttonPressAlpha)
        mPositiveExtendButtonImg?.setPressedAlpha(buttonPressAlpha)
        mPositiveSecondExtendButtonImg?.setPressedAlpha(buttonPressAlpha)
        mNavigationActionButtonImg?.setPressedAlpha(buttonPressAlpha)
        mPositiveActionButtonImg?.setPressedAlpha(buttonPressAlpha)
    }

    /**
     * 设置全局按钮是否可以按压变暗
     * @boolean
     */
    open fun setButtonPressEffectEnable(boolean: Boolean){
        // Same pattern as setButtonPressAlpha: the flag is stored and given to the same seven
        // images, not to the text views or mPositiveActionSkyButton.
        buttonPressEffectEnable = boolean
        mNavigationButtonImg?.setPressEffectEnable(boolean)
        mNavigationExtendButtonImg?.setPressEffectEnable(buttonPressEffectEnable)
        mPositiveButtonImg?.setPressEffectEnable(buttonPressEffectEnable)
        mPositiveExtendButtonImg?.setPressEffectEnable(buttonPressEffectEnable)
        mPositiveSecondExtendButtonImg?.setPressEffectEnable(buttonPressEffectEnable)
        mNavigationActionButtonImg?.setPressEffectEnable(buttonPressEffectEnable)
        mPositiveActionButtonImg?.setPressEffectEnable(buttonPressEffectEnable)
    }

    /**
     * 设置按钮的不按压状态透明度
     * @mUnPressedAlpha
    */
    open fun setButtonUnPressAlpha(mUnPressedAlpha:Float){
        // Sets the resting alpha on the same seven images; the constructor applies the layout
        // value, default 1, the same way.
        buttonUnPressAlpha = mUnPressedAlpha
        mNavigationButtonImg?.setUnPressedAlpha(mUnPressedAlpha)
        mNavigationExtendButtonImg?.setUnPressedAlpha(buttonUnPressAlpha)
        mPositiveButtonImg?.setUnPressedAlpha(buttonUnPressAlpha)
        mPositiveExtendButtonImg?.setUnPressedAlpha(buttonUnPressAlpha)
        mPositiveSecondExtendButtonImg?.setUnPressedAlpha(buttonUnPressAlpha)
        mNavigationActionButtonImg?.setUnPressedAlpha(buttonUnPressAlpha)
        mPositiveActionButtonImg?.setUnPressedAlpha(buttonUnPressAlpha)
    }
    /**
     * 顶部编辑态的取消/确定的颜色
     * @resId R.color.xxxx
    */
    open fun setEditTextViewColor(resId: Int) {
        // The colour is resolved once from the resource and given to both action text views;
        // mPositiveActionSkyButton keeps its own colour.
        actionTextColor = context.resources.getColor(resId)
        mNavigationActionTextView?.setTextColor(actionTextColor)
        mPositiveActionTextView?.setTextColor(actionTextColor)
    }

    /**
     * 是否可以点击确定或编辑
     * @clickable
    */
    open fun setPositiveActionButtonClickable(clickable:Boolean){
        // Only the right action frame's clickability changes; its image is dimmed to 0.2 or
        // restored to 1, while the action text views keep their alpha.
        mPositiveActionButton?.isClickable = clickable
        if (clickable)
            mPositiveActionButtonImg?.setAlpha(1.0f)
        else
            mPositiveActionButtonImg?.setAlpha(0.2f)
    }

    /**
     * 设置副标题的颜色
     * @resId R.color.xxxx
     */
    open fun setSubTitleColor(resId: Int) {
        // Resolved to a single colour at call time, as in setEditTextViewColor.
        subTitleColor = context.resources.getColor(resId)
        mSubTitleTextView?.setTextColor(subTitleColor)
    }

    /**
     * 副标题的ellipsize设置
     */
    open fun setSubTitleEllipsize(where:TextUtils.TruncateAt){
        mSubTitleTextView?.setEllipsize(where)
    }

    /**
     * 副标题的最大宽度
     * @maxWidth
     */
    open fun setSubTitleMaxWidth(maxWidth:Int){
        mSubTitleTextView?.setMaxWidth(maxWidth)
    }

    /**
     * 设置标题文字字号大小是大字（true）还是小字(false)
     * @big
     */
    open fun setTitleBig(big:Boolean){
        // setTextAppearance replaces the text size and, if the style defines one, the text colour,
        // so call setTitleColor afterwards when the bar's own colour must remain.
        titleBig = big;
        if (titleBig)
            mTitleTextView?.setTextAppearance(R.style.TextAppearance_SolmeVia_Main_Title)
        else
            mTitleTextView?.setTextAppearance(R.style.TextAppearance_SolmeVia_Secondary_Title)
    }

    /**
     * 标题的ellipsize设置
     * @where
     */
    open fun setTitleEllipsize(where: TextUtils.TruncateAt){
        mTitleTextView?.setEllipsize(where)
    }

    open fun setTitleMaxWidth(maxWidth:Int){
        mTitleTextView?.setMaxWidth(maxWidth)
    }

    // The names the screens use for the bar's parts: the left action slot is the close button of
    // edit mode (mNavigationLayout: the panels' close button), the right action slot holds the
    // screen's edit-mode view, the right button is the "more" menu, the left button is "back".
    val closeButton: FrameLayout? get() = mNavigationActionButton
    val closeIcon: SkyTouchAlphaImageView? get() = mNavigationActionButtonImg
    val secondaryView: FrameLayout? get() = mPositiveActionButton
    val mPositiveActionIcon: SkyTouchAlphaImageView? get() = mPositiveActionButtonImg
    /**
     * menuLayout and menuIconView return the same right button as moreButton and moreIcon, and
     * mNavigationLayout and mNavigationIcon the same frame as closeButton and closeIcon. All of
     * them read the fields on each access, so they are null wherever the layout lacks the view.
     */
    val moreButton: FrameLayout? get() = mPositiveButton
    val moreIcon: SkyTouchAlphaImageView? get() = mPositiveButtonImg
    val menuLayout: FrameLayout? get() = mPositiveButton
    val menuIconView: SkyTouchAlphaImageView? get() = mPositiveButtonImg
    val backLayout: FrameLayout? get() = mNavigationButton
    val backIconView: SkyTouchAlphaImageView? get() = mNavigationButtonImg
    val mNavigationLayout: FrameLayout? get() = mNavigationActionButton
    val mNavigationIcon: SkyTouchAlphaImageView? get() = mNavigationActionButtonImg
    val titleLayout: LinearLayout? get() = mTitleContainer
    val titleTextView: TextView? get() = mTitleTextView
    val titleCentered: Boolean get() = centerTitle

    /**
     * The setter is renamed on the JVM because its default name, setTitleText(CharSequence), is
     * already taken by the function above; Java callers use updateTitleText.
     */
    var titleText: CharSequence?
        get() = mTitleTextView?.text
        @JvmName("updateTitleText")
        set(value) {
            mTitleTextView?.text = value
        }

    /** Shows the "more" button, which belongs to normal mode. */
    fun setActionsEnabled(enabled: Boolean) {
        // Adds the button to both visibleViews and normalModeViews, or removes it from both. It is
        // shown or hidden at once, whatever the mode, so in edit mode it stays visible until the
        // next updateState(true).
        setPositiveButtonVisible(enabled)
        if (enabled) normalModeViews.add(mPositiveButton) else normalModeViews.remove(mPositiveButton)
    }

    /**
     * Acts on the right button (mPositiveButton), exactly like setActionsEnabled;
     * mNavigationButton is not changed.
     */
    fun setNavigationVisible(visible: Boolean) {
        setActionsEnabled(visible)
    }

    /** Shows the views of edit mode (true) or of normal mode (false). */
    fun updateState(editMode: Boolean) {
        // Only views in the two sets change; visibleViews is not read, and null entries are
        // skipped. A view in both sets ends as editModeViews decides, because that loop runs
        // second. For example, with the more button in normalModeViews and the close button in
        // editModeViews, updateState(true) hides more and shows close.
        normalModeViews.forEach { it?.visibility = if (editMode) View.GONE else View.VISIBLE }
        editModeViews.forEach { it?.visibility = if (editMode) View.VISIBLE else View.GONE }
    }

    /** The "edit" action: the bar enters edit mode and tells the screen. */
    fun onSecondaryButton() {
        // The views change before the listener runs, so the screen sees the new state; with no
        // listener, only the views change. Calling it twice repeats both steps.
        updateState(true)
        editModeListener?.invoke(true)
    }

    /** The close button of edit mode: the bar leaves edit mode and tells the screen. */
    fun onCloseButton() {
        // Mirror of onSecondaryButton: the views return to normal mode, then the listener gets
        // false.
        updateState(false)
        editModeListener?.invoke(false)
    }

    /**
     * Sets translationY to the value rather than adding to it, so each call gives an absolute
     * offset: -40 moves the bar 40 px above its laid-out position and 0 puts it back. The bar's
     * layout position itself does not change.
     */
    private val overScrollListener = object : OverScrollListener {
        override fun onOverScroll(value: Int) {
            translationY = value.toFloat()
        }
    }
}
