/*
 * Adapts Proxy's per-entry writers to a BiConsumer for Map.forEach, so each map entry is written
 * to the parcel as its key string followed by its value string.
 */
package com.solmevia.transfersdk;

import android.os.Parcel;

import java.util.function.BiConsumer;

public final class WriteEntryConsumer implements BiConsumer
{
    /**
     * Values 0 to 5 choose specific writers and anything else the getData writer; the numbering
     * differs from ReadEntryConsumer's, which is harmless because every writer emits the same
     * key-then-value pair.
     */
    public final int selector;

    public final Parcel parcel;

    public WriteEntryConsumer(Parcel parcel, int selector) {
        this.selector = selector;
        this.parcel = parcel;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch (selector) {
            case 0: {
                ISkyTransferAidl.Stub.Proxy.writeTransferStartEntry(parcel, (java.lang.String) key, (java.lang.String) value);
                return;
            }

            case 1: {
                ISkyTransferAidl.Stub.Proxy.writeAidlProtVersionEntry(parcel, (java.lang.String) key, (java.lang.String) value);
                return;
            }

            case 2: {
                ISkyTransferAidl.Stub.Proxy.writeDataCountEntry(parcel, (java.lang.String) key, (java.lang.String) value);
                return;
            }

            case 3: {
                ISkyTransferAidl.Stub.Proxy.writeSetDataEntry(parcel, (java.lang.String) key, (java.lang.String) value);
                return;
            }

            case 4: {
                ISkyTransferAidl.Stub.Proxy.writeTransferEndEntry(parcel, (java.lang.String) key, (java.lang.String) value);
                return;
            }

            case 5: {
                ISkyTransferAidl.Stub.Proxy.writeDataSizeEntry(parcel, (java.lang.String) key, (java.lang.String) value);
                return;
            }

            default: {
                ISkyTransferAidl.Stub.Proxy.writeGetDataEntry(parcel, (java.lang.String) key, (java.lang.String) value);
            }
        }
    }
}
