/*
 * Radio button that hides the standard button drawable and shows its icon as a compound drawable
 * beside the text, fading to 30% opacity when disabled. The constructor reads an icon and a
 * location from attributes, then setIcon places radioIcon, or the lazily loaded default selector
 * when none is set, on the chosen side.
 */
package com.solmevia.skydesign.checkbox

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.solmevia.clock.R

open class SkyRadioButton : AppCompatRadioButton {

    /**
     * Built in the constructor so the default drawable is loaded only when no custom icon is
     * supplied.
     */
    private val defaultIconLazy: Lazy<Drawable?>
    private var radioIcon: Drawable? = null
    private val defaultIcon: Drawable?
        get() = defaultIconLazy.value
    private var radioIconLocation = 2

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        defaultIconLazy = lazy {
            ContextCompat.getDrawable(context, R.drawable.sky_selector_radio_button)
        }
        // Removes the built-in radio circle, since the icon is drawn through compound drawables
        // instead.
        setButtonDrawable(null)
        setBackgroundColor(Color.TRANSPARENT)

        val obtainAttr = context.obtainStyledAttributes(attrs, R.styleable.SkyRadioButton)
        radioIcon = obtainAttr.getDrawable(1)
        // Defaults to 2, which setIcon handles as right.
        radioIconLocation = obtainAttr.getInt(0, 2)
        obtainAttr.recycle()

        setIcon(radioIcon ?: defaultIcon)
    }

    // Location: 0 = left, 1 = top, 3 = bottom, any other value = right
    private fun setIcon(icon: Drawable?) {
        when (radioIconLocation) {
            0 -> setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            1 -> setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            3 -> setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon)
            else -> setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) {
            1.0f
        } else {
            0.3f
        }
    }

    fun setRadioIcon(resId: Int) {
        radioIcon = resources.getDrawable(resId, null)
        setIcon(radioIcon)
    }

    fun setRadioIconLocation(gravity: Int) {
        radioIconLocation = gravity
        // Re-applies the current icon so the new side takes effect at once; the old side is
        // cleared because setIcon sets all four drawables.
        setIcon(radioIcon ?: defaultIcon)
    }
}
