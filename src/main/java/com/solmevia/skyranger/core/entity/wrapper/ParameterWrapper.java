package com.solmevia.skyranger.core.entity.wrapper;

import android.os.IBinder;

/**
 * One argument of a call: its class name and value, or for a callback the time stamp and binder
 * through which the serving side reaches it. The flow flag is 1 for @out and 2 for @inout.
 */
public class ParameterWrapper extends BaseWrapper {

    private Object data;
    private int flowFlag;
    private int hashCode;
    private long timeStamp;
    private IBinder clientServiceBinder;

    public static ParameterWrapper obtain() {
        return new ParameterWrapper();
    }

    public ParameterWrapper setParameterName(String parameterName) {
        setName(parameterName);
        return this;
    }

    public Object getData() {
        return data;
    }

    public ParameterWrapper setData(Object data) {
        this.data = data;
        return this;
    }

    public int getFlowFlag() {
        return flowFlag;
    }

    public ParameterWrapper setFlowFlag(int flowFlag) {
        this.flowFlag = flowFlag;
        return this;
    }

    public int getHashCode() {
        return hashCode;
    }

    public ParameterWrapper setHashCode(int hashCode) {
        this.hashCode = hashCode;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public ParameterWrapper setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public IBinder getClientServiceBinder() {
        return clientServiceBinder;
    }

    public ParameterWrapper setClientServiceBinder(IBinder clientServiceBinder) {
        this.clientServiceBinder = clientServiceBinder;
        return this;
    }
}
