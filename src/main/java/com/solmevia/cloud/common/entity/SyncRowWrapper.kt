/*
 * Wraps a Bundle as one typed, parcelable sync row, keyed by column name and holding scalars,
 * strings, byte arrays or nested rows. The typed getters return null when a key is missing or
 * holds another type. Parcelling writes the capacity hint and then the bundle, and CREATOR reads
 * them back in that order.
 */
package com.solmevia.cloud.common.entity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.debug.BuildTypeCheck

/**
 * initialCapacity only sizes the new Bundle, with zero falling back to the default constructor. It
 * is also parcelled, so an unparcelled copy keeps it.
 */
class SyncRowWrapper(
    private val initialCapacity: Int = 0,
    val bundle: Bundle = if (initialCapacity != 0) Bundle(initialCapacity) else Bundle(),
) : Parcelable {

    private inline fun <reified T> checkNull(key: String): Boolean {
        return !bundle.containsKey(key) || bundle.get(key) !is T
    }

    fun getString(key: String): String? {
        return if (!bundle.containsKey(key)) null else if (bundle.get(key) is String) bundle.getString(key) else null
    }

    fun putString(key: String, value: String?) {
        bundle.putString(key, value)
    }

    /**
     * Checking the type first makes a missing key, or a String stored under the key, yield null
     * rather than Bundle's default 0.
     */
    fun getInt(key: String): Int? {
        return if (!bundle.containsKey(key)) null else if (bundle.get(key) is Int) bundle.getInt(key) else null
    }

    fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
    }

    fun getLong(key: String): Long? {
        return if (!bundle.containsKey(key)) null else if (bundle.get(key) is Long) bundle.getLong(key) else null
    }

    fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun getFloat(key: String): Float? {
        return if (!bundle.containsKey(key)) null else if (bundle.get(key) is Float) bundle.getFloat(key) else null
    }

    fun putFloat(key: String, value: Float) {
        bundle.putFloat(key, value)
    }

    fun getDouble(key: String): Double? {
        return if (!bundle.containsKey(key)) null else if (bundle.get(key) is Double) bundle.getDouble(key) else null
    }

    fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun getByteArray(key: String): ByteArray? {
        return bundle.getByteArray(key)
    }

    fun putByteArray(key: String, value: ByteArray) {
        bundle.putByteArray(key, value)
    }

    /**
     * When the key is absent, the new empty list is not stored. Adding to it changes nothing until
     * it is passed to putSubRows.
     */
    fun getSubRows(key: String): ArrayList<SyncRowWrapper> {
        return bundle.getParcelableArrayList<SyncRowWrapper>(key) ?: arrayListOf()
    }

    fun putSubRows(key: String, value: ArrayList<SyncRowWrapper>) {
        bundle.putParcelableArrayList(key, value)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(initialCapacity)
        out.writeBundle(bundle)
    }

    /**
     * Release builds print an empty string. Otherwise a row holding id 3 and path a prints as
     * SyncRowWrapper[id=3, path=a].
     */
    override fun toString(): String {
        return if (BuildTypeCheck.IS_RELEASE) "" else bundle.keySet().joinToString(prefix = "$TAG[", postfix = "]") {
            "$it=${bundle[it]}"
        }
    }

    companion object CREATOR : Parcelable.Creator<SyncRowWrapper> {
        private const val TAG = "SyncRowWrapper"
        /**
         * Passing this class's loader lets nested SyncRowWrapper sub rows inside the bundle be
         * recreated. The !! fails if the parcel carried a null bundle.
         */
        override fun createFromParcel(parcel: Parcel): SyncRowWrapper {
            return SyncRowWrapper(
                parcel.readInt(),
                parcel.readBundle(SyncRowWrapper::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<SyncRowWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
