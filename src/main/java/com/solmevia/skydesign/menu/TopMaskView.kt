/*
 * Paints a vertical fade over the whole view, the reverse of the bottom mask. It starts with the
 * theme's bgMidStrong color at the top edge and fades to transparent 280 pixels down.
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
 * 顶部渐变色
 */
class TopMaskView(context: Context, attrs: AttributeSet?) : View(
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
     * Created lazily on the first draw and reused afterwards. The 280 is in raw pixels, and CLAMP
     * leaves every row below it fully transparent. A view 100 px tall therefore shows only the
     * first, most opaque part of the fade.
     */
    private val linearGradient: LinearGradient by lazy {

        val id = ThemeAttributes.resolveResourceId(
            context, com.solmevia.clock.R.attr.skyColorBgMidStrong, com.solmevia.clock.R.color.sky_design_dynamic_color_bgMidStrong
        )

        LinearGradient(
            0f, 0f, 0f, 280f,
            intArrayOf( context.getColor(id), Color.TRANSPARENT),
            null, Shader.TileMode.CLAMP
        )
    }
}
