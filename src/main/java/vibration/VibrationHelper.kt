package vibration

import android.content.Context
import android.net.Uri
import android.os.VibrationEffect
import android.os.VibratorManager
import app.log.Logger

/**
 * Vibration while an alarm rings or a tone is previewed: on 500 ms, off 1000 ms, repeated until
 * cancelled.
 */
object VibrationHelper {
    private val PATTERN = longArrayOf(0L, 500L, 1000L)

    @JvmStatic
    fun startVibration(context: Context, uri: Uri, vibratorManager: VibratorManager) {
        Logger.debug("VibrationHelper", "startVibration:$uri")
        vibratorManager.defaultVibrator.vibrate(VibrationEffect.createWaveform(PATTERN, 1))
    }

    @JvmStatic
    fun cancelVibration(vibratorManager: VibratorManager) {
        vibratorManager.defaultVibrator.cancel()
    }
}
