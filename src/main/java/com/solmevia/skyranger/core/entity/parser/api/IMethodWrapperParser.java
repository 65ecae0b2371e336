/*
 * Reads a MethodWrapper from a Parcel and writes one in; the Callback parser is built with one.
 */
package com.solmevia.skyranger.core.entity.parser.api;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;

public interface IMethodWrapperParser {

    MethodWrapper parserMethodWrapperFromParcel(Parcel parcel);

    void writeMethodWrapperIntoParcel(MethodWrapper value, Parcel parcel, int flags);
}
