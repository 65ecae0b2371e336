/*
 * Paints a vertical fade over the whole view. It starts transparent at the top edge and reaches
 * the theme's bgMidStrong color 110 pixels down.
 */
package com.solmevia.skydesign.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import theme.ThemeAttributes

/**
 * 底部渐变色
 */
class BottomMaskView(context: Context, attrs: AttributeSet?) : View(
        context, attrs, 0, 0
) {

    private val paint: Paint by lazy {
        Paint()
    }



    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.shader = linearGradient
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Built once, on the first onDraw, so the theme color is resolved a single time. The 110 is in
     * raw pixels, and CLAMP keeps the solid color for every row below it: for example, a 300 px
     * tall view is opaque over its lower 190 px.
     */
    private val linearGradient: LinearGradient by lazy {

        val id = ThemeAttributes.resolveResourceId(
            context, com.solmevia.clock.R.attr.skyColorBgMidStrong, com.solmevia.clock.R.color.sky_design_dynamic_color_bgMidStrong)

        LinearGradient(
                0f, 0f, 0f, 110f,
                intArrayOf( Color.TRANSPARENT, context.getColor(id)),
                null, Shader.TileMode.CLAMP
        )
    }
}
