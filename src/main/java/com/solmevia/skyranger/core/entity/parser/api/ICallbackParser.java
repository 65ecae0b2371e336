/*
 * Reads a Callback from a Parcel and writes one back, keeping read and write order matched.
 */
package com.solmevia.skyranger.core.entity.parser.api;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.Callback;

public interface ICallbackParser {

    Callback parserCallbackFromParcel(Parcel parcel);

    void writeCallbackIntoParcel(Callback value, Parcel parcel, int flags);
}
