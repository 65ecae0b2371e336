/*
 * Flattens a SyncRowWrapper's bundle into ContentValues, either dropping the keys in skipColumns
 * or keeping only the keys in containColumns. Both copy Int, Long, Float, Double, String and
 * ByteArray values, skip list values such as sub rows, and store null for anything else.
 */
@file:JvmName("SyncRowWrapperKt")

package com.solmevia.cloud.common.entity

import android.content.ContentValues

/**
 * With the default empty set every key is considered, so a row {id=3, subRows=[...]} yields only
 * id=3.
 */
fun SyncRowWrapper.toContentValues(
    skipColumns: Set<String> = emptySet()
): ContentValues {
    val values = ContentValues()
    bundle.keySet().forEach { key ->
        if (!skipColumns.contains(key)) {
            when (val value = bundle.get(key)) {
                is Int -> values.put(key, value)
                is Long -> values.put(key, value)
                is Float -> values.put(key, value)
                is Double -> values.put(key, value)
                is String -> values.put(key, value)
                is ByteArray -> values.put(key, value)
                is List<*> -> {
                    // Lists (sub rows) are not written as columns
                }

                else -> {
                    // A key mapped to null, or to a type such as Boolean, still becomes a column
                    // holding null.
                    values.putNull(key)
                }
            }
        }
    }
    return values
}

/**
 * With the default empty set no key passes the filter, so the result is empty.
 */
fun SyncRowWrapper.toContentValuesWithColumns(
    containColumns: Set<String> = emptySet()
): ContentValues {
    val values = ContentValues()
    bundle.keySet().forEach { key ->
        if (containColumns.contains(key)) {
            when (val value = bundle.get(key)) {
                is Int -> values.put(key, value)
                is Long -> values.put(key, value)
                is Float -> values.put(key, value)
                is Double -> values.put(key, value)
                is String -> values.put(key, value)
                is ByteArray -> values.put(key, value)
                is List<*> -> {
                    // Lists (sub rows) are not written as columns
                }

                else -> {
                    values.putNull(key)
                }
            }
        }
    }
    return values
}
