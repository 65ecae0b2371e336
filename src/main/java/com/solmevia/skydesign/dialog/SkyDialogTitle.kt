/*
 * A title text view that checks after measuring whether its last line was cut off with an
 * ellipsis. If so, it drops single-line mode, applies the text size from the theme's medium text
 * appearance and measures again.
 */
package com.solmevia.skydesign.dialog

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.styles.StyleableIds

open class SkyDialogTitle(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    final override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout
        if (layout != null) {
            val lineCount = layout.lineCount
            // An ellipsized last line lets the title wrap onto up to four lines.
            if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                setSingleLine(false)
                setMaxLines(4)
                // Reads the theme's textAppearanceMedium, falling back to the
                // TextAppearance_Medium style when the theme sets none.
                val obtainStyledAttributes: TypedArray = getContext().obtainStyledAttributes(
                    null,
                    StyleableIds.textAppearance,
                    android.R.attr.textAppearanceMedium,
                    android.R.style.TextAppearance_Medium
                )

                    val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize (0, 0)
                    // 0 means no size was found, so the current size is kept; otherwise the size
                    // is applied in pixels.
                    if (dimensionPixelSize != 0) {
                        setTextSize(0, dimensionPixelSize.toFloat())
                    }
                    obtainStyledAttributes.recycle()


                super.onMeasure(widthMeasureSpec, heightMeasureSpec)


            }
        }
    }
}
