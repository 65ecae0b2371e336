/*
 * Reads the parser-owned part of a Reply from a Parcel and writes that part back.
 */
package com.solmevia.skyranger.core.entity.parser.api;

import android.os.Parcel;

import com.solmevia.skyranger.core.entity.Reply;

public interface IReplyParser {

    Reply parserReplyFromParcel(Parcel parcel);

    void writeReplyIntoParcel(Reply value, Parcel parcel, int flags);
}
