/*
 * Binder implementation of the transfer AIDL that forwards each remote call to an injected
 * IDataTransfer handler. It turns failures into negative SkyTResult codes instead of throwing
 * across the process boundary. Size, count, get and set calls first pass the caller's key and IV
 * strings to EnDeCryptUtil. Get and set then hand the handler a stream over the given file
 * descriptor and close it afterwards. Start, end and count calls require an AbsDataTransfer, while
 * size, get and set accept any IDataTransfer.
 */
package com.solmevia.transfersdk

import android.content.Intent
import android.os.ParcelFileDescriptor
import com.solmevia.transfersdk.api.AbsDataTransfer
import com.solmevia.transfersdk.api.IDataTransfer
import com.solmevia.transfersdk.security.EnDeCryptUtil
import com.solmevia.transfersdk.utils.IOUtils
import com.solmevia.transfersdk.utils.LogT

class SkyTransferStub(
    private val aidlPortVersion: Int,
    private val dataTransfer: IDataTransfer?
) : ISkyTransferAidl.Stub() {
    private val TAG = "SkyTransferStub"
    var onEndCalled = false
    /**
     * Holds the operation code of the most recent remote call, taken from ProtocolVerUtil and set
     * at the top of each AIDL method.
     */
    var lastMethod = 0

    /**
     * Returns the version fixed at construction and ignores params.
     */
    override fun getAidlProtVersion(params: Map<String, String>?): Int {
        LogT.v(TAG, "getAidlProtVersion = $aidlPortVersion")
        lastMethod = ProtocolVerUtil.GET_AIDL_REMOTE_VER
        return aidlPortVersion
    }

    override fun onTransferStart(params: Map<String, String>?): Long {
        LogT.v(TAG, "onTransferStart, param size=${params?.size}")
        lastMethod = ProtocolVerUtil.ON_TRANSFER_START
        // Stays 0, the SUCCESS code, when dataTransfer is null.
        var startCode = 0L
        dataTransfer?.also {
            // Only an AbsDataTransfer receives this call; any other IDataTransfer yields
            // ERR_S_NOT_ABS_PKGS_TRANSFER (-5).
            if (dataTransfer is AbsDataTransfer) {
                try {
                    // The handler's Int code is widened to Long for the AIDL return type.
                    startCode = dataTransfer.onTransferStart(params).toLong()
                    LogT.v(TAG, "onTransferStart success code = $startCode")
                } catch (e: Exception) {
                    startCode = SkyTResult.ERR_S_EXCEPTION.toLong()
                    e.printStackTrace()
                    LogT.e(TAG, "onTransferStart exception = ${e.message}")
                }
            } else {
                startCode = SkyTResult.ERR_S_NOT_ABS_PKGS_TRANSFER.toLong()
                LogT.v(TAG, "onTransferStart ERROR NOT AbsPkgsTransfer")
            }
        } ?: LogT.e(TAG, "onTransferStart dataTransfer NULL")
        return startCode
    }

    override fun onTransferEnd(params: Map<String, String>?): Long {
        LogT.v(TAG, "onTransferEnd, param size=${params?.size}")
        lastMethod = ProtocolVerUtil.ON_TRANSFER_END
        // Follows the same flow as onTransferStart: 0 with no handler, -5 for a handler that is
        // not an AbsDataTransfer, and -2 if the handler throws.
        var endCode = 0L
        dataTransfer?.also {
            if (dataTransfer is AbsDataTransfer) {
                try {
                    endCode = dataTransfer.onTransferEnd(params).toLong()
                    LogT.v(TAG, "onTransferEnd success code = $endCode")
                } catch (e: Exception) {
                    endCode = SkyTResult.ERR_S_EXCEPTION.toLong()
                    e.printStackTrace()
                    LogT.e(TAG, "onTransferEnd exception = ${e.message}")
                }
            } else {
                endCode = SkyTResult.ERR_S_NOT_ABS_PKGS_TRANSFER.toLong()
                LogT.v(TAG, "onTransferEnd ERROR NOT AbsPkgsTransfer")
            }
        } ?: LogT.e(TAG, "onTransferEnd dataTransfer NULL")
        return endCode
    }

    override fun getDataSize(params: Map<String, String>?): Long {
        LogT.v(TAG, "getDataSize")
        lastMethod = ProtocolVerUtil.GET_SIZE
        // The key and IV strings go to EnDeCryptUtil before the handler runs, and a missing entry
        // is passed as null. Any exception here is ignored, so the size query still proceeds.
        if (params != null) {
            try {
                val keyBytes = params[SDKConstants.KEY_KEY_BYTES]
                val ivBytes = params[SDKConstants.KEY_IV_BYTES]
                EnDeCryptUtil.setEncryptKeyIvBytes(keyBytes, ivBytes)
            } catch (e: Exception) {
            }
        }
        // The result is the handler's value, 0 when no handler exists, or ERR_S_EXCEPTION (-2) if
        // the handler throws.
        var size = 0L
        if (dataTransfer != null) {
            try {
                size = dataTransfer.onGetSize(params)
                LogT.v(TAG, "getDataSize success = $size")
            } catch (e: Exception) {
                size = SkyTResult.ERR_S_EXCEPTION.toLong()
                e.printStackTrace()
                LogT.e(TAG, "getDataSize exception = ${e.message}")
            }
        } else {
            LogT.e(TAG, "getDataSize dataTransfer NULL")
        }
        LogT.v(TAG, "getDataSize end = $size")
        return size
    }

    override fun getDataCount(params: Map<String, String>?): Long {
        LogT.v(TAG, "getDataCount")
        // This operation needs protocol version 2 according to ProtocolVerUtil.
        lastMethod = ProtocolVerUtil.GET_COUNT
        if (params != null) {
            try {
                val keyBytes = params[SDKConstants.KEY_KEY_BYTES]
                val ivBytes = params[SDKConstants.KEY_IV_BYTES]
                EnDeCryptUtil.setEncryptKeyIvBytes(keyBytes, ivBytes)
            } catch (e: Exception) {
            }
        }
        var count = 0L
        // Uses the same fallbacks as onTransferStart: 0 with no handler, -5 for a handler that is
        // not an AbsDataTransfer, and -2 on exception.
        dataTransfer?.also {
            if (dataTransfer is AbsDataTransfer) {
                try {
                    count = dataTransfer.onGetCount(params)
                    LogT.i(TAG, "getDataCount success = $count")
                } catch (e: Exception) {
                    count = SkyTResult.ERR_S_EXCEPTION.toLong()
                    e.printStackTrace()
                    LogT.e(TAG, "getDataCount exception = ${e.message}")
                }
            } else {
                count = SkyTResult.ERR_S_NOT_ABS_PKGS_TRANSFER.toLong()
                LogT.i(TAG, "getDataCount ERROR NOT AbsPkgsTransfer")
            }
        } ?: LogT.e(TAG, "getDataCount dataTransfer NULL")
        return count
    }

    override fun getData(params: Map<String, String>?, pfd: ParcelFileDescriptor): Int {
        LogT.v(TAG, "getData")
        lastMethod = ProtocolVerUtil.GET_DATA
        // Stays ERR_SD_UNKNOWN (-7) when dataTransfer is null.
        var result = SkyTResult.ERR_SD_UNKNOWN
        if (params != null) {
            try {
                val keyBytes = params[SDKConstants.KEY_KEY_BYTES]
                val ivBytes = params[SDKConstants.KEY_IV_BYTES]
                EnDeCryptUtil.setEncryptKeyIvBytes(keyBytes, ivBytes)
            } catch (e: Exception) {
            }

        }
        // Wrapping pfd means that closing fos also closes the descriptor. Handler exceptions are
        // caught below, so the close at the end always runs.
        val fos = ParcelFileDescriptor.AutoCloseOutputStream(pfd)
        if (dataTransfer != null) {
            try {
                result = dataTransfer.onGetData(params, fos)
            } catch (e: Exception) {
                result = SkyTResult.ERR_S_EXCEPTION
                e.printStackTrace()
                LogT.e(TAG, "onGetData exception = ${e.message}")
            }
        } else {
            LogT.e(TAG, "getData dataTransfer NULL")
        }
        // The stream is closed here after the handler returns, not by the handler itself.
        IOUtils.close(fos)
        LogT.v(TAG, "getData end")
        return result
    }

    /**
     * SkyTransferService.onUnbind calls this and discards the false result.
     */
    fun onUnbind(intent: Intent?): Boolean {
        return false
    }

    override fun setData(params: Map<String, String>?, pfd: ParcelFileDescriptor): Int {
        LogT.v(TAG, "setData")
        lastMethod = ProtocolVerUtil.SET_DATA
        // Stays ERR_SD_UNKNOWN (-7) when dataTransfer is null.
        var result = SkyTResult.ERR_SD_UNKNOWN
        if (params != null) {
            try {
                val keyBytes = params[SDKConstants.KEY_KEY_BYTES]
                val ivBytes = params[SDKConstants.KEY_IV_BYTES]
                EnDeCryptUtil.setEncryptKeyIvBytes(keyBytes, ivBytes)
            } catch (e: Exception) {
            }
        }
        // Mirrors getData with an input stream: the handler receives fis, and closing fis also
        // closes pfd.
        val fis = ParcelFileDescriptor.AutoCloseInputStream(pfd)
        if (dataTransfer != null) {
            try {
                result = dataTransfer.onSetData(params, fis)
            } catch (e: Exception) {
                result = SkyTResult.ERR_S_EXCEPTION
                e.printStackTrace()
                LogT.e(TAG, "onSetData exception = ${e.message}")
            }
        } else {
            LogT.e(TAG, "setData dataTransfer NULL")
        }
        // Runs on every path, because handler exceptions are caught above.
        IOUtils.close(fis)
        LogT.v(TAG, "setData Pfd.close() end")
        return result
    }
}
