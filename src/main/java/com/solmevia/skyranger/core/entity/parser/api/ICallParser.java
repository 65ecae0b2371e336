/*
 * Reads a Call from a Parcel and writes one into it, with matching field order.
 */
package com.solmevia.skyranger.core.entity.parser.api;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.Call;

public interface ICallParser {

    Call parserCallFromParcel(Parcel parcel);

    void writeCallIntoParcel(Call value, Parcel parcel, int flags);
}
