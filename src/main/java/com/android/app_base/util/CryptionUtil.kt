/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, two characters
 * per byte.
 */
package com.android.app_base.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 用md5加密
 */
fun encodeByMD5(text: String): String {
    try {
        //指定加密方式为MD5
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        //使用MD5加密
        val bs: ByteArray = digest.digest(text.toByteArray())
        var hexString: String? = ""
        val buffer = StringBuffer()
        for (i in bs!!.indices) {
            // Masking with 0xFF maps negative bytes into 0..255, so -1 becomes "ff" and not a
            // sign-extended value.
            var s = Integer.toHexString(0xFF and bs!!.get(i).toInt())
            // Single-digit values are zero-padded, so 0x0A gives "0a".
            if (s.length < 2) {
                s = "0$s"
            }
            buffer.append(s)
        }
        hexString = buffer.toString()

        return hexString!!
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    // This is reached only when MD5 is unavailable, and the caller then gets an empty string.
    return ""

}
