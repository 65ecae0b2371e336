package com.solmevia.clock.ui.views.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.solmevia.clock.R
import com.solmevia.skyranger.cache.MultiTypeHolder

/**
 * The frame of a world-clock edit row: it casts an outline shadow in [shadowColor], which the
 * list fades out while a row is dragged and restores after. [shadowConfig] hands this layout
 * (as first) to the animators that change the colour.
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var shadowColor: Int = ContextCompat.getColor(context, R.color.sky_shadow_color)

    val shadowConfig: MultiTypeHolder = MultiTypeHolder(this, this, 19)

    init {
        elevation = SHADOW_ELEVATION_DP * resources.displayMetrics.density
        updateShadow()
    }

    /** Gives the outline shadow the current [shadowColor]. */
    fun updateShadow() {
        outlineSpotShadowColor = shadowColor
        outlineAmbientShadowColor = shadowColor
    }

    private companion object {
        const val SHADOW_ELEVATION_DP = 4f
    }
}
