/*
 * Returns 80 percent of the system display's pixel height, recomputed on every invocation.
 */
package com.solmevia.skydesign.bottompanel

import android.content.res.Resources

internal object KeyBoardTranslateHelperMaxKeyBoardHeight : () -> Float {
    override fun invoke(): Float {
        return 0.8f * Resources.getSystem().displayMetrics.heightPixels
    }
}
