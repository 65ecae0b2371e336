/*
 * Builds a search field from an inflated layout: a tinted left icon, a rounded box holding the
 * edit text and clear button, and a right-hand view with a text action that sits beside the box.
 * Styled attributes set colors, sizes, icons, the hint, and whether focus drives the right view. A
 * one-shot global layout listener records the right view's width, and only after that do focus
 * changes reach onFocusChange, whose default calls setRightViewShown. That method moves between
 * currentState 0 (hidden) and 1 (shown). It does so either at once or by animating the box's right
 * margin between 0 and the recorded width while fading the right view's alpha.
 */
package com.solmevia.skydesign.inputbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import anim.EaseInterpolator
import app.styles.StyleableIds
import com.solmevia.clock.R
import com.solmevia.clock.ui.activities.SearchActionListener
import com.solmevia.skydesign.round.layout.SkyRoundCircleLinearLayout
import widget.MultiTextWatcher
import theme.ThemeAttributes

class SkySearchInputBar : FrameLayout, View.OnClickListener {
    val searchViewLeftIv: ImageView
    val searchViewContainer: SkyRoundCircleLinearLayout
    val searchViewClearButton: ImageView
    val searchViewRightText: TextView
    val searchViewRightView: LinearLayout
    /**
     * Assigned first in the constructor, before setupEditText and the listeners that use it.
     */
    private lateinit var searchViewEditText: EditText
    var doOnSearchTextChange: ((String) -> Unit)? = null
    var doOnSubmitSearch: ((String) -> Unit)? = null
    var doOnClickRightText: (() -> Unit)? = null
    /**
     * Default handler: when focus animation is enabled, gaining focus slides the right view in and
     * losing focus slides it out. Setting this to null makes internalFocusChange drop focus events
     * entirely.
     */
    var onFocusChange: ((Boolean) -> Unit)? = { hasFocus: Boolean ->
        if (focusAnimationEnabled) {
            setRightViewShown(hasFocus, true)
        }
    }
    /**
     * Read from attributes in the constructor. When false, the default focus handler does nothing
     * and the bar starts in state 1.
     */
    private var focusAnimationEnabled: Boolean = true

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Stays false until onRightViewLaidOut sees a non-zero width. Until then focus changes are not
     * forwarded, since rightViewWidth would still be 0 and the margin animation would have no
     * distance to cover.
     */
    private var layoutMeasured: Boolean = false
    private var rightViewWidth: Float = 0f
    private var alphaAnimator: ObjectAnimator? = null
    private var marginAnimator: ValueAnimator? = null
    /**
     * 0 (DEFAULT_STATE) means the right view is hidden and the box has no right margin. 1 means
     * the right view is shown and the box's right margin equals rightViewWidth.
     */
    var currentState: Int = DEFAULT_STATE
    private val mediumDuration: Long
    private val fadeInDuration: Long
    private val fadeOutDuration: Long
    private var hint: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.sky_search_inputbar_layout, this, true)
        searchViewEditText = findViewById(R.id.sky_search_inputbar_edit_text)
        var leftIcon = findViewById<ImageView>(R.id.sky_search_inputbar_left_iv)
        var attr = ThemeAttributes.resolveResourceId(
            context,
            R.attr.skyColorTextTertiary,
            R.color.sky_design_dynamic_color_textTertiary
        )
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // users of the same resource. An icon supplied later by the left-icon attribute replaces
        // this drawable and is not tinted here.
        leftIcon.drawable.mutate()
            .setTint(ContextCompat.getColor(context, attr))
        this.searchViewLeftIv = leftIcon

        this.searchViewContainer = findViewById(R.id.sky_search_inputbar_box)
        this.searchViewClearButton = findViewById(R.id.sky_search_inputbar_clear_button)
        this.searchViewRightText = findViewById(R.id.sky_search_inputbar_right_text)
        //右侧容器
        this.searchViewRightView = findViewById(R.id.sky_search_inputbar_right_view)
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                onRightViewLaidOut(this@SkySearchInputBar)
            }
        }
        // The right view's width is only known after layout, so this listener waits for it.
        // onRightViewLaidOut removes the listener once the width is non-zero.
        searchViewRightView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        val leftIconWidth =
            context.resources.getDimension(R.dimen.sky_search_inputbar_left_icon_width)
        mediumDuration =
            context.resources.getInteger(R.integer.sky_design_dynamic_duration_medium2).toLong()
        fadeInDuration =
            context.resources.getInteger(R.integer.sky_design_dynamic_duration_short4).toLong()
        fadeOutDuration =
            context.resources.getInteger(R.integer.sky_design_dynamic_duration_short1).toLong()

        //初始化自定义属性
        val a = getContext().obtainStyledAttributes(
            attrs,
            StyleableIds.attrIds20, 0, 0
        )
        if (a.hasValue(SkySearchInputBar_sky_search_box_background)) {
            searchViewContainer.background =
                a.getDrawable(SkySearchInputBar_sky_search_box_background)
        }
        if (a.hasValue(SkySearchInputBar_sky_search_box_padding_horizontal)) {
            val paddingH = a.getDimensionPixelSize(
                SkySearchInputBar_sky_search_box_padding_horizontal,
                0
            )
            // Only horizontal padding comes from the attribute; vertical padding is forced to 0.
            searchViewContainer.setPadding(paddingH, 0, paddingH, 0)
        }
        if (a.hasValue(SkySearchInputBar_sky_search_box_height)) {
            val height = a.getDimensionPixelSize(
                SkySearchInputBar_sky_search_box_height,
                getContext().resources.getDimensionPixelSize(R.dimen.sky_search_inputbar_box_height)
            )
            // Writes into the layout params already created by the inflated layout, so no new
            // params object is needed.
            searchViewContainer.layoutParams.height = height
        }
        if (a.hasValue(SkySearchInputBar_sky_search_left_icon)) {
            searchViewLeftIv.setImageDrawable(a.getDrawable(SkySearchInputBar_sky_search_left_icon))
        }
        if (a.hasValue(SkySearchInputBar_sky_search_clear_icon)) {
            searchViewClearButton.setImageDrawable(a.getDrawable(SkySearchInputBar_sky_search_clear_icon))
        }
        setupEditText(a)
        focusAnimationEnabled =
            a.getBoolean(SkySearchInputBar_sky_search_input_bar_focus_animation, true)
        // Without focus animation the bar starts in state 1, so once laid out the right view is
        // shown, and the default focus handler never hides it.
        currentState = if (focusAnimationEnabled) 0 else 1
        if (a.hasValue(SkySearchInputBar_sky_search_right_text)) {
            searchViewRightText.text = a.getString(SkySearchInputBar_sky_search_right_text)
        }

        val defaultRightTextColor =
            ContextCompat.getColor(getContext(), R.color.sky_design_dynamic_color_bgDone)

        val rightTextColor =
            a.getColor(SkySearchInputBar_sky_search_right_text_color, defaultRightTextColor)
        searchViewRightText.setTextColor(rightTextColor)

        // Must come after the last attribute read, since a recycled TypedArray can no longer be
        // used.
        a.recycle()

        searchViewClearButton.setOnClickListener(this)
        searchViewRightText.setOnClickListener(this)

        // Editor actions and text changes are handed to helper objects built with this bar.
        searchViewEditText.setOnEditorActionListener(SearchActionListener(this, 1))
        // Routed through internalFocusChange, so focus events are held back until the right view's
        // width is known.
        searchViewEditText.setOnFocusChangeListener { _, hasFocus -> internalFocusChange(hasFocus) }
        searchViewEditText.addTextChangedListener(MultiTextWatcher(2, this))
    }

    private fun setInputBarBoxMargin(margin: Int) {
        val layoutParams = searchViewContainer.layoutParams as FrameLayout.LayoutParams
        // Only the right margin is set; the left, top and bottom margins are reset to 0.
        layoutParams.setMargins(0, 0, margin, 0)
        // Reassigning the params requests a new layout, which makes the box shrink or grow.
        searchViewContainer.layoutParams = layoutParams
    }

    private fun setupEditText(a: TypedArray) {
        if (a.hasValue(SkySearchInputBar_sky_search_text_color)) {
            val defaultTextColor =
                ContextCompat.getColor(context, R.color.sky_design_dynamic_color_textPrimary)

            val textColor = a.getColor(SkySearchInputBar_sky_search_text_color, defaultTextColor)

            searchViewEditText.setTextColor(textColor)
        }
        if (a.hasValue(SkySearchInputBar_sky_search_text_textSize)) {
            val textSize = a.getDimensionPixelSize(
                SkySearchInputBar_sky_search_text_textSize,
                getContext().resources.getDimensionPixelSize(R.dimen.sky_search_inputbar_input_text_size)
            )
            // The attribute is read in pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
            // a second time.
            searchViewEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        if (a.hasValue(SkySearchInputBar_sky_search_hint)) {
            // The full hint is kept here so onMeasure can ellipsize it again from scratch at each
            // new width.
            hint = a.getString(SkySearchInputBar_sky_search_hint)
            searchViewEditText.hint = hint
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 处理省略逻辑
        if (hint != null) {
            // Ellipsizes the stored full hint, not the current one, to the edit text's measured
            // width, so a wider measure shows more text again. For example, a hint too wide for a
            // 200 px field is cut to end with an ellipsis, while a hint that fits is set
            // unchanged.
            val finalWidth = searchViewEditText.measuredWidth
            val paint = searchViewEditText.paint
            val gravity = TextUtils.TruncateAt.END
            val text = TextUtils.ellipsize(hint, paint, finalWidth.toFloat(), gravity)
            searchViewEditText.hint = text
        }
    }

    /**
     * Default clear action empties the edit text. Replacing this lambda changes what the clear
     * button does.
     */
    var doOnClickClearBtn: () -> Unit = { searchViewEditText.text?.clear() }

    fun hideKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchViewEditText.windowToken, 0)
    }

    /**
     * Focus changes that arrive before the first layout with a non-zero right-view width are
     * dropped, not replayed later.
     */
    internal val internalFocusChange: (Boolean) -> Unit = { hasFocus: Boolean ->
        if (layoutMeasured && onFocusChange != null) {
            //搜索输入框回调
            onFocusChange?.invoke(hasFocus)
        }
    }

    /**
     * 获取输入框视图对象
     */
    fun getSearchEt(): EditText {
        return searchViewEditText
    }

    override fun onClick(v: View) {
        val vId = v.id
        if (vId == R.id.sky_search_inputbar_clear_button) {
            // 清空按钮点击
            doOnClickClearBtn.invoke()
        } else if (vId == R.id.sky_search_inputbar_right_text) {
            // 取消按钮点击
            hideKeyboard()
            // Clearing focus fires the focus listener, so with the default handler the right view
            // starts sliding out before doOnClickRightText runs.
            searchViewEditText.clearFocus()
            //通知外部:用户点击了取消按钮
            if (doOnClickRightText != null) {
                doOnClickRightText?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Covers the case where the right view never got a non-zero width, which would leave the
        // listener registered.
        searchViewRightView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun setRightViewShown(shown: Boolean, animate: Boolean) {
        // Ignores requests that match the current state, for example shown=true while currentState
        // is 1, so repeated focus events do not restart the animations.
        if ((currentState == 1 && shown) || (currentState == DEFAULT_STATE && !shown)) return
        currentState = if (shown) 1 else DEFAULT_STATE
        if (animate) {
            // 挪动自己，会与后面动画一起执行。
            if (shown) {
                // Both animators start together. With a 120 px right view, the box's right margin
                // grows from 0 to 120 px while the right view fades in after a 100 ms delay.
                animateMargin(0f, rightViewWidth)
                animateAlpha(0f, 1f, fadeInDuration, 100)
            } else {
                animateMargin(rightViewWidth, 0f)
                // Hiding fades the right view out with no delay while the margin returns to 0.
                animateAlpha(1f, 0f, fadeOutDuration, 0)
            }
        } else {
            // Applies the state directly. Before layout rightViewWidth is still 0, so showing
            // gives a zero margin until onRightViewLaidOut reapplies the margin from currentState.
            val visibility = if (shown) VISIBLE else GONE
            searchViewRightView.visibility = visibility
            searchViewRightView.alpha = if (shown) 1f else 0f
            setInputBarBoxMargin(if (shown) rightViewWidth.toInt() else 0)
        }
    }

    private fun animateAlpha(
        startAlpha: Float,
        endAlpha: Float,
        duration: Long,
        startDelay: Long
    ) {
        if (alphaAnimator != null) {
            // Cancelling runs the old listener, which sets alphaAnimator to null, so the new
            // animator has to be assigned after this call.
            alphaAnimator!!.cancel()
        }
        alphaAnimator = ObjectAnimator.ofFloat(searchViewRightView, "alpha", startAlpha, endAlpha)
        if (alphaAnimator != null) {
            alphaAnimator!!.setInterpolator(LinearInterpolator())
            alphaAnimator!!.setDuration(duration)
            alphaAnimator!!.setStartDelay(startDelay)
            alphaAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (endAlpha > startAlpha) {
                        // The right view is GONE while hidden and would not draw the alpha change,
                        // so a fade-in makes it visible as it starts.
                        searchViewRightView.visibility = VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // cancel() also triggers onAnimationEnd, so a fade-out cut short by a newer
                    // animation still sets the view to GONE.
                    if (endAlpha == 0f) {
                        searchViewRightView.visibility = GONE
                    }
                    alphaAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    alphaAnimator = null
                }
            })
            alphaAnimator!!.start()
        }
    }

    private fun animateMargin(fromValue: Float, toValue: Float) {
        if (marginAnimator != null) {
            marginAnimator!!.cancel()
        }

        marginAnimator = ValueAnimator.ofFloat(fromValue, toValue)
        if (marginAnimator != null) {
            marginAnimator!!.setInterpolator(EaseInterpolator(5))
            marginAnimator!!.addUpdateListener { animation ->
                onMarginUpdate(
                    this,
                    animation
                )
            }
            // The margin uses mediumDuration while the alpha uses fadeInDuration or
            // fadeOutDuration, so the two animations can end at different times.
            marginAnimator!!.setDuration(mediumDuration)
            marginAnimator!!.start()
        }
    }

    companion object {
        /**
         * currentState value for the hidden right view; the shown state is the literal 1.
         */
        const val DEFAULT_STATE = 0

        // Indices into the styleable attribute array of the search input bar
        private const val SkySearchInputBar_sky_search_text_textSize = 0
        private const val SkySearchInputBar_sky_search_text_color = 1
        private const val SkySearchInputBar_sky_search_hint = 3
        private const val SkySearchInputBar_sky_search_box_background = 5
        private const val SkySearchInputBar_sky_search_clear_icon = 6
        private const val SkySearchInputBar_sky_search_box_height = 7
        private const val SkySearchInputBar_sky_search_box_padding_horizontal = 8
        private const val SkySearchInputBar_sky_search_left_icon = 9
        private const val SkySearchInputBar_sky_search_right_text = 10
        private const val SkySearchInputBar_sky_search_right_text_color = 11
        private const val SkySearchInputBar_sky_search_input_bar_focus_animation = 12

        /**
         * Handles margin update for the animation.
         *
         * @param animation The animation value.
         */
        @JvmStatic
        fun onMarginUpdate(searchInputBox: SkySearchInputBar, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            // Truncates toward zero: an animated value of 57.8 sets a 57 px margin.
            searchInputBox.setInputBarBoxMargin(value.toInt())
        }

        /**
         * Called when the right view is laid out.
         *
         * @param searchInputBox The search input box.
         */
        private fun onRightViewLaidOut(searchInputBox: SkySearchInputBar) {
            val rightView = searchInputBox.searchViewRightView
            // Layout passes that leave the width at 0 are ignored, and the listener keeps waiting.
            if (rightView.width > 0) {
                rightView.viewTreeObserver.removeOnGlobalLayoutListener(
                    searchInputBox.layoutListener
                )
                searchInputBox.layoutMeasured = true
                // The width is captured only once, so later size changes of the right view do not
                // update it.
                searchInputBox.rightViewWidth = rightView.width.toFloat()
                // With focus animation off, currentState starts at 1, so the right view stays
                // visible and the box keeps a right margin equal to its width.
                val shown = searchInputBox.currentState == 1
                rightView.visibility = if (shown) VISIBLE else GONE
                searchInputBox.setInputBarBoxMargin(if (shown) searchInputBox.rightViewWidth.toInt() else 0)
            }
        }
    }
}
