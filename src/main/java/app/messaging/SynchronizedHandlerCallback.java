/*
 * Handler callback bound to one WorldClockDao. For what 0 it passes message.obj to d_2.r, then
 * under the dao's lock passes the dao's listener to d_2.r and throws. Any other message returns
 * false, so the Handler handles it.
 */
package app.messaging;

import android.os.Handler;
import android.os.Message;

import app.alarm.WorldClockDao;

public final class SynchronizedHandlerCallback implements Handler.Callback {
    public final WorldClockDao target;

    public SynchronizedHandlerCallback(WorldClockDao target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            WorldClockDao dao = target;
            androidx.activity.d_2.r(message.obj);
            // The listener check under the lock always ends in a failure.
            synchronized (dao.lock) {
                androidx.activity.d_2.r(dao.listener);
                // throw null raises a NullPointerException; dao.lock is released as it propagates
                // out of the synchronized block.
                throw null;
            }
        }
        return false;
    }
}
