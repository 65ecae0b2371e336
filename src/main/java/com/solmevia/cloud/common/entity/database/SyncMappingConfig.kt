/*
 * Holds five strings naming a table, a package, a column, a parent column and a parent table, and
 * carries them between processes either as a Parcel or as ContentValues. Each path is symmetric on
 * its own. writeToParcel and createFromParcel share one field order. toContentValue and
 * createFromContentValue share the same five snake_case keys, so a config written one way reads
 * back unchanged the same way.
 */
package com.solmevia.cloud.common.entity.database

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable

data class SyncMappingConfig(
    val tableName: String,
    val packageName: String,
    val columnName: String,
    val parentColumnName: String,
    val parentTableName: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the exact order createFromParcel reads. Reordering only one side would put each
     * string into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tableName)
        out.writeString(packageName)
        out.writeString(columnName)
        out.writeString(parentColumnName)
        out.writeString(parentTableName)
    }

    class Creator : Parcelable.Creator<SyncMappingConfig> {
        override fun createFromParcel(parcel: Parcel) = SyncMappingConfig(
            tableName = parcel.readString(),
            packageName = parcel.readString(),
            columnName = parcel.readString(),
            parentColumnName = parcel.readString(),
            parentTableName = parcel.readString(),
        )

        override fun newArray(size: Int): Array<SyncMappingConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncMappingConfig> = Creator()

        /**
         * A missing or null key becomes an empty string rather than an error, so an empty
         * ContentValues yields a config of five empty strings. Any exception is printed and turned
         * into a null return.
         */
        fun createFromContentValue(values: ContentValues): SyncMappingConfig? {
            return try {
                SyncMappingConfig(
                    tableName = values.getAsString("table_name") ?: "",
                    packageName = values.getAsString("package_name") ?: "",
                    columnName = values.getAsString("column_name") ?: "",
                    parentColumnName = values.getAsString("parent_column_name") ?: "",
                    parentTableName = values.getAsString("parent_table_name") ?: "",
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        fun toContentValue(config: SyncMappingConfig): ContentValues {
            return ContentValues().apply {
                put("table_name", config.tableName)
                put("package_name", config.packageName)
                put("column_name", config.columnName)
                put("parent_column_name", config.parentColumnName)
                put("parent_table_name", config.parentTableName)
            }
        }
    }
}
