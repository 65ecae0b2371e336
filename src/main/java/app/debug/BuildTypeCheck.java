package app.debug;

import android.os.Build;

import com.solmevia.skyranger.SkyRanger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Evaluated once when the class loads, so the context must exist by then.
 */
public abstract class BuildTypeCheck {
    // True on "user" builds where the application is not flagged as debuggable (flag 2).
    public static final boolean IS_RELEASE = Intrinsics.areEqual(Build.TYPE, "user") && (SkyRanger.getContext().getApplicationInfo().flags & 2) == 0;
}
