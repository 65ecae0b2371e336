/*
 * Carries one call across processes as a Parcelable: the service, method and parameter wrappers
 * plus the remote component and caller data. Writing puts the protocol version int first and hands
 * everything else to the shared parser. Reading takes that int first, lets the same parser rebuild
 * the call, then stamps the version and invalid flag onto the result, so both sides must keep this
 * order.
 */
package com.solmevia.skyranger.core.entity;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.skyranger.core.entity.ext.CallerData;
import com.solmevia.skyranger.core.entity.parser.api.ICallParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultCallParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultMethodWrapperParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultParameterWrapperParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultServiceWrapperParser;
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ServiceWrapper;

/**
 * One call from a proxy to the serving side: the service, the method and the arguments. The
 * parcel starts with the caller's protocol version; a version above the serving side's flags the
 * call as invalid (error 52).
 */
public class Call implements Parcelable {

    /** The protocol this side speaks. */
    public static final int PROTOCOL_VERSION = 2;

    /**
     * One parser instance serves both writeToParcel and CREATOR, so the field layout written is
     * the one read back.
     */
    static final ICallParser PARSER = new DefaultCallParser(new DefaultServiceWrapperParser(),
            new DefaultMethodWrapperParser(), new DefaultParameterWrapperParser());

    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel in) {
            // Must be read before the parser runs, because writeToParcel puts this int ahead of
            // the parser's data; swapping the order would misalign every later field.
            int protocolVersion = in.readInt();
            Call call = PARSER.parserCallFromParcel(in);
            call.protocolVersion = protocolVersion;
            // A caller on version 3 gets the flag set, while callers on version 2 or 1 do not, so
            // older callers are still accepted.
            call.protocolInvalidFlag = protocolVersion > PROTOCOL_VERSION;
            return call;
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };

    private ServiceWrapper serviceWrapper;
    private MethodWrapper methodWrapper;
    private ParameterWrapper[] parameterWrappers;
    private ComponentName remoteComponentName;
    private CallerData callerData;
    /**
     * Locally built calls send 2 unless setProtocolVersion changes it first.
     */
    private int protocolVersion = PROTOCOL_VERSION;
    /**
     * Only CREATOR sets this; a call made here with obtain always reports false.
     */
    private boolean protocolInvalidFlag;
    private int dataSize;

    /**
     * Returns a fresh instance each time; nothing is pooled or reused.
     */
    public static Call obtain() {
        return new Call();
    }

    public ServiceWrapper getServiceWrapper() {
        return serviceWrapper;
    }

    public Call setServiceWrapper(ServiceWrapper serviceWrapper) {
        this.serviceWrapper = serviceWrapper;
        return this;
    }

    public MethodWrapper getMethodWrapper() {
        return methodWrapper;
    }

    public Call setMethodWrapper(MethodWrapper methodWrapper) {
        this.methodWrapper = methodWrapper;
        return this;
    }

    public ParameterWrapper[] getParameterWrappers() {
        return parameterWrappers;
    }

    public Call setParameterWrappers(ParameterWrapper[] parameterWrappers) {
        this.parameterWrappers = parameterWrappers;
        return this;
    }

    public ComponentName getRemoteComponentName() {
        return remoteComponentName;
    }

    public Call setRemoteComponentName(ComponentName remoteComponentName) {
        this.remoteComponentName = remoteComponentName;
        return this;
    }

    public CallerData getCallerData() {
        return callerData;
    }

    public Call setCallerData(CallerData callerData) {
        this.callerData = callerData;
        return this;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public Call setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public boolean isProtocolInvalidFlag() {
        return protocolInvalidFlag;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stays ahead of the parser output so CREATOR can read the version before parsing.
        dest.writeInt(protocolVersion);
        PARSER.writeCallIntoParcel(this, dest, flags);
    }
}
