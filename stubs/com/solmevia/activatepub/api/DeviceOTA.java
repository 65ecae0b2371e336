package com.solmevia.activatepub.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the report of a system update of the device that the activation service of the MsCore core service
 * app receives (IActivateService). The clock builds none, so it carries no fields.
 */
public class DeviceOTA implements Parcelable {

    public static final Creator<DeviceOTA> CREATOR = new Creator<DeviceOTA>() {
        @Override
        public DeviceOTA createFromParcel(Parcel in) {
            return new DeviceOTA();
        }

        @Override
        public DeviceOTA[] newArray(int size) {
            return new DeviceOTA[size];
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
