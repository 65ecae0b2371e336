/*
 * Writes and reads a MethodWrapper as a name, a void flag with an optional return type, a sync
 * byte, and an int pid that also encodes whether the method is oneway.
 */
package com.solmevia.skyranger.core.entity.parser.def;

import android.os.Parcel;
import android.os.Process;

import com.solmevia.skyranger.core.entity.parser.api.IMethodWrapperParser;
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;

public class DefaultMethodWrapperParser implements IMethodWrapperParser {

    @Override
    public MethodWrapper parserMethodWrapperFromParcel(Parcel parcel) {
        MethodWrapper methodWrapper = MethodWrapper.obtain();
        methodWrapper.setName(parcel.readString());
        // Byte 0 means a return type string follows. Byte 1 marks the method void, and no string
        // is read.
        if (parcel.readByte() == 0) {
            methodWrapper.setReturnType(parcel.readString());
        } else {
            methodWrapper.setVoid(true);
        }

        methodWrapper.setSync(parcel.readByte() == 1);

        methodWrapper.setPid(parcel.readInt());
        // Onewayness is not sent on its own: a oneway writer sends its own pid, otherwise 0. For
        // example, pid 4321 reads back as oneway, while 0 leaves oneway false.
        if (methodWrapper.getPid() > 0) {
            methodWrapper.setOneway(true);
        }
        return methodWrapper;
    }

    @Override
    public void writeMethodWrapperIntoParcel(MethodWrapper methodWrapper, Parcel parcel, int flags) {
        parcel.writeString(methodWrapper.getName());

        if (methodWrapper.isVoid()) {
            parcel.writeByte((byte) 1);
        } else {
            parcel.writeByte((byte) 0);
            parcel.writeString(methodWrapper.getReturnType());
        }

        parcel.writeByte((byte) (methodWrapper.isSync() ? 1 : 0));

        parcel.writeInt(methodWrapper.isOneway() ? Process.myPid() : 0);
    }

}
