/*
 * Extends the task status with add, update and delete count details, the uploaded size and a list
 * of failed files, all parcelable. The write and read paths walk the fields in the same order, so
 * a field added to one must be added to the other at the same position. setAllFileError marks
 * every counted item as failed.
 */
package com.solmevia.cloud.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CloudTaskStatusV2(
        var status: Int = STATUS_IDLE,            //task state
        var total: Int = 0,         //总任务量
        var finishNum: Int = 0,     // 上传成功
        var errorNum: Int = 0,      //上传失败
        var reason: CloudSyncEnvironment? = null,          //FailedReason

        var addCount: CloudSyncCountDetail = CloudSyncCountDetail(0, 0, 0),       // 新增详情
        var updateCount: CloudSyncCountDetail = CloudSyncCountDetail(0, 0, 0),    // 更新详情
        var deleteCount: CloudSyncCountDetail = CloudSyncCountDetail(0, 0, 0),

        var uploadFileSize: Long = 0L, // 上传文件的大小
        var failFileList: List<FailFileInfo> = emptyList() // 失败文件详情
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies each total into its error count, so with total 5 errorNum becomes 5. finishNum and
     * status are left unchanged.
     */
    fun setAllFileError() {
        errorNum = total
        addCount.errorNum = addCount.total
        updateCount.errorNum = updateCount.total
        deleteCount.errorNum = deleteCount.total
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeInt(status)
            it.writeInt(total)
            it.writeInt(finishNum)
            it.writeInt(errorNum)
            // Writes presence flag 1 followed by the reason, or 0 alone. Inside run, writeToParcel
            // is the reason's own method and it still names the parcel.
            reason?.run { it.writeInt(1); writeToParcel(it, flags) } ?: it.writeInt(0)
            addCount.writeToParcel(it, flags)
            updateCount.writeToParcel(it, flags)
            deleteCount.writeToParcel(it, flags)
            it.writeLong(uploadFileSize)
            // The count goes first so the reader knows how many entries follow; an empty list
            // writes just 0.
            it.writeInt(failFileList.size)
            failFileList.forEach { info ->
                info.writeToParcel(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CloudTaskStatusV2> {
        override fun createFromParcel(parcel: Parcel): CloudTaskStatusV2 {
            val status = parcel.readInt()
            val total = parcel.readInt()
            val finishNum = parcel.readInt()
            val errorNum = parcel.readInt()
            val reason = if (parcel.readInt() == 0) {
                null
            } else {
                CloudSyncEnvironment.CREATOR.createFromParcel(parcel)
            }
            // The three details are read in add, update, delete order, matching the write.
            val addCount = CloudSyncCountDetail.CREATOR.createFromParcel(parcel)
            val updateCount = CloudSyncCountDetail.CREATOR.createFromParcel(parcel)
            val deleteCount = CloudSyncCountDetail.CREATOR.createFromParcel(parcel)
            val uploadFileSize = parcel.readLong()
            // The count sizes the list and bounds repeat, so 0 gives an empty list.
            val failFileCount = parcel.readInt()
            val failFileList = ArrayList<FailFileInfo>(failFileCount).apply {
                repeat(failFileCount) {
                    add(FailFileInfo.createFromParcel(parcel))
                }
            }

            return CloudTaskStatusV2(
                    status,
                    total,
                    finishNum,
                    errorNum,
                    reason,
                    addCount,
                    updateCount,
                    deleteCount,
                    uploadFileSize,
                    failFileList)
        }

        override fun newArray(size: Int): Array<CloudTaskStatusV2?> {
            return arrayOfNulls(size)
        }
    }
}
