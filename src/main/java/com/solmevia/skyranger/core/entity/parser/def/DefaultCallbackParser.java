/*
 * Serializes a Callback as its timestamp, method wrapper, parameter wrappers and an optional
 * trailing oneway marker, and reads it back in the same order. It reuses the injected method and
 * parameter parsers.
 */
package com.solmevia.skyranger.core.entity.parser.def;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.Callback;
import com.solmevia.skyranger.core.entity.parser.api.ICallbackParser;
import com.solmevia.skyranger.core.entity.parser.api.IMethodWrapperParser;
import com.solmevia.skyranger.core.entity.parser.api.IParameterWrapperParser;

import app.parcel.ParcelUtils;

public class DefaultCallbackParser implements ICallbackParser {

    private final IMethodWrapperParser methodWrapperParser;
    private final IParameterWrapperParser parameterWrapperParser;

    public DefaultCallbackParser(IMethodWrapperParser methodWrapperParser, IParameterWrapperParser parameterWrapperParser) {
        this.methodWrapperParser = methodWrapperParser;
        this.parameterWrapperParser = parameterWrapperParser;
    }

    @Override
    public Callback parserCallbackFromParcel(Parcel parcel) {
        final Callback callback = Callback.obtain();
        callback.setTimeStamp(parcel.readLong());
        callback.setMethodWrapper(methodWrapperParser.parserMethodWrapperFromParcel(parcel));
        callback.setParameterWrappers(ParcelUtils.readParameterWrappers(parameterWrapperParser, parcel));
        // Presence of the marker is detected only by leftover bytes. The callback must therefore
        // be the last thing in the parcel, or any following data would be read as the marker.
        if (parcel.dataAvail() > 0) { //the oneway byte is only written for oneway callbacks
            callback.setOneway(parcel.readByte() == 0);
        }
        return callback;
    }

    @Override
    public void writeCallbackIntoParcel(Callback callback, Parcel parcel, int flags) {
        parcel.writeLong(callback.getTimeStamp());
        methodWrapperParser.writeMethodWrapperIntoParcel(callback.getMethodWrapper(), parcel, flags);
        ParcelUtils.writeParameterWrappers(parameterWrapperParser, parcel, callback.getParameterWrappers(), flags);
        if (callback.isOneway()) {
            parcel.writeByte((byte) 0);
        }
        // As with calls, the stored size is the whole parcel's dataSize, not only this callback's
        // bytes.
        callback.setDataSize(parcel.dataSize());
    }

}
