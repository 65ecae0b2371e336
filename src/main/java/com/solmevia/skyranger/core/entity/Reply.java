/*
 * Carries the answer to a Call or Callback between processes as a Parcelable. writeToParcel writes
 * the protocol version, then the result through ParcelUtils with that version, then hands the
 * exception and flow values to PARSER. CREATOR reads in that order and attaches the version and
 * result to the Reply the parser returns. Because the result is read before the parser runs, both
 * sides must keep the version, result, parser order.
 */
package com.solmevia.skyranger.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.skyranger.core.entity.parser.api.IReplyParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultParameterWrapperParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultReplyParser;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.exception.IPCException;

import app.parcel.ParcelUtils;

/**
 * The answer to a Call or a Callback: the result, or the IPCException that the serving side
 * raised, and the values of the @out/@inout arguments.
 */
public class Reply implements Parcelable {

    /**
     * Shared by every Reply; the parameter wrappers of the flow values go through the parser
     * passed in.
     */
    static final IReplyParser PARSER = new DefaultReplyParser(new DefaultParameterWrapperParser());

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            int protocolVersion = in.readInt();
            // The version read just before decides how ParcelUtils reads the result, matching how
            // writeToParcel wrote it with the same version; classes resolve through Reply's class
            // loader.
            Object result = ParcelUtils.readValueMaybeShared(Reply.class.getClassLoader(), in, protocolVersion);
            return PARSER.parserReplyFromParcel(in).setProtocolVersion(protocolVersion).setResult(result);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    private Object result;
    private IPCException ipcException;
    private ParameterWrapper[] flowParameterWrappers;
    private long invokeTime;
    /**
     * A Reply made with obtain() carries Call's version until setProtocolVersion changes it.
     */
    private int protocolVersion = Call.PROTOCOL_VERSION;

    public static Reply obtain() {
        return new Reply();
    }

    public Object getResult() {
        return result;
    }

    public Reply setResult(Object result) {
        this.result = result;
        return this;
    }

    public IPCException getIPCException() {
        return ipcException;
    }

    public Reply setIPCException(IPCException ipcException) {
        this.ipcException = ipcException;
        return this;
    }

    public ParameterWrapper[] getFlowParameterWrappers() {
        return flowParameterWrappers;
    }

    public Reply setFlowParameterWrappers(ParameterWrapper[] flowParameterWrappers) {
        this.flowParameterWrappers = flowParameterWrappers;
        return this;
    }

    public long getInvokeTime() {
        return invokeTime;
    }

    public Reply setInvokeTime(long invokeTime) {
        this.invokeTime = invokeTime;
        return this;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public Reply setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolVersion);
        // The result goes before the parser's part because createFromParcel reads it at that
        // position.
        ParcelUtils.writeValueMaybeShared(dest, result, protocolVersion, flags);
        PARSER.writeReplyIntoParcel(this, dest, flags);
    }
}
