/*
 * Stores a value of any supported runtime type in a Bundle under one key by picking the matching
 * typed put method, so callers such as IpcCallRequest.create can pack mixed arguments without
 * knowing their types. The branches are tested top to bottom, so their order decides which put is
 * used when a value fits several types. Bundle and CharSequence are matched before the general
 * Parcelable and Serializable cases, and object arrays are split by their element class. A type no
 * branch accepts throws IllegalArgumentException.
 */
package com.solmevia.cloud.common.ipc

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

@SuppressLint("ObsoleteSdkInt")
fun Bundle.putAny(key: String, o: Any?) {
    when (o) {
        // A null value is stored as a null String entry, so the key is present and reads back as
        // null.
        null -> putString(key, null)
        is Boolean -> putBoolean(key, o)
        is Byte -> putByte(key, o)
        is Char -> putChar(key, o)
        is Double -> putDouble(key, o)
        is Float -> putFloat(key, o)
        is Int -> putInt(key, o)
        is Long -> putLong(key, o)
        is Short -> putShort(key, o)
        is Bundle -> putBundle(key, o)
        is CharSequence -> putCharSequence(key, o)
        is Parcelable -> putParcelable(key, o)
        // 基础类型数组
        is BooleanArray -> putBooleanArray(key, o)
        is ByteArray -> putByteArray(key, o)
        is CharArray -> putCharArray(key, o)
        is DoubleArray -> putDoubleArray(key, o)
        is FloatArray -> putFloatArray(key, o)
        is IntArray -> putIntArray(key, o)
        is LongArray -> putLongArray(key, o)
        is ShortArray -> putShortArray(key, o)
        is Array<*> -> {
            // componentType is the array's declared element class, not that of its contents. An
            // Array<Any> holding only strings has component Object, matches no branch below and
            // throws.
            val componentType = o::class.java.componentType!!
            when {
                Parcelable::class.java.isAssignableFrom(componentType) -> {
                    @Suppress("UNCHECKED_CAST")
                    putParcelableArray(key, o as Array<Parcelable>)
                }

                // String is tested before CharSequence and Serializable because it implements
                // both, so Array<String> lands in putStringArray.
                String::class.java.isAssignableFrom(componentType) -> {
                    @Suppress("UNCHECKED_CAST")
                    putStringArray(key, o as Array<String?>)
                }

                CharSequence::class.java.isAssignableFrom(componentType) -> {
                    @Suppress("UNCHECKED_CAST")
                    putCharSequenceArray(key, o as Array<CharSequence?>)
                }

                // Any other array of Serializable elements is stored whole as one Serializable
                // value.
                Serializable::class.java.isAssignableFrom(componentType) -> {
                    putSerializable(key, o as Serializable?)
                }

                else -> {
                    throw IllegalArgumentException(
                        "Illegal value array type " + componentType.canonicalName + " for key \"" + key + "\""
                    )
                }
            }
        }

        is Serializable -> putSerializable(key, o)
        is IBinder -> putBinder(key, o)
        is Size -> putSize(key, o)
        is SizeF -> putSizeF(key, o)
        else -> throw IllegalArgumentException("Illegal value type " + o.javaClass.canonicalName + " for key \"" + key + "\"")
    }
}
