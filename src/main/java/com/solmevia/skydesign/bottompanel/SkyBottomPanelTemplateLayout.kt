/*
 * Inflates the bottom panel template into this frame and keeps references to its title bar,
 * content container, drag handle and the six bottom buttons in horizontal and vertical sets. The
 * setters below forward colors, texts, button types and visibility to those views through safe
 * calls, so a view missing from the layout turns its setter into a no-op. SkyBottomPanelDialog
 * places the caller's content into contentContainer and hides the drag handle in landscape.
 */
package com.solmevia.skydesign.bottompanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.solmevia.clock.R
import com.solmevia.skydesign.textbutton.SkyTextButton
import com.solmevia.skydesign.titlebar.SkyTitleBar

class SkyBottomPanelTemplateLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * SkyBottomPanelDialog empties and refills this container on every setContentView.
     */
    var contentContainer: FrameLayout? = null
    val bottomHNegativeButton: SkyTextButton?
    val bottomHPositiveButton: SkyTextButton?
    val bottomVCommonButton: SkyTextButton?
    val bottomVNegativeButton: SkyTextButton?
    val bottomVNeutralButton: SkyTextButton?
    val bottomVPositiveButton: SkyTextButton?
    val dragView: ImageView?
    private val inflatedView: View
    internal var titleBar: SkyTitleBar? = null

    init {
        // 加载布局文件
        inflatedView = LayoutInflater.from(getContext()).inflate(
            R.layout.sky_bottom_panel_template,
            this
        )
        titleBar = inflatedView.findViewById(R.id.skyBottomPanelTitleLayout)
        contentContainer = inflatedView.findViewById(R.id.skyBottomPanelContent)

        bottomHNegativeButton = inflatedView.findViewById<SkyTextButton>(
            R.id.skyBottomPanelBottomHNegativeBtn
        )
        bottomHPositiveButton = inflatedView.findViewById<SkyTextButton>(
            R.id.skyBottomPanelBottomHPositiveBtn
        )
        bottomVNegativeButton = inflatedView.findViewById<SkyTextButton>(
            R.id.skyBottomPanelBottomVNegativeBtn
        )
        bottomVPositiveButton = inflatedView.findViewById<SkyTextButton>(
            R.id.skyBottomPanelBottomVPositiveBtn
        )
        bottomVNeutralButton = inflatedView.findViewById<SkyTextButton>(
            R.id.skyBottomPanelBottomVNeutralBtn
        )
        bottomVCommonButton = inflatedView.findViewById<SkyTextButton>(
            R.id.skyBottomPanelBottomVCommonBtn
        )

        contentContainer = inflatedView.findViewById<FrameLayout>(
            R.id.skyBottomPanelContent
        )
        // Nullable lookup, so setDragVisibility does nothing if the layout has no drag view.
        dragView = inflatedView.findViewById<ImageView?>(R.id.skyBottomPanelDragLayout)

        val bottomVertical =
            inflatedView.findViewById<LinearLayout?>(R.id.SkyBottomPanelBottomVertical) is LinearLayout

        val bottomHorizontal =
            inflatedView.findViewById<LinearLayout?>(R.id.SkyBottomPanelBottomHorizontal) is LinearLayout


        // The drag handle starts visible; the dialog hides it only in landscape.
        dragView?.visibility = VISIBLE
    }


    /**
     * Both title overloads make the title bar visible, so calling either is enough to show it.
     */
    fun setTitleName(textResId: Int) {
        titleBar?.visibility = VISIBLE
        titleBar?.setTitleText(textResId)
    }

    fun setTitleName(text: String) {
        titleBar?.visibility = VISIBLE
        titleBar?.setTitleText(text)
    }

    /**
     * Applies the same color to all six bottom buttons, whichever set the layout actually shows.
     */
    fun setBottomBtnBackgroundColor(color: Int) {
        bottomHNegativeButton?.setBackgroundColor(color)
        bottomHPositiveButton?.setBackgroundColor(color)
        bottomVNegativeButton?.setBackgroundColor(color)
        bottomVPositiveButton?.setBackgroundColor(color)
        bottomVNeutralButton?.setBackgroundColor(color)
        bottomVCommonButton?.setBackgroundColor(color)
    }

    fun setBottomBtnTextColor(color: Int) {
        bottomHNegativeButton?.setTextColor(color)
        bottomHPositiveButton?.setTextColor(color)
        bottomVNegativeButton?.setTextColor(color)
        bottomVPositiveButton?.setTextColor(color)
        bottomVNeutralButton?.setTextColor(color)
        bottomVCommonButton?.setTextColor(color)
    }

    /**
     * Each button-type setter affects only its one button and is ignored if that button is absent.
     */
    fun setBottomHNegativeButtonType(buttonType: Int) {
        bottomHNegativeButton?.setButtonType(buttonType)
    }

    fun setBottomHPositiveButtonType(buttonType: Int) {
        bottomHPositiveButton?.setButtonType(buttonType)
    }


    fun setBottomVerticalCommonButtonType(buttonType: Int) {
        bottomVCommonButton?.setButtonType(buttonType)
    }

    fun setBottomVerticalNegativeButtonType(buttonType: Int) {
        bottomVNegativeButton?.setButtonType(buttonType)
    }

    fun setBottomVerticalNeutralButtonType(buttonType: Int) {
        bottomVNeutralButton?.setButtonType(buttonType)
    }

    fun setBottomVerticalPositiveButtonType(buttonType: Int) {
        bottomVPositiveButton?.setButtonType(buttonType)
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden handle also gives up its space.
     */
    fun setDragVisibility(visible: Boolean) {
        dragView?.visibility = (if (visible) VISIBLE else GONE)
    }

    fun setTitleNameColor(color: Int) {
        titleBar?.setTitleColor(color)
    }

    /**
     * The negative title text color is applied to the title bar's navigation action text view.
     */
    fun setTitleNegativeTextColor(color: Int) {
        titleBar?.mNavigationActionTextView?.setTextColor(color)
    }

    /**
     * A null icon falls back to the default group drawable; the title bar and its positive action
     * button are both made visible.
     */
    fun setTitlePositiveIconBtn(icon: Int?) {
        titleBar?.let {
            it.visibility = VISIBLE
            val pIcon = icon ?: R.drawable.sky_bottom_panel_ic_group
            it.mPositiveActionButtonImg?.setImageResource(pIcon)
            it.mPositiveActionButton?.visibility = VISIBLE
        }
    }

    fun setTitlePositiveTextColor(color: Int) {
        titleBar?.mPositiveActionTextView?.setTextColor(color)
    }
}
