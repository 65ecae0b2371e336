/*
 * Stand-in for the phone vendor's framework class android.app.SkyActivity, which no registry
 * serves. It holds only the call that the clock makes: a permission request that shows the
 * vendor's tip line before the system dialog. The tip is shown as a toast here, and the request
 * goes to the platform through ActivityCompat.
 */
package android.app;

import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public final class SkyActivity {
    private SkyActivity() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, String tip) {
        if (tip != null && !tip.isEmpty()) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
