package com.solmevia.skyranger.core.channel.remote;

import android.content.ComponentName;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.exception.IPCException;

/**
 * The channel over the provider's raw binder. That binder is the platform's hidden provider
 * handle, which this build does not reach, so every use reports error 19 and
 * FallbackRemoteChannel goes on through ProviderRemoteChannel (ContentResolver.call).
 */
public final class HookedRemoteChannel extends RemoteChannel {

    public final ComponentName remote;

    public HookedRemoteChannel(ComponentName remote) {
        this.remote = remote;
    }

    private IPCException unavailable() {
        return new IPCException(19, "the provider binder of " + remote.flattenToShortString() + " is not available");
    }

    @Override
    public void internalConnect() {
        throw unavailable();
    }

    @Override
    public void internalRecycle(Long[] timeStamps) {
        throw unavailable();
    }

    @Override
    public Reply internalSendCall(Call call) {
        throw unavailable();
    }

    @Override
    public void release() {
    }
}
