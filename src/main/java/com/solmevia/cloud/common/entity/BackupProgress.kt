/*
 * Parcelable backup state made of status, progress and total size. Equality, hashing and moreThan
 * look only at status and progress.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class BackupProgress(val status:Int, val progress:Int, val totalBackupSize:Long = 0L) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(progress)
        parcel.writeLong(totalBackupSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * totalBackupSize is ignored, so two objects that differ only in size are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BackupProgress) return false
        return status == other.status && progress == other.progress
    }

    /**
     * Uses the same two fields as equals, e.g. status 2 and progress 10 give 72.
     */
    override fun hashCode(): Int {
        return 31 * status + progress
    }

    /**
     * True if either field is larger. For example, (2,10) against (1,50) is true by status, and
     * (1,50) against (2,10) is also true by progress.
     */
    fun moreThan(other: BackupProgress): Boolean {
        return status > other.status || progress > other.progress
    }

    companion object CREATOR : Parcelable.Creator<BackupProgress> {
        override fun createFromParcel(parcel: Parcel): BackupProgress {
            return BackupProgress(parcel)
        }

        override fun newArray(size: Int): Array<BackupProgress?> {
            return arrayOfNulls(size)
        }
    }
}
