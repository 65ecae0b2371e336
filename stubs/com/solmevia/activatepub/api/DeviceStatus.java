package com.solmevia.activatepub.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the report of a change of the device's state that the activation service of the MsCore core service
 * app receives (IActivateService). The clock builds none, so it carries no fields.
 */
public class DeviceStatus implements Parcelable {

    public static final Creator<DeviceStatus> CREATOR = new Creator<DeviceStatus>() {
        @Override
        public DeviceStatus createFromParcel(Parcel in) {
            return new DeviceStatus();
        }

        @Override
        public DeviceStatus[] newArray(int size) {
            return new DeviceStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
