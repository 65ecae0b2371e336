package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.animation.AnimationDefaults;

public abstract class HandlerHolder {

    /**
     * Set in the static block rather than inline, so reading it runs the initializer.
     */
    public static final int DEFAULT_WHAT;

    static {
        DEFAULT_WHAT = 0;
        // Reading the field makes sure the animation defaults are loaded.
        LinearInterpolator linear = AnimationDefaults.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new FailingHandlerCallback());
    }
}
