/*
 * Touch-effect layout that gives a short predefined vibration on each click before the normal
 * click handling.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.VibratorManager;
import android.util.AttributeSet;

import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectLinearLayout;

public class SkySwitchPreferenceLinearLayout extends SkyTouchEffectLinearLayout {
    /**
     * Fetched from the system on the first click and cached for later ones.
     */
    public VibratorManager vibratorManager;

    public final boolean vibrationEnabled;

    public SkySwitchPreferenceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.vibrationEnabled = true;
    }

    @Override
    public final boolean performClick() {
        if (this.vibrationEnabled) {
            VibratorManager vibratorManager = this.vibratorManager;
            if (vibratorManager == null && vibratorManager == null)
                this.vibratorManager = (VibratorManager)getContext().getSystemService("vibrator_manager");
            vibratorManager = this.vibratorManager;
            // Devices with no vibrator skip the effect but still perform the click.
            if (vibratorManager != null && vibratorManager.getDefaultVibrator().hasVibrator()) {
                // Cancelling first stops any running vibration, so quick repeated clicks do not
                // stack effects.
                this.vibratorManager.cancel();
                CombinedVibration combinedVibration = CombinedVibration.createParallel(VibrationEffect.createPredefined(0));
                this.vibratorManager.vibrate(combinedVibration);
            }
        }
        // The superclass click runs whether or not a vibration played, so listeners always fire.
        return super.performClick();
    }
}
