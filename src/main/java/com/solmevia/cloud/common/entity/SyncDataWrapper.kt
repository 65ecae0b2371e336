/*
 * Wraps one table row change from a named package, with its operation, ids and a map of extra
 * string entries, and passes it through a Parcel. writeToParcel nests the row's and the
 * Operation's own encodings among its fields and ends with the map as a count plus key-value
 * pairs. Creator must read everything back in the same order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class SyncDataWrapper(
    val packageName: String,
    val tableName: String,
    var row: SyncRowWrapper,
    var operation: Operation = Operation.NA,
    val id: String,
    val syncId: String,
    val extra: MutableMap<String, String> = hashMapOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Leaves out packageName and extra.
        return "SyncDataWrapper(tableName=$tableName, operation=$operation, id=$id, syncId=$syncId, row=$row)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(tableName)
        // Row and operation delegate to their own writers; SyncRowWrapper.CREATOR must read
        // exactly what this writes, or every later field is misread.
        row.writeToParcel(parcel, flags)
        operation.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(syncId)
        // The map is written as its size, then alternating key and value strings; an empty map
        // writes only 0.
        parcel.writeInt(extra.size)
        extra.forEach { (t, u) ->
            parcel.writeString(t)
            parcel.writeString(u)
        }
    }

    class Creator : Parcelable.Creator<SyncDataWrapper> {
        override fun createFromParcel(parcel: Parcel): SyncDataWrapper {
            return SyncDataWrapper(
                packageName = parcel.readString()!!,
                tableName = parcel.readString()!!,
                row = SyncRowWrapper.CREATOR.createFromParcel(parcel),
                operation = Operation.CREATOR.createFromParcel(parcel),
                id = parcel.readString()!!,
                syncId = parcel.readString()!!,
                extra = mutableMapOf<String?, String?>().apply {
                    // Reads the count, then that many key-value pairs; mutableMapOf keeps them in
                    // read order, and a repeated key keeps the later value.
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as MutableMap<String, String>
            )
        }

        override fun newArray(size: Int): Array<SyncDataWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncDataWrapper> = Creator()
    }
}
