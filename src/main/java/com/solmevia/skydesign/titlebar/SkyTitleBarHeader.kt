/*
 * Keeps two titles, a common one and an edit one, and a mode that decides which of them a linked
 * SkyTitleBar shows. Nothing reaches the bar until setFloatTitleBar links it. Before that, every
 * title push is skipped through safe calls, but the titles are still stored. Changing the mode
 * pushes the matching stored title to the bar. If the header is lifted at that moment, the change
 * also snaps the bar to either its shrunken collapsed pose or its full-size pose.
 */
package com.solmevia.skydesign.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.solmevia.clock.R

class SkyTitleBarHeader(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    /**
     * Both titles are null until their setter runs. Each setter stores its value even when the
     * other mode is active.
     */
    private var editTitle: String? = null
    private var commonTitle: String? = null
    private var titleBar: SkyTitleBar? = null

    /**
     * [EDIT_TITLE_MODE] or [COMMON_TITLE_MODE] default is [COMMON_TITLE_MODE]
     */
    var mode: Int = COMMON_TITLE_MODE
        set(newMode) {
            // Assigning the same mode again returns here, so the scale, position and margin are
            // not re-applied.
            if (field == newMode) {
                return
            }
            field = newMode
            if (newMode == COMMON_TITLE_MODE) {
                setTitleBarBackgroundResource(R.color.color_transparent)
                titleBar?.setTitleText(commonTitle.orEmpty())
                if (isLifted) {
                    // The bar shrinks to 0.5625 while its image view is scaled by 1/0.5625 ≈
                    // 1.778, so the image keeps a net scale of 1.
                    titleBar?.scaleX = 0.5625f
                    titleBar?.scaleY = 0.5625f
                    titleBar?.mTitleImageView?.scaleX = 1 / 0.5625f
                    titleBar?.mTitleImageView?.scaleY = 1 / 0.5625f

                    // 在默认标题栏高度内垂直居中缩放后的标题栏
                    titleBar?.y = (context.resources.getDimensionPixelOffset(R.dimen.title_bar_default_height) - (titleBar?.height ?: 0) * 0.5625f) / 2
                    // Shrinks the left margin by the same factor. For example, a start margin of
                    // 64 px gives (1 - 0.5625) * 64 = 28 px.
                    val layoutParams = titleBar?.layoutParams
                    val marginLayoutParams = layoutParams as? CoordinatorLayout.LayoutParams
                    marginLayoutParams?.leftMargin =
                        ((1 - 0.5625f) * context.resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_left)).toInt()
                    titleBar?.layoutParams = marginLayoutParams
                }

            } else {
                // Any mode value other than COMMON_TITLE_MODE takes this branch.
                setTitleBarBackgroundColor(Color.TRANSPARENT)
                titleBar?.setTitleText(editTitle.orEmpty())
                if (isLifted) {
                    // Undoes the collapsed pose by restoring full alpha, scale 1 and no image
                    // counter-scale. It then aligns the bar's top with the header's own y.
                    titleBar?.alpha = 1f
                    titleBar?.scaleX = 1f
                    titleBar?.scaleY = 1f
                    titleBar?.mTitleImageView?.scaleX = 1f
                    titleBar?.mTitleImageView?.scaleY = 1f
                    titleBar?.y = y
                }

            }
        }

    /**
     * The common title is shown right away in COMMON_TITLE_MODE. Otherwise it is stored and
     * reaches the title bar when mode changes to COMMON_TITLE_MODE.
     */
    fun setCommonTitle(string: String) {
        commonTitle = string
        if (mode == COMMON_TITLE_MODE)
            titleBar?.setTitleText(commonTitle.orEmpty())
    }

    /**
     * The resource string is resolved once, at call time.
     */
    fun setCommonTitle(@StringRes stringId: Int) {
        commonTitle = context.resources.getString(stringId)
        if (mode == COMMON_TITLE_MODE)
            titleBar?.setTitleText(commonTitle.orEmpty())
    }

    @JvmName("setEditTitle")
    fun setEditTitle(string: String) {
        editTitle = string
        if (mode == EDIT_TITLE_MODE)
            titleBar?.setTitleText(editTitle.orEmpty())
    }

    fun setEditTitle(@StringRes stringId: Int) {
        editTitle = context.resources.getString(stringId)
        if (mode == EDIT_TITLE_MODE)
            titleBar?.setTitleText(editTitle.orEmpty())
    }

    fun setTitleBarBackgroundResource(@ColorRes resId: Int) {
    }

    fun setTitleBarBackgroundColor(@ColorInt colorInt: Int) {
    }

    fun setPositiveActionButtonClickable(clickable: Boolean) {
    }

    fun setHeaderTitle(@StringRes stringId: Int) {
    }

    fun setHeaderTitle(title: CharSequence) {
    }


    fun setEditTextViewColor(@ColorRes colorRes: Int) {
    }

    /**
     * 设置与此header联动的标题栏。
     */
    fun setFloatTitleBar(titleBar: SkyTitleBar) {
        // Linking does not push the current title. The bar shows it only after the next title
        // setter or mode change.
        this.titleBar = titleBar
    }


    companion object {
        const val EDIT_TITLE_MODE = 1
        const val COMMON_TITLE_MODE = 0
    }
}
