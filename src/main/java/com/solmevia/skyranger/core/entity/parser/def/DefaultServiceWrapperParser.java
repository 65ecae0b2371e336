/*
 * Serializes a ServiceWrapper whose layout depends on its type byte. Type 4 carries a process name
 * and every other type carries a timestamp. Types 0 and 1 also carry a name and caller details.
 * Reader and writer branch on the same type values in the same order.
 */
package com.solmevia.skyranger.core.entity.parser.def;

import android.os.Parcel;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.core.entity.parser.api.IServiceWrapperParser;
import com.solmevia.skyranger.core.entity.wrapper.ServiceWrapper;

public class DefaultServiceWrapperParser implements IServiceWrapperParser {

    @Override
    public ServiceWrapper parserServiceWrapperFromParcel(Parcel parcel) {
        final ServiceWrapper serviceWrapper = ServiceWrapper.obtain();
        int type = parcel.readByte();
        serviceWrapper.setType((byte) type);

        if (type == 4) {
            String processName = parcel.readString();
            serviceWrapper.setName(processName);
        } else {
            long timeStamp = parcel.readLong();
            serviceWrapper.setTimeStamp(timeStamp);
        }

        // For example, type 0 reads the timestamp, the name and a flag. Flag 0 then reads a
        // package name, a version string and a binder; flag 1 reads nothing more.
        if (type == 1 || type == 0) {
            serviceWrapper.setName(parcel.readString());
            if (parcel.readByte() == 0) {
                //cross app service caller
                serviceWrapper.setCrossApp(true);
                serviceWrapper.setCallerPackageName(parcel.readString());
                parcel.readString(); //version name, ignore
                serviceWrapper.setProxyStateBinder(parcel.readStrongBinder());
            } else {
                // A local caller's package is not sent, so the reader fills in its own package
                // name from the SkyRanger context.
                serviceWrapper.setCallerPackageName(SkyRanger.getContext().getPackageName());
            }
        }
        return serviceWrapper;
    }

    @Override
    public void writeServiceWrapperIntoParcel(ServiceWrapper serviceWrapper, Parcel parcel, int flags) {
        parcel.writeByte((byte) serviceWrapper.getType());
        if (serviceWrapper.getType() == 4) {
            parcel.writeString(serviceWrapper.getName());
        } else {
            parcel.writeLong(serviceWrapper.getTimeStamp());
        }
        if (serviceWrapper.getType() == 1 || serviceWrapper.getType() == 0) {
            parcel.writeString(serviceWrapper.getName());
            if (serviceWrapper.isCrossApp()) {
                parcel.writeByte((byte) 0); //cross app service caller
                parcel.writeString(serviceWrapper.getCallerPackageName());
                // This string only keeps the layout aligned, because the reader discards it.
                parcel.writeString("1.0.0"); //version name
                parcel.writeStrongBinder(ServiceWrapper.sBinder);
            } else {
                parcel.writeByte((byte) 1); //local app service caller
            }
        }
    }

}
