/*
 * Encrypts or decrypts a whole file with ChaCha20, using a key and IV that setEncryptKeyIvBytes
 * Base64-decodes into shared fields beforehand. fileEncryptOrDecryptWithAssignedKey checks those
 * fields and writes or reads a one-byte header naming the layout. It then hands both streams to
 * xcryptSimple, one ChaCha20 stream, or to xcryptSegmented, separately authenticated
 * ChaCha20-Poly1305 segments. Failures are OR-ed into bit flags (1 bad key or IV, 64 missing
 * source, 32 unknown header, 8 bad mode, 16 thrown error), reported through
 * AppContextHolder.reportError and returned, so 0 means success.
 */
package com.solmevia.transfersdk.security

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.solmevia.transfersdk.utils.IOUtils
import com.solmevia.transfersdk.utils.LogT
import util.AppContextHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EnDeCryptUtil {

    const val TAG = "EnDeCryptUtil"
    const val MODE_ENCRYPT = 1
    const val MODE_DECRYPT = 2

    /**
     * Shared by every call; both stay null until setEncryptKeyIvBytes succeeds, and until then
     * every file call fails with flag 1.
     */
    private var IV_BYTES: ByteArray? = null
    private var KEY_BYTES: ByteArray? = null

    /**
     * Both strings must be non-empty; if either is empty, nothing is decoded and earlier key and
     * IV values stay in place.
     */
    fun setEncryptKeyIvBytes(keyBytesStr: String?, ivBytesStr: String?) {
        if (TextUtils.isEmpty(keyBytesStr)) {
            LogT.e(TAG, "setEncryptKeyIvBytes keyBytesStr null")
            return
        }
        if (TextUtils.isEmpty(ivBytesStr)) {
            LogT.e(TAG, "setEncryptKeyIvBytes ivBytesStr null")
            return
        }
        if (!TextUtils.isEmpty(keyBytesStr)) {
            KEY_BYTES = Base64.decode(keyBytesStr, Base64.DEFAULT)
        }
        if (!TextUtils.isEmpty(ivBytesStr)) {
            IV_BYTES = Base64.decode(ivBytesStr, Base64.DEFAULT)
        }
    }

    /**
     * ChaCha20 with assigned key, to encrypt or decrypt file.
     */
    fun fileEncryptOrDecryptWithAssignedKey(srcPath: String, dstPath: String, mode: Int): Int {
        // Encryption switches to segments above 30 MiB: a 31,500,000-byte file exceeds 31,457,280,
        // so it gets header 3.
        val KEY_MAX_SIZE_THRESHOLD = 30 * 1024 * 1024
        val keyBytes = KEY_BYTES
        var error = 0
        val ivBytes = IV_BYTES
        // The IV must be exactly 12 bytes; key length is not checked here, so a bad key only fails
        // at Cipher init inside the try, giving flag 16.
        if (ivBytes == null || ivBytes.size != 12 || keyBytes == null) {
            Log.e("f", "IvBytes or keyBytes invalid, please check.")
            error = error or 1
            AppContextHolder.reportError("Invalid param", srcPath, dstPath, error, mode)
            return error
        }
        val startTime = System.currentTimeMillis()
        val srcFile = File(srcPath)
        var fin: FileInputStream? = null
        var fout: FileOutputStream? = null
        try {
            if (srcFile.exists()) {
                /* make FileInputStream */
                fin = FileInputStream(srcPath)
            } else {
                Log.e("f", "source file does not exists.")
                error = error or 64
                AppContextHolder.reportError("Invalid param, source file does not exist.", srcPath, dstPath, error, mode)
                return error
            }
            // The destination is created or truncated before the mode is checked, so a bad mode or
            // header still leaves a file at dstPath.
            fout = FileOutputStream(dstPath)
            var useSegmentMode = srcFile.length() > KEY_MAX_SIZE_THRESHOLD
            // Encryption always uses 32 KiB; with ChaCha20 alone the buffer size does not change
            // the output, only the segmented layout depends on it.
            var bufSize = 32 * 1024
            when (mode) {
                MODE_ENCRYPT -> {
                    // Leading header byte tells the decrypt side which layout and buffer size were used
                    if (useSegmentMode) {
                        fout.write(3)
                    } else {
                        fout.write(2)
                    }
                }
                MODE_DECRYPT -> {
                    // An empty source returns -1 here and ends in the else branch with flag 32.
                    val xcryptMode = fin.read()
                    when (xcryptMode) {
                        // 32768 + 16 = 32784 bytes, so each read takes exactly one encrypted
                        // segment with its tag, matching the segments written for header 3.
                        3 -> {
                            useSegmentMode = true
                            bufSize = 32 * 1024 + 16
                        }
                        2 -> {
                            useSegmentMode = false
                        }
                        // Headers 1 and 0 describe 8 KiB layouts that this encrypt path never
                        // writes.
                        1 -> {
                            useSegmentMode = true
                            bufSize = 8 * 1024 + 16
                        }
                        0 -> {
                            useSegmentMode = false
                            bufSize = 8 * 1024
                        }
                        else -> {
                            Log.e("f", "ChaCha20 get xcrypt mode failed.")
                            error = error or 32
                            AppContextHolder.reportError("Decrypt mode is not 0 or 1.", srcPath, dstPath, error, mode)
                            return error
                        }
                    }
                }
                else -> {
                    Log.e("f", "Xcrypt mode error, abort!")
                    error = error or 8
                    AppContextHolder.reportError("Crypto mode is not encrypt or decrypt.", srcPath, dstPath, error, mode)
                    return error
                }
            }
            if (useSegmentMode) {
                xcryptSegmented(fin, fout, bufSize, ivBytes, keyBytes, mode)
            } else {
                xcryptSimple(fin, fout, bufSize, ivBytes, keyBytes, mode)
            }
            Log.i("f", "Xcrypt with assigned key mode:$mode, bufferSize:$bufSize, time cost:${System.currentTimeMillis() - startTime}, file size:${srcFile.length()}")
        } catch (se: Throwable) {
            Log.e("f", "File ${if (mode == MODE_ENCRYPT) "encrypt" else "decrypt"} error." + se.message)
            error = error or 16
            AppContextHolder.reportError("Crypto failed because ${se.message}", srcPath, dstPath, error, mode)
        } finally {
            // The finally block also runs on the early returns inside the try, so both streams are
            // closed on every path.
            IOUtils.close(fin)
            IOUtils.close(fout)
        }
        return error
    }

    /**
     * A new Cipher is built for each call; any mode other than MODE_ENCRYPT initializes for
     * decryption.
     */
    private fun cipher(transformation: String, mode: Int, ivBytes: ByteArray?, keyBytes: ByteArray?): Cipher =
        Cipher.getInstance(transformation).apply {
            init(if (mode == MODE_ENCRYPT) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE,
                SecretKeySpec(keyBytes, "ChaCha20"), IvParameterSpec(ivBytes))
        }

    /** One ChaCha20 stream over the whole file. */
    private fun xcryptSimple(fin: InputStream, fout: OutputStream, bufSize: Int, ivBytes: ByteArray?, keyBytes: ByteArray?, mode: Int) {
        val cipher = cipher("ChaCha20", mode, ivBytes, keyBytes)
        val buf = ByteArray(bufSize)
        var n = fin.read(buf)
        while (n >= 0) {
            // ChaCha20 output is as long as its input, so the result is the header byte plus
            // exactly the source length.
            cipher.update(buf, 0, n)?.let { fout.write(it) }
            n = fin.read(buf)
        }
        fout.write(cipher.doFinal())
    }

    /**
     * ChaCha20-Poly1305 per buffer, so each encrypted segment is 16 bytes longer than its plain
     * text; the segment index is mixed into the last bytes of the IV.
     */
    private fun xcryptSegmented(fin: InputStream, fout: OutputStream, bufSize: Int, ivBytes: ByteArray?, keyBytes: ByteArray?, mode: Int) {
        val buf = ByteArray(bufSize)
        var segment = 0
        while (true) {
            // readNBytes fills the whole buffer unless the stream ends, so segment boundaries fall
            // every bufSize bytes on both sides; an empty source yields only the header byte.
            val n = fin.readNBytes(buf, 0, buf.size)
            if (n <= 0) break
            // The IV is copied so the shared IV_BYTES is never changed between segments.
            val iv = ivBytes!!.copyOf()
            // XORs the segment index big-endian into IV bytes 8 to 11: segment 258 (0x102) flips
            // iv[11] by 0x02 and iv[10] by 0x01, so no two segments share a nonce.
            for (i in 0..3) iv[11 - i] = (iv[11 - i].toInt() xor (segment ushr (8 * i))).toByte()
            // Encryption appends a 16-byte tag per segment: 31,500,000 bytes make 962 segments, 16
            // bytes longer each, 31,515,393 bytes with the header; decryption throws on a tag
            // mismatch.
            fout.write(cipher("ChaCha20/Poly1305/NoPadding", mode, iv, keyBytes).doFinal(buf, 0, n))
            segment++
        }
    }
}
