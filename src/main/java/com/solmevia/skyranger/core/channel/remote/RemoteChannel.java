package com.solmevia.skyranger.core.channel.remote;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.exception.IPCException;

import remote.Recyclable;

/**
 * The way calls reach one remote provider. An IPCException that the serving side put in the
 * reply is thrown on the calling side.
 */
public abstract class RemoteChannel implements Recyclable {

    public void connect() {
        internalConnect();
    }

    public Reply sendCall(Call call) {
        Reply reply = internalSendCall(call);
        if (reply != null && reply.getIPCException() != null) {
            throw reply.getIPCException();
        }
        return reply;
    }

    public abstract void internalConnect();

    @Override
    public abstract void internalRecycle(Long[] timeStamps);

    public abstract Reply internalSendCall(Call call);

    public abstract void release();
}
