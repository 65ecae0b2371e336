/*
 * Converts strings to and from Base64, encoding text as UTF-8 first and decoding the result as
 * UTF-8.
 */
package com.android.app_base.util

import java.util.Base64

fun String.toBase64(): ByteArray {
    val byteString = this.encodeToByteArray()
    return Base64.getEncoder().encode(byteString)
}

fun String.decodeBase64() : String {

    val byteString = this.encodeToByteArray()
    // The java.util decoder throws IllegalArgumentException when the input is not valid Base64.
    val decode = Base64.getDecoder().decode(byteString)
    return decode.decodeToString()
}

fun String.toBase64String(): String {
    val byteString = this.encodeToByteArray()
    return Base64.getEncoder().encode(byteString).decodeToString()
}
