/*
 * Shows a bottom panel dialog built from one inflated frame: a coordinator layout whose panel
 * child must carry a SkyBottomPanelBehavior, with a template layout inside that holds the caller's
 * content. initViews builds this tree lazily and only once, and every content setter, the behavior
 * getter, onCreate and the constructor go through it. Every setContentView overload places the
 * content into the template's content container and hands the outer frame to the base dialog. show
 * records the dialog in a shared list and shrinks the one shown before it, and dismiss runs exit
 * animations before the real dismiss. Attach and detach wire and unwire the behavior's drag
 * helpers, its state callback and the keyboard insets listeners on the coordinator.
 */
package com.solmevia.skydesign.bottompanel

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.activity.PostedTask
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.clock.helpers.AlarmClockHelper
import app.ui.callbacks.ViewCallbackAdapter
import app.ui.delegates.PanelAccessibilityDelegate
import app.ui.listeners.ClickDispatcher
import appcategory.PanelStackUtil
import com.solmevia.clock.R
import com.solmevia.clock.common.alarm.FunctionRunnable
import com.solmevia.clock.ui.fragments.ScaleTouchListener
import java.util.LinkedList
import util.AppContextHolder

class SkyBottomPanelDialog(context: Context, theme: Int) :
    AppCompatDialog(context, if (theme == 0) R.style.SkyBottomPanelStyle else theme) {

    companion object {
        /**
         * Shared across all instances in the process; show appends each newly shown dialog at the
         * end, so the last element is the most recently shown one.
         */
        val openDialogs = LinkedList<SkyBottomPanelDialog>()

        /** The plain Dialog dismiss, which the animated dismiss() runs once its exit animation ends. */
        fun callSuperDismiss(dialog: SkyBottomPanelDialog) {
            dialog.superDismiss()
        }
        /**
         * Shrinking scales the panel from 1.0 to 0.95 and moves it up by dpToPx(8) pixels, with
         * fillAfter keeping it in that state; restoring plays the reverse with fillAfter off, so
         * the view ends at its normal layout. The pivot is half the width (a 1080-pixel-wide panel
         * pivots at x = 540) and the panel's current translationY. The AnimationSet shares one
         * duration and interpolator across both child animations.
         */
        @JvmStatic
        fun animatePanel(panel: SkyBottomPanelDialog, shrink: Boolean) {
            if (shrink) {
                val panelView = panel.panelView
                if (panelView != null) {
                    val animationSet = AnimationSet(true)
                    animationSet.duration =
                        panel.context.resources.getInteger(R.integer.sky_design_dynamic_duration_medium4)
                            .toLong()
                    animationSet.interpolator = AnimationUtils.loadInterpolator(
                        panel.context,
                        R.interpolator.sky_standard_curve_interpolator
                    )
                    animationSet.fillAfter = true
                    ScaleAnimation(
                        1.0f,
                        0.95f,
                        1.0f,
                        0.95f,
                        panelView.width.toFloat() / 2.0f,
                        panelView.translationY
                    ).let {
                        animationSet.addAnimation(it)
                    }
                    TranslateAnimation(
                        0.0f,
                        0.0f,
                        0.0f,
                        -AppContextHolder.dpToPx(8.0f).toFloat()
                    ).let {
                        animationSet.addAnimation(it)
                    }
                    panelView.startAnimation(animationSet)
                }
            } else {
                val panelView = panel.panelView
                if (panelView != null) {
                    val animationSet = AnimationSet(true)
                    animationSet.duration =
                        panel.context.resources.getInteger(R.integer.sky_design_dynamic_duration_medium3)
                            .toLong()
                    animationSet.interpolator = AnimationUtils.loadInterpolator(
                        panel.context,
                        R.interpolator.sky_standard_curve_interpolator
                    )
                    animationSet.fillAfter = false
                    ScaleAnimation(
                        0.95f,
                        1.0f,
                        0.95f,
                        1.0f,
                        panelView.width.toFloat() / 2.0f,
                        panelView.translationY
                    ).let {
                        animationSet.addAnimation(it)
                    }
                    TranslateAnimation(
                        0.0f,
                        0.0f,
                        -AppContextHolder.dpToPx(8.0f).toFloat(),
                        0.0f
                    ).let {
                        animationSet.addAnimation(it)
                    }
                    panelView.startAnimation(animationSet)
                }
            }
        }
    }

    /**
     * Re-entry guard for dismiss: a second call while the exit animation runs returns at once.
     */
    var dismissing = false
    private var panelBehavior: SkyBottomPanelBehavior<FrameLayout>? = null
    private var dialogView: FrameLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var insetsHelper: KeyBoardTranslateHelper? = null
    private var touchOutsideView: View? = null
    /**
     * Also read by animatePanel, which animates another dialog's panel through this field.
     */
    @JvmField
    var panelView: FrameLayout? = null
    var templateLayout: SkyBottomPanelTemplateLayout? = null
    private var cancelable = true
    private var canceledOnTouchOutside = true
    val isCancelable: Boolean
        get() = cancelable
    val isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside
    /**
     * Set on detach so the next attach re-installs the drag helpers and state callback that
     * onDetachedFromWindow tore down.
     */
    private var detached = false
    private val touchOutsideEnabled = true
    private val animateOnStart = true
    var animateOnDismiss = true
    /**
     * Bound to the looper of the constructing thread; the !! throws if the dialog is built on a
     * thread without a looper.
     */
    @JvmField
    val handler = Handler(Looper.myLooper()!!)

    private val panelCallback: ViewDragStateCallback = ViewDragStateCallback(
        0,
        this
    )

    init {
        // Takes the close-on-touch-outside flag from the dialog theme, keeping true when the theme
        // leaves it unset; the TypedArray must be recycled after reading.
        this.context.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
        ).let {
            canceledOnTouchOutside =
                it.getBoolean(0, canceledOnTouchOutside)
            it.recycle()
        }

        // Requested through the AppCompat delegate before any content is set, since window
        // features cannot be requested once content is installed.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)

        initViews()
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(
            setContent(
                null,
                layoutResId,
                null
            )
        )
    }

    override fun setContentView(view: View) {
        super.setContentView(
            setContent(
                view,
                0,
                null
            )
        )
    }

    override fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams?) {
        super.setContentView(
            setContent(
                view,
                0,
                layoutParams
            )
        )
    }

    /**
     * Reading behavior builds the views if panelBehavior is still null, before the base cancel
     * runs.
     */
    override fun cancel() {
        this.behavior
        super.cancel()
    }

    override fun dismiss() {
        if (dismissing) {
            return
        }
        dismissing = true
        // The panel stack and soft input are handled before any animation starts, so they respond
        // at once even though the real dismiss is delayed.
        PanelStackUtil.removeAndShowPrevious(this)
        window?.decorView?.let { AppContextHolder.hideSoftInput(it) }

        // The dismiss action has two triggers: a runnable posted after the short4 duration, and
        // the listener on the panel's exit animation, which also receives that runnable. Without
        // animation the base dismiss runs at once and the guard is cleared.
        if (animateOnDismiss) {
            val dismissAction = DismissAction(this)
            val targetView: View? = touchOutsideView
            if (targetView != null) {
                // Fades the outside-touch scrim out over the short4 duration, in parallel with the
                // panel's exit animation.
                val alphaAnim = AlphaAnimation(
                    1.0f,
                    0.0f
                )
                alphaAnim.interpolator = LinearInterpolator()
                alphaAnim.duration =
                    (this.context.resources.getInteger(
                        R.integer.sky_design_dynamic_duration_short4
                    ) as Int).toLong()
                targetView.startAnimation(alphaAnim)
            }

            val exitAction = ExitAnimationEndAction(dismissAction)
            var exitDelay = context
                .resources.getInteger(
                    R.integer.sky_design_dynamic_duration_short4
                )
                .toLong()
            val exitRunnable = FunctionRunnable(exitAction, 2)
            handler.postDelayed(exitRunnable, exitDelay)

            val animation = AnimationUtils.loadAnimation(
                context,
                R.anim.solmevia_anim_exit_bottom_panel
            )
            animation.setAnimationListener(
                ActionAnimationListener(
                    dismissAction,
                    this,
                    exitRunnable
                )
            )
            val panelView: View? = panelView
            panelView?.startAnimation(animation)
        } else {
            super.dismiss()
            dismissing = false
        }
    }

    /**
     * Runs only while dialogView is null, so repeated calls from the constructor, onCreate,
     * setContent and the behavior getter build the tree once. The bottom padding equal to the
     * navigation bar height keeps the template's content clear of that bar.
     */
    private fun initViews() {
        if (dialogView == null) {
            dialogView = View.inflate(
                context,
                R.layout.sky_bottom_panel_dialog,
                null
            ) as FrameLayout
            coordinatorLayout =
                dialogView!!.findViewById<View>(R.id.skyBottomPanelCoordinator) as CoordinatorLayout
            insetsHelper = KeyBoardTranslateHelper(coordinatorLayout!!)
            panelView =
                dialogView?.findViewById<View>(R.id.skyBottomPanelLayout) as FrameLayout
            templateLayout =
                dialogView?.findViewById<View>(R.id.skyBottomPanelTemplateLayout) as SkyBottomPanelTemplateLayout
            templateLayout!!.setPadding(
                0,
                0,
                0,
                AlarmClockHelper.getNavigationBarHeight(context)
            )
            panelView?.let {
                val layoutParams =
                    it.layoutParams
                // The layout must put the panel directly inside the coordinator with a
                // SkyBottomPanelBehavior attached; otherwise construction fails with
                // IllegalArgumentException.
                if (layoutParams !is CoordinatorLayout.LayoutParams) {
                    throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
                } else {
                    val panelBehavior = layoutParams.behavior
                    if (panelBehavior !is SkyBottomPanelBehavior<*>) {
                        throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
                    } else {
                        this.panelBehavior = panelBehavior as SkyBottomPanelBehavior<FrameLayout>
                        // The behavior reports drag and state changes to panelCallback, which
                        // onDetachedFromWindow clears and onAttachedToWindow restores.
                        this.panelBehavior!!.stateCallback = panelCallback
                    }
                }
            }

        }
    }

    /**
     * Never null once returned: a missing behavior triggers initViews, which either sets it or
     * throws.
     */
    val behavior: SkyBottomPanelBehavior<FrameLayout>
        get() {
            if (panelBehavior == null) {
                initViews()
            }

            return panelBehavior!!
        }

    private fun superDismiss() {
        super.dismiss()
    }

    /**
     * A non-null baseView wins over layoutResId; the resource is inflated with the coordinator as
     * parent but not attached, so its layout params come from that parent. The container is
     * emptied first, so each call replaces the earlier content; with no view and a zero resource
     * id it is simply left empty. The outside-touch listener, panel accessibility delegate and
     * touch listener are set again on every call.
     */
    private fun setContent(
        baseView: View?,
        layoutResId: Int,
        params: ViewGroup.LayoutParams?
    ): FrameLayout {
        this.initViews()

        var contentView: View? = baseView

        if (layoutResId != 0 && contentView == null) {
            contentView = layoutInflater
                .inflate(layoutResId, coordinatorLayout, false)
        }
        templateLayout?.contentContainer?.removeAllViews()

        if (params == null) {
            if (contentView != null) {
                templateLayout?.let {
                    it.contentContainer?.removeAllViews()
                    it.contentContainer?.addView(contentView)
                }
            }
        } else if (contentView != null) {
            templateLayout?.let {
                it.contentContainer?.removeAllViews()
                it.contentContainer?.addView(contentView, params)
            }
        }
        val touchOutside: View? = dialogView?.findViewById(R.id.skyBottomPanelTouchOutside)
        touchOutsideView = touchOutside
        touchOutside?.setOnClickListener(ClickDispatcher(11, this))
        touchOutsideView?.visibility = if (!touchOutsideEnabled) View.GONE else View.VISIBLE

        val panel = panelView!!
        ViewCompat.setAccessibilityDelegate(panel, PanelAccessibilityDelegate(this))

        panelView!!.setOnTouchListener(
            ScaleTouchListener(1)
        )

        return dialogView!!
    }

    /**
     * Listeners are set only when the insets helper is enabled, matching the condition under which
     * onDetachedFromWindow removes them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // after a detach the behavior lost its drag helpers and callback
        if (detached) {
            panelView?.let {
                behavior.setupDragHelpers(it)
            }
            behavior.stateCallback = panelCallback
        }

        insetsHelper?.takeIf { it.enabled }?.let {
            val insetsListener = ViewCallbackAdapter(9, it)
            ViewCompat.setOnApplyWindowInsetsListener(it.view, insetsListener)
            val insetsCallback = KeyBoardInsetsCallback(it)
            ViewCompat.setWindowInsetsAnimationCallback(it.view, insetsCallback)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The window is made full screen with translucent system bars and cutout layout allowed, so
     * the inflated frame spans the whole display and positions the panel itself; initViews is a
     * no-op if the constructor already built the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        initViews()
    }

    /**
     * Besides the panel stack update, the behavior is marked uninitialized, its pending gestures
     * cancelled and its callback dropped; the insets animator is cancelled and the coordinator's
     * translationY reset to 0, so a keyboard shift does not survive into the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PanelStackUtil.removeAndShowPrevious(this)
        detached = true

        this.behavior.apply {
            this.initialized = false
            this.gestureDispatcher?.cancelAll()
            this.stateCallback = null
        }

        insetsHelper?.apply {
            if (this.enabled) {
                val view = this.view
                ViewCompat.setOnApplyWindowInsetsListener(view, null)
                ViewCompat.setWindowInsetsAnimationCallback(view, null)
            }

            this.animator?.cancel()
            this.view.translationY = 0.0f
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a behavior currently in state 4 is moved to state 3 before the enter animations.
        panelBehavior?.takeIf { it.state == 4 }?.state = 3

        // The scrim fades in over the medium4 duration while the panel plays its enter animation.
        if (animateOnStart) {
            val alphaAnim = AlphaAnimation(
                0.0f,
                1.0f
            )
            alphaAnim.interpolator = LinearInterpolator()
            alphaAnim.duration = context
                .resources.getInteger(
                    R.integer.sky_design_dynamic_duration_medium4
                )
                .toLong()
            touchOutsideView?.startAnimation(alphaAnim)


            val enterAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.solmevia_anim_enter_bottom_panel
            )
            panelView?.startAnimation(enterAnimation)
        }

        // In landscape the coordinator's width becomes the landscape max-width dimension,
        // converted to pixels by getDimension and truncated by toInt, and the drag handle is
        // hidden.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            coordinatorLayout?.apply {
                val params = this.layoutParams
                val maxWidth = this@SkyBottomPanelDialog.context
                    .resources.getDimension(
                        R.dimen.sky_bottom_panel_landscape_max_width
                    ).toInt()
                params.width = maxWidth
                this.layoutParams = params
            }
            templateLayout?.post(
                PostedTask(
                    17,
                    this
                )
            )
            templateLayout?.setDragVisibility(false)
        }
    }

    /**
     * Kept in a local copy because the base dialog does not expose its cancelable flag;
     * isCancelable reads this copy.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        this.cancelable = cancelable
    }

    override fun setCanceledOnTouchOutside(canceled: Boolean) {
        super.setCanceledOnTouchOutside(canceled)
        // Enabling cancel-on-touch-outside on a non-cancelable dialog also makes it cancelable,
        // through the override above so the local copy stays in step.
        if (canceled && !cancelable) {
            this.setCancelable(true)
        }
        this.canceledOnTouchOutside = canceled
    }

    internal fun setOnBackPressedListener(listener: BottomPanelBase?) {
    }

    /**
     * The contains check keeps a re-shown dialog from being added twice. Example: with A already
     * in the list, showing B reads A as the last entry, appends B to give [A, B], then shrinks A.
     */
    override fun show() {
        super.show()

        // shrink the panel that was on top before this one
        val openDialogs = openDialogs
        if (!openDialogs.contains(this)) {
            val previous = openDialogs.peekLast()
            openDialogs.offer(this)
            if (previous != null) {
                animatePanel(previous, true)
            }
        }
    }
}
