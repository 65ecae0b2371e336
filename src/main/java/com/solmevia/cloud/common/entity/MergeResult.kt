/*
 * Pairs a list of client-side changes with a list of server-side changes and passes both through a
 * Parcel. Each list is written as its size followed by each SyncDataWrapper in turn. Creator reads
 * the client list first and the server list second, matching the write order.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

class MergeResult(
    val clientModify: List<SyncDataWrapper>,
    val serverModify: List<SyncDataWrapper>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many wrappers to read before the server
        // list begins.
        out.writeInt(clientModify.size)
        clientModify.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(serverModify.size)
        serverModify.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<MergeResult> {
        override fun createFromParcel(parcel: Parcel): MergeResult {
            val clientSize = parcel.readInt()
            // Capacity is preset from the count; a count of zero gives an empty list and skips the
            // loop.
            val clientModify = ArrayList<SyncDataWrapper>(clientSize)
            for (i in 0 until clientSize) {
                clientModify.add(SyncDataWrapper.CREATOR.createFromParcel(parcel))
            }
            val serverSize = parcel.readInt()
            val serverModify = ArrayList<SyncDataWrapper>(serverSize)
            for (i in 0 until serverSize) {
                serverModify.add(SyncDataWrapper.CREATOR.createFromParcel(parcel))
            }
            return MergeResult(clientModify, serverModify)
        }

        override fun newArray(size: Int): Array<MergeResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MergeResult> = Creator()
    }
}
