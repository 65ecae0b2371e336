/*
 * Reads a ServiceWrapper, which names the target service and its caller, from a Parcel and writes
 * one in.
 */
package com.solmevia.skyranger.core.entity.parser.api;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.wrapper.ServiceWrapper;

public interface IServiceWrapperParser {

    ServiceWrapper parserServiceWrapperFromParcel(Parcel parcel);

    void writeServiceWrapperIntoParcel(ServiceWrapper value, Parcel parcel, int flags);
}
