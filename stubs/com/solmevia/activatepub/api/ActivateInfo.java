package com.solmevia.activatepub.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the report of a device activation that the activation service of the MsCore core service
 * app receives (IActivateService). The clock builds none, so it carries no fields.
 */
public class ActivateInfo implements Parcelable {

    public static final Creator<ActivateInfo> CREATOR = new Creator<ActivateInfo>() {
        @Override
        public ActivateInfo createFromParcel(Parcel in) {
            return new ActivateInfo();
        }

        @Override
        public ActivateInfo[] newArray(int size) {
            return new ActivateInfo[size];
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
