/*
 * Serializes a ParameterWrapper as an optional name, the data value written through ParcelUtils
 * with the argument 2, a flow flag byte, and an optional trailer of hash code, timestamp and
 * client service binder. Each optional part is guarded by a byte where 0 means present, and
 * reading follows the same order as writing.
 */
package com.solmevia.skyranger.core.entity.parser.def;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.parser.api.IParameterWrapperParser;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;

import app.parcel.ParcelUtils;

public class DefaultParameterWrapperParser implements IParameterWrapperParser {

    @Override
    public ParameterWrapper parserParameterWrapperFromParcel(Parcel parcel) {
        ParameterWrapper parameterWrapper = ParameterWrapper.obtain();

        boolean hasName = parcel.readByte() == 0;
        if (hasName) {
            parameterWrapper.setName(parcel.readString());
        }
        parameterWrapper.setData(ParcelUtils.readValueMaybeShared(getClass().getClassLoader(), parcel, 2));
        // An omitted name is rebuilt from the data's class name. For example, String data gets the
        // name java.lang.String. The writer omits the name only for non-null data, so getData is
        // non-null here when both sides use this class.
        if (!hasName) {
            parameterWrapper.setName(parameterWrapper.getData().getClass().getName());
        }

        //read FlowFlag
        parameterWrapper.setFlowFlag(parcel.readByte());

        if (parcel.readByte() == 0) { //read hashCode, time stamp and client service binder
            parameterWrapper.setHashCode(parcel.readInt());
            parameterWrapper.setTimeStamp(parcel.readLong());
            parameterWrapper.setClientServiceBinder(parcel.readStrongBinder());
        }

        return parameterWrapper;
    }

    @Override
    public void writeParameterWrapperIntoParcel(ParameterWrapper parameterWrapper, Parcel parcel, int flags) {
        //the name is omitted when it equals the class name of the data
        boolean isSimpleType = parameterWrapper.getData() != null && parameterWrapper.getData().getClass().getName().equals(parameterWrapper.getName());
        if (isSimpleType) {
            parcel.writeByte((byte) 1);
        } else {
            parcel.writeByte((byte) 0);
            parcel.writeString(parameterWrapper.getName());
        }
        ParcelUtils.writeValueMaybeShared(parcel, parameterWrapper.getData(), 2, flags);

        //write FlowFlag
        parcel.writeByte((byte) parameterWrapper.getFlowFlag());

        // The trailer is dropped only when the timestamp is 0 and the binder is null. In that case
        // a nonzero hash code is not sent either.
        boolean gone = parameterWrapper.getTimeStamp() == 0L && parameterWrapper.getClientServiceBinder() == null;
        if (gone) { //no hashCode, time stamp or client service binder to write
            parcel.writeByte((byte) 1);
        } else {
            parcel.writeByte((byte) 0);
            parcel.writeInt(parameterWrapper.getHashCode());
            parcel.writeLong(parameterWrapper.getTimeStamp());
            parcel.writeStrongBinder(parameterWrapper.getClientServiceBinder());
        }
    }

}
