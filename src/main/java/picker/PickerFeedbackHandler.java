/*
 * Handler that runs picker sound and vibration on its own looper, driven by message codes. Code 0
 * lazily creates the VibratorManager, a parallel predefined vibration and a one-stream SoundPool
 * that loads R.raw.picker_ring. Code 1 plays that sound and vibrates. Code 2 releases the pool and
 * quits the looper. Code 1 does nothing until code 0 has run, and unknown codes are ignored. The
 * application context is kept instead of the context that was passed in.
 */
package picker;

import android.content.Context;
import android.media.SoundPool;
import android.os.CombinedVibration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.VibratorManager;

import com.solmevia.clock.R;

public final class PickerFeedbackHandler extends Handler {
    public final Context context;
    public int soundId;
    public SoundPool soundPool;
    public VibratorManager vibratorManager;
    public CombinedVibration vibration;

    public PickerFeedbackHandler(Looper looper, Context context) {
        super(looper);
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        SoundPool soundPool;
        switch (msg.what) {
            case 0:
                if (this.vibratorManager == null) {
                    this.vibratorManager = (VibratorManager) this.context.getSystemService("vibrator_manager");
                    this.vibration = CombinedVibration.createParallel(VibrationEffect.createPredefined(2));
                }
                if (this.soundPool == null) {
                    // With maxStreams set to 1, a new play can cut off a sound that is still
                    // playing.
                    SoundPool soundPool2 = new SoundPool(1, 1, 0);
                    this.soundPool = soundPool2;
                    // SoundPool.load is asynchronous, so a code 1 that arrives before loading
                    // completes may produce no sound.
                    this.soundId = soundPool2.load(this.context, R.raw.picker_ring, 1);
                    return;
                }
                return;
            case 1:
                // Both resources must exist. Code 0 sets both, so a missing one means code 0 has
                // not run yet or code 2 has released the pool.
                if (this.vibratorManager != null && (soundPool = this.soundPool) != null) {
                    soundPool.play(this.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    this.vibratorManager.vibrate(this.vibration);
                    return;
                }
                return;
            case 2:
                SoundPool soundPool3 = this.soundPool;
                if (soundPool3 != null) {
                    soundPool3.release();
                    // Clearing the field turns any later code 1 into a no-op.
                    this.soundPool = null;
                }
                // quitSafely still delivers messages that are already due but drops later ones, so
                // nothing should be sent after code 2.
                getLooper().quitSafely();
                return;
            default:
                return;
        }
    }
}
