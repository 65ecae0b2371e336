/*
 * Shows an animated vector spinner with an optional caption, configured from XML attributes. init
 * inflates a fixed layout, binds its children and reads the attributes into fields. applyLayout
 * then sizes the image and re-wires the text and image constraints for a vertical or horizontal
 * arrangement. It also creates the drawable and registers a LoadingRepeatCallback when repeat is
 * on. Window attach and visibility changes start or stop the drawable only while autoStart holds.
 * Detach drops the drawable, callback and alpha animator, and the next attach rebuilds them
 * through applyLayout.
 */
package com.solmevia.skydesign.progress

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.solmevia.clock.R
import util.AppContextHolder

/**
 * defStyleAttr and defStyleRes are both passed as 0.
 */
class SkyCircleLoadingProgress(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Bound in init from the inflated layout; alphaTarget is the view animated by alphaAnimator.
     */
    val animImage: ImageView
    val textView: TextView
    val contentLayout: ConstraintLayout
    val alphaTarget: View

    /**
     * A new instance is created by each applyLayout, but it is registered only when repeat is
     * true.
     */
    private var animCallback: LoadingRepeatCallback? = null

    /**
     * Read from the skyLoadingAutoStart attribute, default true. When false, attach and visibility
     * changes never start or stop the drawable.
     */
    @JvmField
    var autoStart = true
    private var repeat = true
    private var text: String? = null
    private var textSize = 0
    private var textColor = 0
    private var progressSize = 0
    private var textMargin = 0
    /**
     * For any other value, both views keep only the cleared constraints.
     */
    private var layoutMode = 0 // 0 -- 垂直， 1--水平
    private var drawableResId = 0
    private var lightTheme: Boolean = false

    /**
     * These are pixel sizes that progressSize is matched against, each with a tolerance of one
     * pixel either side.
     */
    private val size14 = AppContextHolder.dp2px(14f)
    private val size16 = AppContextHolder.dp2px(16f)
    private val size21 = AppContextHolder.dp2px(21f)
    private val size24 = AppContextHolder.dp2px(24f)

    private var alphaAnimator: ObjectAnimator? = null

    /**
     * An explicit drawableResId wins. Otherwise, if size16 were 48, a progressSize from 47 to 49
     * picks the 16 variant. An unset size of 0 or any other size falls back to the 24 variant, in
     * the light set when lightTheme is true.
     */
    private val animDrawableId: Int
        get() {
            if (drawableResId != 0) return drawableResId
            return when {
                progressSize in (size14 - 1)..(size14 + 1) -> if (lightTheme) R.drawable.sky_light_circle_progress14 else R.drawable.sky_circle_progress14
                progressSize in (size16 - 1)..(size16 + 1) -> if (lightTheme) R.drawable.sky_light_circle_progress16 else R.drawable.sky_circle_progress16
                progressSize in (size21 - 1)..(size21 + 1) -> if (lightTheme) R.drawable.sky_light_circle_progress21 else R.drawable.sky_circle_progress21
                progressSize in (size24 - 1)..(size24 + 1) -> if (lightTheme) R.drawable.sky_light_circle_progress24 else R.drawable.sky_circle_progress24
                else -> if (lightTheme) R.drawable.sky_light_circle_progress24 else R.drawable.sky_circle_progress24
            }
        }

    @JvmField
    var animDrawable: AnimatedVectorDrawableCompat? = null

    internal val run by lazy { StartLoadingRunnable(this) }

    /**
     * Updated on every visibility change; onAttachedToWindow starts the drawable only while this
     * is true.
     */
    @JvmField
    var visibleToUser = true

    init {
        // The layout must be inflated before findViewById, and it must contain these four ids.
        View.inflate(context, R.layout.sky_circle_loading_progress, this)
        animImage = findViewById(R.id.ivAnim)
        textView = findViewById(R.id.tvText)
        alphaTarget = findViewById(R.id.view)
        contentLayout = findViewById(R.id.content)
        // textMargin defaults to the sky_progress_loading_text_margin dimension. drawableResId
        // keeps 0 when unset, which means choosing by size. The typed array is recycled after
        // reading.
        context.obtainStyledAttributes(attrs, R.styleable.SkyCircleLoadingProgress).apply {
            autoStart = getBoolean(R.styleable.SkyCircleLoadingProgress_skyLoadingAutoStart, true)
            repeat = getBoolean(R.styleable.SkyCircleLoadingProgress_skyLoadingRepeat, true)
            text = getString(R.styleable.SkyCircleLoadingProgress_skyLoadingText)
            textColor = getColor(R.styleable.SkyCircleLoadingProgress_skyLoadingTextColor, 0)

            layoutMode = getInt(R.styleable.SkyCircleLoadingProgress_skyLoadingLayoutMode, 0)
            textSize = getDimension(R.styleable.SkyCircleLoadingProgress_skyLoadingTextSize, 0f).toInt()
            progressSize = getDimension(R.styleable.SkyCircleLoadingProgress_skyLoadingProgressSize, 0f).toInt()
            textMargin = getDimension(R.styleable.SkyCircleLoadingProgress_skyLoadingTextMargin,
                context.resources.getDimension(R.dimen.sky_progress_loading_text_margin)).toInt()

            drawableResId = getResourceId(R.styleable.SkyCircleLoadingProgress_skyLoadingDrawable, drawableResId)
            lightTheme = getBoolean(R.styleable.SkyCircleLoadingProgress_skyLoadingLightTheme, false)

            recycle()
        }

        // This must come after the attributes are read, because applyLayout consumes all of those
        // fields.
        applyLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            autoStart = true
            // Detach nulls the drawable, so a re-attached view rebuilds it here before starting.
            if (animDrawable == null) applyLayout()
            if (visibleToUser) {
                animDrawable?.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The callback is unregistered and everything is nulled, so the next attach or applyLayout
        // creates fresh objects.
        animCallback?.let { animDrawable?.unregisterAnimationCallback(it) }
        animCallback = null
        animDrawable?.clearAnimationCallbacks()
        animDrawable = null
        alphaAnimator?.cancel()
        alphaAnimator = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This is recorded even when autoStart is false, in which case the drawable is left
        // untouched.
        visibleToUser = visibility == VISIBLE
        when {
            !autoStart -> Unit
            visibility == VISIBLE -> animDrawable?.start()
            else -> animDrawable?.stop()
        }
    }

    fun applyLayout() {
        animImage.layoutParams?.height = progressSize
        animImage.layoutParams?.width = progressSize

        // A null text hides the caption and zeroes the margin; an empty string still shows the
        // view.
        if (text == null) {
            textMargin = 0
            textView.visibility = GONE
        } else {
            textView.visibility = VISIBLE
        }

        textView.text = text ?: ""
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView.setTextColor(textColor)

        // Every constraint is reset to -1, meaning unset, before re-adding, so repeated calls
        // leave no constraints from the other layout mode.
        val textLp = textView.layoutParams as LayoutParams
        textLp.setMargins(0, 0, 0, 0)
        textLp.topToBottom = -1
        textLp.startToEnd = -1
        textLp.startToStart = -1
        textLp.bottomToBottom = -1
        textLp.endToEnd = -1

        val imageLp = animImage.layoutParams as LayoutParams
        imageLp.startToStart = -1
        imageLp.topToTop = -1
        imageLp.bottomToBottom = -1
        imageLp.endToEnd = -1

        // In mode 0 the image is centred at the top and the text sits below it. In mode 1 the text
        // sits to the image's end with half the margin, so textMargin 20 gives a 10 px start
        // margin.
        if (layoutMode == 0) {
            // top bottom
            (animImage.layoutParams as LayoutParams).also {
                it.startToStart = contentLayout.id
                it.topToTop = contentLayout.id
                it.endToEnd = contentLayout.id
            }
            textLp.setMargins(0, textMargin, 0, 0)
            textLp.topToBottom = animImage.id
            textLp.startToStart = contentLayout.id
            textLp.endToEnd = contentLayout.id
        } else if (layoutMode == 1) {
            // left right
            (animImage.layoutParams as LayoutParams).also {
                it.startToStart = contentLayout.id
                it.topToTop = contentLayout.id
                it.bottomToBottom = contentLayout.id
            }
            textLp.setMargins(textMargin / 2, 0, 0, 0)
            textLp.startToEnd = animImage.id
            textLp.topToTop = contentLayout.id
            textLp.bottomToBottom = contentLayout.id
        }

        animCallback = LoadingRepeatCallback(this)
        // A new drawable is made on every call, so it is not running until something starts it.
        animDrawable = AnimatedVectorDrawableCompat.create(context, animDrawableId)
        animImage.setImageDrawable(animDrawable)

        if (repeat) {
            animCallback?.let { animDrawable?.registerAnimationCallback(it) }
        }

        // Created only once and reused across applyLayout calls until detach clears it.
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(alphaTarget, "alpha", 0f, 1f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
    }

    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat
        // applyLayout replaces the drawable with a stopped one, so the running state is captured
        // first and restored afterwards.
        val wasRunning = animDrawable?.isRunning == true
        applyLayout()
        if (wasRunning) animDrawable?.start()
    }
}
