/*
 * Carries one callback invocation between processes as a Parcelable. writeToParcel writes the
 * protocol version and the caller process name first, then hands the rest to the shared PARSER.
 * CREATOR reads those two values in the same order, lets PARSER build the Callback from the rest,
 * then sets the two values on it. Changing the order on one side without the other shifts every
 * later field.
 */
package com.solmevia.skyranger.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.skyranger.core.entity.parser.api.ICallbackParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultCallbackParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultMethodWrapperParser;
import com.solmevia.skyranger.core.entity.parser.def.DefaultParameterWrapperParser;
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;

/**
 * A call from the serving side back into a callback object of the calling side, found there by
 * its time stamp.
 */
public class Callback implements Parcelable {

    /**
     * One parser shared by every Callback, for both reading and writing; it parses the method and
     * parameter wrappers through the two parsers passed in.
     */
    static final ICallbackParser PARSER = new DefaultCallbackParser(new DefaultMethodWrapperParser(),
            new DefaultParameterWrapperParser());

    public static final Creator<Callback> CREATOR = new Creator<Callback>() {
        @Override
        public Callback createFromParcel(Parcel in) {
            int protocolVersion = in.readInt();
            String callerProcessName = in.readString();
            // The parcel position is now past the two header values, so the parser starts at its
            // own fields.
            Callback callback = PARSER.parserCallbackFromParcel(in);
            // The header values read above replace whatever the parser's object held, so the
            // parser need not carry them.
            callback.protocolVersion = protocolVersion;
            callback.callerProcessName = callerProcessName;
            return callback;
        }

        @Override
        public Callback[] newArray(int size) {
            return new Callback[size];
        }
    };

    private long timeStamp;
    private MethodWrapper methodWrapper;
    private ParameterWrapper[] parameterWrappers;
    private boolean oneway;
    private int dataSize;
    /**
     * Defaults to Call's version, so a Callback built with obtain() and never given
     * setProtocolVersion writes that version.
     */
    private int protocolVersion = Call.PROTOCOL_VERSION;
    private String callerProcessName;

    public static Callback obtain() {
        return new Callback();
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public Callback setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public MethodWrapper getMethodWrapper() {
        return methodWrapper;
    }

    public Callback setMethodWrapper(MethodWrapper methodWrapper) {
        this.methodWrapper = methodWrapper;
        return this;
    }

    public ParameterWrapper[] getParameterWrappers() {
        return parameterWrappers;
    }

    public Callback setParameterWrappers(ParameterWrapper[] parameterWrappers) {
        this.parameterWrappers = parameterWrappers;
        return this;
    }

    public boolean isOneway() {
        return oneway;
    }

    public Callback setOneway(boolean oneway) {
        this.oneway = oneway;
        return this;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public Callback setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public String getCallerProcessName() {
        return callerProcessName;
    }

    public Callback setCallerProcessName(String callerProcessName) {
        this.callerProcessName = callerProcessName;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocolVersion);
        dest.writeString(callerProcessName);
        // Writes after the header, at the point where createFromParcel hands over to the parser.
        PARSER.writeCallbackIntoParcel(this, dest, flags);
    }
}
