package com.solmevia.skydesign.progress

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Registered on a repeating SkyCircleLoadingProgress's drawable: each time the animation ends it
 * is started again (if the view still wants it running).
 */
class LoadingRepeatCallback(private val progress: SkyCircleLoadingProgress) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        progress.post(progress.run)
    }
}
