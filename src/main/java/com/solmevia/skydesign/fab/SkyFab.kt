/*
 * Floating action button built on the touch-effect image button under SkyFabStyle, with its icon
 * centered. Init reads four margins from the SkyFloatingActionButton styleable. Each measure pass
 * then writes them into the layout params, replacing any margins the parent set.
 */
package com.solmevia.skydesign.fab

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.solmevia.clock.R
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageButton
import app.styles.StyleableIds
import com.solmevia.skydesign.toucheffect.TouchEffectHelper

/**
 * The style is applied twice: once as the theme wrapper and once as the default style resource.
 */
public class SkyFab(context: Context, attrs: AttributeSet?) : SkyTouchEffectImageButton(
    ContextThemeWrapper(context, R.style.SkyFabStyle),
    attrs,
    0,
    R.style.SkyFabStyle
) {
    private val leftMargin: Float
    private val rightMargin: Float
    private val bottomMargin: Float
    private val topMargin: Float

    init {
        touchEffectHelper = TouchEffectHelper(this, attrs)
        val typedArray: TypedArray = this.getContext().obtainStyledAttributes(attrs, StyleableIds.SkyFloatingActionButton)
        // Styleable indices map as 0 left, 1 top, 2 right, 3 bottom, and each defaults to 0 when
        // absent.
        this.leftMargin = typedArray.getDimension(0, 0.0f)
        this.rightMargin = typedArray.getDimension(2, 0.0f)
        this.bottomMargin = typedArray.getDimension(3, 0.0f)
        this.topMargin = typedArray.getDimension(1, 0.0f)
        typedArray.recycle()
        this.setScaleType(ScaleType.CENTER)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Throws if the parent's layout params are not MarginLayoutParams.
        val layoutParams : ViewGroup.MarginLayoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams
        // Converting to Int truncates fractional pixels, so 16.7px becomes 16.
        layoutParams.topMargin = this.topMargin.toInt()
        layoutParams.leftMargin = this.leftMargin.toInt()
        layoutParams.rightMargin = this.rightMargin.toInt()
        layoutParams.bottomMargin = this.bottomMargin.toInt()
    }

}
