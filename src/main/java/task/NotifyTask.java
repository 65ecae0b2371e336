/*
 * Carries one listener and the names to report, and on run tells that listener once which process
 * or provider stopped.
 */
package task;

import android.content.ComponentName;

import com.solmevia.skyranger.api.ProcessStateListener;
import com.solmevia.skyranger.api.ProviderStateListener;
import com.solmevia.skyranger.log.IPCLog;

/**
 * Tells one listener that a provider it calls has restarted (kind 2, posted by the ListenerCache's
 * CursorObserver for each listener).
 */
public final class NotifyTask implements Runnable {

    public final Object observer;
    public final Object listener;
    public final String processName;
    public final ComponentName component;
    public final int kind;

    public NotifyTask(Object observer, Object listener, String processName, ComponentName component, int kind) {
        this.observer = observer;
        this.listener = listener;
        this.processName = processName;
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // A process listener gets processName, and any other listener is treated as a provider
            // listener and gets component. A listener of neither kind, or a null one, throws
            // inside the try.
            if (listener instanceof ProcessStateListener) {
                ((ProcessStateListener) listener).onProcessStop(processName);
            } else {
                ((ProviderStateListener) listener).onProviderStop(component);
            }
        } catch (Exception e) {
            // Every exception from the listener is logged and dropped, so one failing listener
            // never reaches the thread that runs the task.
            IPCLog.e("ListenerCache", "[onChange][onProviderStop]", "exception", e);
        }
    }
}
