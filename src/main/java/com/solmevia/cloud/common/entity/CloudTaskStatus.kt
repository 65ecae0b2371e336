/*
 * Holds one sync task's status and counters and carries them across Android Parcels. writeToParcel
 * and createFromParcel must keep the same field order, and the optional reason is preceded by a
 * presence flag.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CloudTaskStatus(var status: Int = STATUS_IDLE, //task state
                           var total: Int = 0, //总任务量
                           var finishNum: Int = 0, // 上传成功
                           var errorNum: Int = 0, //上传失败
                           var reason: com.solmevia.cloud.common.entity.CloudSyncEnvironment? = null //FailedReason
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeInt(total)
        out.writeInt(finishNum)
        out.writeInt(errorNum)
        // Writes 1 followed by the reason's own fields, or a lone 0 when it is null, so the reader
        // knows whether to decode one.
        reason?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudTaskStatus> {
        override fun createFromParcel(parcel: Parcel): CloudTaskStatus {
            val status = parcel.readInt()
            val total = parcel.readInt()
            val finishNum = parcel.readInt()
            val errorNum = parcel.readInt()
            // The flag is read after the four counters, and any nonzero value decodes a reason.
            return CloudTaskStatus(status, total, finishNum, errorNum, if (parcel.readInt() == 0) null else com.solmevia.cloud.common.entity.CloudSyncEnvironment.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CloudTaskStatus?> {
            return arrayOfNulls(size)
        }
    }
}
