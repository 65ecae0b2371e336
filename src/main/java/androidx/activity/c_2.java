/*
 * Forwards each onContextAvailable callback to the static ComponentActivity.a with the activity
 * captured at construction, ignoring the supplied context.
 */
package androidx.activity;

import android.content.Context;

import listener.OverScrollUpdateListener;

public final class c_2 implements OverScrollUpdateListener {

    public final ComponentActivity a;

    public c_2(ComponentActivity componentActivity) {
        a = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ComponentActivity.a(a);
    }
}
