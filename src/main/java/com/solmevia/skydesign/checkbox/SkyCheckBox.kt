/*
 * Provides a check box whose button drawable can be resized to a width and height given in layout
 * attributes, and which fades when disabled. Each constructor calls applyAttributes, which reads
 * the sizes into buttonWidth and buttonHeight before picking a drawable, so the overridden
 * setButtonDrawable can compute scale factors from them; later setButtonDrawable calls are scaled
 * the same way.
 */
package com.solmevia.skydesign.checkbox

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.solmevia.clock.R

open class SkyCheckBox : AppCompatCheckBox {

    private var buttonWidth = 0
    private var buttonHeight = 0

    /**
     * Loaded only when the layout supplies no android:button drawable.
     */
    private val checkButtonLazy = lazy {
        ContextCompat.getDrawable(context, R.drawable.sky_check_box_check_selector)
    }

    private val checkButton: Drawable? by checkButtonLazy

    constructor(context: AppCompatActivity) : super(context, null) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    fun applyAttributes(set: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(set, intArrayOf(android.R.attr.button))
        val customAttr = context.obtainStyledAttributes(set, R.styleable.SkyCheckBox)
        // -1 is the default for an absent attribute; setButtonDrawable treats any value not above
        // 0 as unscaled.
        buttonWidth = customAttr.getDimensionPixelOffset(1, -1)
        buttonHeight =
            customAttr.getDimensionPixelOffset(0, -1)
        val buttonDrawable = typedArray.getDrawable(0) ?: checkButton
        buttonDrawable?.let {
            ScaledLayerDrawable(it, 1f, 1f)
        }.let {
            setButtonDrawable(it)
        }
        customAttr.recycle()
        typedArray.recycle()
    }

    /**
     * Each scale factor is the requested size over the intrinsic size, e.g. buttonWidth 48 px over
     * intrinsic width 24 gives 2f, while an unset size keeps 1f; a null drawable is passed on as
     * null.
     */
    override fun setButtonDrawable(buttonDrawable: Drawable?) {
        val intrinsicWidth = buttonDrawable?.intrinsicWidth ?: 0
        val intrinsicHeight = buttonDrawable?.intrinsicHeight ?: 0
        if (buttonDrawable != null) {
            ScaledLayerDrawable(
                buttonDrawable,
                if (buttonWidth > 0) {
                    buttonWidth.toFloat() / intrinsicWidth
                } else {
                    1f
                },
                if (buttonHeight > 0) {
                    buttonHeight.toFloat() / intrinsicHeight
                } else {
                    1f
                }
            )
        } else {
            null
        }.let {
            super.setButtonDrawable(it)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The disabled state is shown as 30% opacity instead of a separate drawable.
        alpha = if (enabled) {
            1.0f
        } else {
            0.3f
        }
    }
}
