/*
 * Runs one piece of work named by kind, with target and arg cast to the types that kind needs. A
 * kind other than 7, 8 or 9 does nothing.
 */
package widget;

import android.content.ComponentName;
import android.content.Context;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Callback;
import com.solmevia.skyranger.core.provider.ClientServiceProvider;
import com.solmevia.skyranger.core.provider.SkyRangerProvider;
import com.solmevia.skyranger.log.IPCLog;

import app.parcel.IpcUtils;

/**
 * SkyRanger's posted work; kind picks it. 7: run a oneway callback; 8: serve a oneway call;
 * 9: a provider has started, so the apps that watch its URI learn that it restarted.
 */
public final class ProviderTask implements Runnable {

    public final Object target;
    public final int kind;
    public final Object arg;

    public ProviderTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 7 and 8 catch nothing, so a failure there reaches the thread running the task.
            case 7:
                ClientServiceProvider.sendCallbackSync((Callback) arg);
                break;
            case 8:
                SkyRangerProvider.dispatchSyncCall((SkyRangerProvider) target, (Call) arg);
                break;
            case 9:
                try {
                    Context context = ((SkyRangerProvider) target).getContext();
                    // For kind 9, target is the provider and arg is its class, and together they
                    // name the provider's component.
                    ComponentName component = new ComponentName(context, (Class<?>) arg);
                    // A null observer excludes no one, so every observer registered on the
                    // authority URI is told.
                    context.getContentResolver().notifyChange(IpcUtils.getProviderState(component).getAuthorityUri(), null);
                } catch (Exception e) {
                    IPCLog.w("SkyRangerProvider", "[connect]", "exception", e);
                }
                break;
            default:
                break;
        }
    }
}
