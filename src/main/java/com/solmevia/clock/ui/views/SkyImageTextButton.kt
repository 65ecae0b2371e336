/*
 * Builds a centred icon-and-label button on a ConstraintLayout. A LinearLayout that holds an
 * ImageView and a TextView is added in onFinishInflate and pinned to all four parent edges. Styled
 * attributes read in init set the text, text colour, icon and a position code. The position code
 * picks the container's orientation and the order of the two children. Text and icon can change
 * later through properties, and setEnabledState switches the two children and the container
 * together.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solmevia.clock.R
import java.util.Locale

class SkyImageTextButton(context: Context, val attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    /**
     * Set true in onFinishInflate. Until then, textPosition changes only store the value, because
     * the children are not placed yet.
     */
    private var initialized = false

    var text: String? = null
        set(value) {
            field = value
            mText.text = value ?: ""
        }

    var textId: Int? = null
        set(value) {
            field = value
            // Resolves the string resource and passes it through text; a null id clears the label
            // to an empty string.
            text = value?.let { context.getString(it) } ?: ""
        }

    var iconId: Int? = null
        set(value) {
            field = value
            // A null id leaves the current image in place.
            value?.let { mIcon.setImageResource(it) }
        }

    private val mIcon: ImageView by lazy { ImageView(context) }

    private val mText: TextView by lazy { TextView(context) }

    private val contentLayout: LinearLayout by lazy { LinearLayout(context) }

    /**
     * 0 puts text then icon in a row and 1 puts icon then text, both for left-to-right locales. 2
     * stacks text above icon and 3, the default, stacks icon above text.
     */
    var textPosition: Int = 3
        set(value) {
            field = value
            // After inflation, a new position clears the container and adds the same two views
            // back with the shared params.
            if (initialized) {
                contentLayout.removeAllViews()
                layoutChildren(value, iconLayoutParams, textLayoutParams)
            }
        }

    /**
     * The same params objects are reused on every relayout, and layoutChildren overwrites their
     * gravity each time.
     */
    private val iconLayoutParams: LinearLayout.LayoutParams by lazy { LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) }
    private val textLayoutParams: LinearLayout.LayoutParams by lazy { LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) }

    init {
        // Attributes are read by index into the styleable array: 0 is text colour, 1 is text, 2 is
        // icon and 4 is position.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkyImageTextButton)
        text = typedArray.getString(1)
        textPosition = typedArray.getInt(4, 3)
        mText.setTextColor(typedArray.getColorStateList(0))
        // The size is fixed at 12 sp and is not taken from any attribute.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // Falls back to ic_icon_delete when no icon attribute is given.
        iconId = typedArray.getResourceId(2, R.drawable.ic_icon_delete)
        typedArray.recycle()
    }

    /**
     * The container is built only here, so a button constructed in code, without inflation, shows
     * no icon or text.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initialized = true

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID

        addView(contentLayout, layoutParams)
        // positions 2 and 3 stack icon and text, 0 and 1 place them side by side
        if (textPosition == 2 || textPosition == 3) {
            contentLayout.orientation = LinearLayout.VERTICAL
        } else {
            contentLayout.orientation = LinearLayout.HORIZONTAL
        }
        layoutChildren(textPosition, iconLayoutParams, textLayoutParams)
    }

    fun layoutChildren(position: Int, iconParam: LinearLayout.LayoutParams, textParam: LinearLayout.LayoutParams) {
        when (position) {
            0 -> {
                textParam.gravity = Gravity.CENTER_VERTICAL
                iconParam.gravity = Gravity.CENTER_VERTICAL
                // RTL is taken from the default locale, not from the view's own layout direction;
                // in RTL the add order is reversed.
                val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                if (isRtl) {
                    contentLayout.addView(mIcon, iconParam)
                    contentLayout.addView(mText, textParam)
                } else {
                    contentLayout.addView(mText, textParam)
                    contentLayout.addView(mIcon, iconParam)
                }
            }

            1 -> {
                textParam.gravity = Gravity.CENTER_VERTICAL
                iconParam.gravity = Gravity.CENTER_VERTICAL
                val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                if (isRtl) {
                    contentLayout.addView(mText, textParam)
                    contentLayout.addView(mIcon, iconParam)
                } else {
                    contentLayout.addView(mIcon, iconParam)
                    contentLayout.addView(mText, textParam)
                }
            }

            // Vertical positions centre both views horizontally and ignore the locale's direction.
            2 -> {
                textParam.gravity = Gravity.CENTER_HORIZONTAL
                iconParam.gravity = Gravity.CENTER_HORIZONTAL
                contentLayout.addView(mText, textParam)
                contentLayout.addView(mIcon, iconParam)
            }

            3 -> {
                textParam.gravity = Gravity.CENTER_HORIZONTAL
                iconParam.gravity = Gravity.CENTER_HORIZONTAL
                contentLayout.addView(mIcon, iconParam)
                contentLayout.addView(mText, textParam)
            }

        }
    }

    /**
     * Sets the children's enabled state as well, so the text's colour state list and the icon
     * follow the button's state.
     */
    fun setEnabledState(isEnabled: Boolean) {
        mIcon.isEnabled = isEnabled
        mText.isEnabled = isEnabled
        this.isEnabled = isEnabled
    }
}
