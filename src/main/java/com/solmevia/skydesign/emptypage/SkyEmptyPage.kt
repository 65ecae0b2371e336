/*
 * Empty-page view type offering setters for an image, hint text, button label and button click
 * listener.
 */
package com.solmevia.skydesign.emptypage

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

public class SkyEmptyPage protected constructor() : LinearLayout(null) {

    public fun setImageDrawable(drawable: Drawable) {
    }

    public fun setHintText(hintText: String) {
    }

    public fun setButtonText(buttonText: String) {
    }

    public fun setButtonClickListener(listener: View.OnClickListener?) {
    }

}
