/*
 * Describes how one table or data set is synced: its package, uri, strategy codes, tracking column
 * names and table versions. It travels between processes as a Parcel, through writeToParcel and
 * Creator, which must agree on field order. It goes to and from database rows as ContentValues
 * through the companion helpers, which share fixed column keys. subConfigs and maxTableVersion do
 * not survive every one of these paths.
 */
package com.solmevia.cloud.common.entity.database

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable
import com.solmevia.cloud.common.Logger

/**
 * maxTableVersion defaults to clientTableVersion, so a config built without it, as
 * createFromContentValue does, reports the same number for both, e.g. table version 3 gives max
 * version 3.
 */
data class SyncConfig(val tableName: String,
                      val packageName: String, val dataType: Int,
                      val uri: String, val mergeStrategy: Int, val networkStrategy: Int,
                      val powerStrategy: Int, val keyColumn: String, val syncIdColumn: String,
                      val deleteColumn: String, val dirtyColumn: String,
                      val clientTableVersion: Int, val parentTable: String = "",
                      val isAutoincrementPrimaryKey: Int, val maxTableVersion: Int = clientTableVersion): Parcelable {
    /**
     * Declared outside the constructor, so it is never parcelled or put into ContentValues, and
     * the generated equals, hashCode and copy ignore it; a copy made any of these ways starts
     * empty.
     */
    val subConfigs: List<SyncConfig> = arrayListOf()

    /**
     * Zero because only strings and ints are written, never file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes all fifteen constructor values in declaration order; createFromParcel reads them back
     * by position, so any added, removed or reordered write needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tableName)
        out.writeString(packageName)
        out.writeInt(dataType)
        out.writeString(uri)
        out.writeInt(mergeStrategy)
        out.writeInt(networkStrategy)
        out.writeInt(powerStrategy)
        out.writeString(keyColumn)
        out.writeString(syncIdColumn)
        out.writeString(deleteColumn)
        out.writeString(dirtyColumn)
        out.writeInt(clientTableVersion)
        out.writeString(parentTable)
        out.writeInt(isAutoincrementPrimaryKey)
        out.writeInt(maxTableVersion)
    }

    class Creator : Parcelable.Creator<SyncConfig> {
        override fun createFromParcel(source: Parcel): SyncConfig {
            // Reads in writeToParcel's order; a null string at any string position fails its !!
            // and throws.
            return SyncConfig(source.readString()!!, source.readString()!!,
                source.readInt(), source.readString()!!, source.readInt(),
                source.readInt(), source.readInt(), source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!,
                source.readInt(), source.readString()!!, source.readInt(),
                source.readInt())
        }

        override fun newArray(size: Int): Array<SyncConfig?> = arrayOfNulls(size)

    }

    companion object {
        private const val TAG = "SyncConfig"
        @JvmField val CREATOR: Parcelable.Creator<SyncConfig> = Creator()

        /**
         * Returns null instead of throwing when a required key is missing, null or boxed as
         * another type, e.g. data_type stored as a Long fails the Int cast; the message is logged
         * under TAG.
         */
        fun createFromContentValue(values: ContentValues): SyncConfig? {
            return try {
                val tableName = values.get("table_name") as String
                val packageName = values.get("package_name") as String
                val dataType = values.get("data_type") as Int
                val uri = values.get("uri") as String
                val mergeStrategy = values.get("merge_strategy") as Int
                val networkStrategy = values.get("network_strategy") as Int
                val powerStrategy = values.get("power_strategy") as Int
                val keyColumn = values.get("table_primary_key_column") as String
                val syncIdColumn = values.get("table_sync_id_column") as String
                val deleteColumn = values.get("table_delete_column") as String
                val dirtyColumn = values.get("table_dirty_column") as String
                val clientTableVersion = values.get("table_version") as Int
                // Only these two keys are optional: a missing parent_table becomes an empty string
                // and a missing autoincrement flag becomes 1.
                val parentTable = values.getAsString("parent_table") ?: ""
                val isAutoincrementPrimaryKey = values.getAsInteger("is_autoincrement_primary_key") ?: 1
                SyncConfig(tableName, packageName, dataType, uri, mergeStrategy, networkStrategy, powerStrategy, keyColumn, syncIdColumn, deleteColumn, dirtyColumn, clientTableVersion, parentTable, isAutoincrementPrimaryKey)
            } catch (e: Exception) {
                Logger.commonLogger.value.logTagged(TAG, "createFromContentValue exception: ${e.message}")
                null
            }
        }

        /**
         * Writes the keys createFromContentValue reads, but neither maxTableVersion nor
         * subConfigs, so a config with version 3 and max version 5 comes back with max version 3.
         */
        fun toContentValue(config: SyncConfig): ContentValues {
            return ContentValues().apply {
                put("table_name", config.tableName)
                put("package_name", config.packageName)
                put("data_type", config.dataType)
                put("uri", config.uri)
                put("merge_strategy", config.mergeStrategy)
                put("network_strategy", config.networkStrategy)
                put("power_strategy", config.powerStrategy)
                put("table_primary_key_column", config.keyColumn)
                put("table_sync_id_column", config.syncIdColumn)
                put("table_delete_column", config.deleteColumn)
                put("table_dirty_column", config.dirtyColumn)
                put("table_version", config.clientTableVersion)
                put("parent_table", config.parentTable)
                put("is_autoincrement_primary_key", config.isAutoincrementPrimaryKey)
            }
        }
    }
}
