package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

public abstract class HandlerHolder {

    /**
     * Set in the static block rather than inline, so reading it runs the initializer.
     */
    public static final int DEFAULT_WHAT;

    static {
        DEFAULT_WHAT = 0;
        // Reading the field makes sure the animation defaults are loaded.
        TimeInterpolator linear = AnimationUtils.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new FailingHandlerCallback());
    }
}
