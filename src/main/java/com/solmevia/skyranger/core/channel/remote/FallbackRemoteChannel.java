/*
 * Routes every connect, recycle and call through the hooked channel first. It repeats the same
 * operation with the same arguments on the provider channel only when the hooked attempt throws an
 * IPCException with error code 19. Any other code is rethrown unchanged. Both channels are built
 * for the same remote component and live together, so release closes both.
 */
package com.solmevia.skyranger.core.channel.remote;

import android.content.ComponentName;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.exception.IPCException;

/**
 * A remote channel that uses the hooked channel first
 * and falls back to the provider channel when error code 19 is reported.
 */
public final class FallbackRemoteChannel extends RemoteChannel {

    public final ProviderRemoteChannel providerChannel;
    public final HookedRemoteChannel hookedChannel;

    public FallbackRemoteChannel(ComponentName remote) {
        this.providerChannel = new ProviderRemoteChannel(remote);
        this.hookedChannel = new HookedRemoteChannel(remote);
    }

    @Override
    public final void internalConnect() {
        try {
            hookedChannel.internalConnect();
        } catch (IPCException ipce) {
            if (ipce.getErrorCode() == 19) {
                providerChannel.internalConnect();
            } else {
                throw ipce;
            }
        }
    }

    @Override
    public final void internalRecycle(Long[] onReplyListTimeStamps) {
        try {
            hookedChannel.internalRecycle(onReplyListTimeStamps);
        } catch (IPCException ipce) {
            if (ipce.getErrorCode() == 19) {
                providerChannel.internalRecycle(onReplyListTimeStamps);
            } else {
                throw ipce;
            }
        }
    }

    @Override
    public final Reply internalSendCall(Call call) {
        try {
            return hookedChannel.internalSendCall(call);
        } catch (IPCException ipce) {
            if (ipce.getErrorCode() == 19) {
                // The fallback's Reply is returned as is. An IPCException thrown by the provider
                // channel itself reaches the caller without another retry.
                return providerChannel.internalSendCall(call);
            } else {
                throw ipce;
            }
        }
    }

    @Override
    public final void release() {
        hookedChannel.release();
        providerChannel.release();
    }

}
