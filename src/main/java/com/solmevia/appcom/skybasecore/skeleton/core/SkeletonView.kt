/*
 * A custom View that holds shimmer and mask settings as public properties and records whether it
 * has been laid out. Layout and window attachment both lead into verifyMaskSize, which acts only
 * once the view is laid out and shimmerEnabled is set. The other overrides only pass through to
 * View.
 */
package com.solmevia.appcom.skybasecore.skeleton.core

import android.content.Context
import android.graphics.Canvas
import android.util.Log
import android.view.View

import com.solmevia.appcom.skybasecore.skeleton.mask.ShimmerDirection

class SkeletonView(context: Context): View(context) {

    var showShimmer: Boolean = false
    private var shimmerEnabled: Boolean = false
    var shimmerDuration: Long = 1800
    var shimmerDirection: ShimmerDirection = ShimmerDirection.LEFT_TO_RIGHT
    var shimmerColor: Int = 0
    var shimmerAngle: Int = 20

    var maskCornerRadius: Float = 0F
    var maskColor: Int = 0

    /**
     * Set in onLayout and not reset here, so onAttachedToWindow runs the size check only for a
     * view that has already had a layout pass.
     */
    private var laidOut: Boolean = false

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        laidOut = true
        if (shimmerEnabled) {
            shimmerEnabled = true
            // Clears the View flag that lets the framework skip drawing, so onDraw is called for
            // this view.
            setWillNotDraw(false)
            verifyMaskSize()
        }
    }

    private fun verifyMaskSize() {
        if (laidOut && shimmerEnabled) {
            // A zero width or height, as before measurement or with a 0-size layout, skips the
            // throw and reaches the error log instead.
            if (width > 0 && height > 0) {
                // masking needs a config, and none is held by this view
                throw NullPointerException("config")
            }
            Log.e(TAG, "Failed to mask view with invalid width and height")
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (laidOut) {
            verifyMaskSize()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    companion object {
        private const val TAG = "SkeletonView"
    }

}
