/*
 * Handler callback: for what 0 or 1 it throws a ClassCastException carrying
 * String.valueOf(message.obj), and for any other what it returns false so the Handler handles the
 * message itself.
 */
package app.messaging;

import android.os.Handler;
import android.os.Message;

public final class FailingHandlerCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        // Messages 0 and 1 check their payload and then always fail.
        if (what == 0) {
            throw new ClassCastException(String.valueOf(message.obj));
        }
        if (what == 1) {
            throw new ClassCastException(String.valueOf(message.obj));
        }
        return false;
    }
}
