/*
 * Adapts the Stub's per-entry map readers to an IntConsumer so that IntStream.range can drive
 * them; each accept reads one key and one value from the parcel into the map.
 */
package com.solmevia.transfersdk;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

public final class ReadEntryConsumer implements IntConsumer
{
    /**
     * Values 0 to 5 pick specific readers and any other value uses readDataCountEntries; all
     * readers do the same two-string read.
     */
    public final int selector;

    public final Parcel parcel;

    /**
     * Null when the Stub read a length of -1, which is harmless because accept is then never
     * called.
     */
    public final Map map;

    public ReadEntryConsumer(Parcel parcel, HashMap map, int selector) {
        this.selector = selector;
        this.parcel = parcel;
        this.map = map;
    }

    @Override
    public final void accept(int index) {
        switch (selector) {
            case 0: {
                ISkyTransferAidl.Stub.readAidlProtVersionEntries(parcel, map, index);
                return;
            }

            case 1: {
                ISkyTransferAidl.Stub.readDataSizeEntries(parcel, map, index);
                return;
            }

            case 2: {
                ISkyTransferAidl.Stub.readGetDataEntries(parcel, map, index);
                return;
            }

            case 3: {
                ISkyTransferAidl.Stub.readSetDataEntries(parcel, map, index);
                return;
            }

            case 4: {
                ISkyTransferAidl.Stub.readTransferStartEntries(parcel, map, index);
                return;
            }

            case 5: {
                ISkyTransferAidl.Stub.readTransferEndEntries(parcel, map, index);
                return;
            }

            default: {
                ISkyTransferAidl.Stub.readDataCountEntries(parcel, map, index);
            }
        }
    }
}
