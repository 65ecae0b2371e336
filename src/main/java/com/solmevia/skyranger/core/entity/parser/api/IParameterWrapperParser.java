/*
 * Reads one ParameterWrapper from a Parcel and writes one in; the Callback and Reply parsers are
 * each built with one.
 */
package com.solmevia.skyranger.core.entity.parser.api;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;

public interface IParameterWrapperParser {

    ParameterWrapper parserParameterWrapperFromParcel(Parcel parcel);

    void writeParameterWrapperIntoParcel(ParameterWrapper value, Parcel parcel, int flags);
}
