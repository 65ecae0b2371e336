/*
 * Starts a SkyCircleLoadingProgress's loading animation as a posted task. It marks the view for
 * auto-start, builds the animated drawable through applyLayout if there is none yet, and starts
 * the animation only while the view is visible to the user.
 */
package com.solmevia.skydesign.progress;

import kotlin.jvm.internal.Intrinsics;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class StartLoadingRunnable implements Runnable {

    public final SkyCircleLoadingProgress progress;

    public StartLoadingRunnable(SkyCircleLoadingProgress skyCircleLoadingProgress) {
        this.progress = skyCircleLoadingProgress;
    }

    public final void run() {
        SkyCircleLoadingProgress skyCircleLoadingProgress = this.progress;
        Intrinsics.checkNotNull(skyCircleLoadingProgress, "this$0");
        // The flag is set before the visibility check, so it is recorded even when the view is
        // hidden and nothing starts now.
        skyCircleLoadingProgress.autoStart = true;
        if (skyCircleLoadingProgress.animDrawable == null) {
            skyCircleLoadingProgress.applyLayout();
        }
        if (!skyCircleLoadingProgress.visibleToUser) {
            return;
        }
        AnimatedVectorDrawableCompat loadingAnimator = skyCircleLoadingProgress.animDrawable;
        // applyLayout may still leave no drawable, so a null drawable is skipped.
        if (loadingAnimator != null) {
            loadingAnimator.start();
        }
    }
}
