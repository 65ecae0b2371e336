package com.solmevia.skyranger.core.handler;

import java.lang.ref.Cleaner;
import java.lang.reflect.InvocationHandler;

/**
 * Base of the proxies' handlers. clean() runs the action registered with the Cleaner (once), or
 * releases the remote objects at once when none was registered.
 */
public abstract class BaseInvocationHandler implements InvocationHandler {

    private Cleaner.Cleanable cleanable;

    public void setCleanable(Cleaner.Cleanable cleanable) {
        this.cleanable = cleanable;
    }

    public void clean() {
        if (cleanable != null) {
            cleanable.clean();
        } else {
            recycleOriginObjects();
        }
    }

    /** Drops the callback held by the calling side. */
    public void recycle() {
    }

    /** Drops the service instance held by the serving side. */
    public void recycleOriginObjects() {
    }
}
