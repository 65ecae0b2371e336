/*
 * Implements the transfer SDK's callbacks for the clock app. Size, export and import requests are
 * forwarded to DataTransferManager with their parameter map, while count, start and end are
 * answered locally. Every callback logs its arguments first.
 */
package com.solmevia.clock.business.transfer

import android.util.Log

import androidx.annotation.Keep

import app.transfer.DataTransferManager

import com.solmevia.transfersdk.api.AbsDataTransfer

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

@Keep
class DataTransfer: AbsDataTransfer() {
    companion object {
        const val TAG = "DataTransfer"
    }

    override fun onGetCount(map: Map<String, String>?): Long {
        Log.d(TAG, "onGetCount: $map")
        // The count ignores its map, so a null or empty map still yields 2.
        return 2
    }

    override fun onGetSize(params: Map<String, String>?): Long {
        Log.d(TAG, "onGetSize: $params")
        return DataTransferManager.getDataSize(params)
    }


    @Throws(IOException::class)
    override fun onGetData(params: Map<String, String>?, fOutputStream: FileOutputStream): Int {
        Log.d(TAG, "onGetData: $params, $fOutputStream")
        // An exception from the export propagates instead of returning 0.
        DataTransferManager.exportData(params, fOutputStream)
        return 0
    }

    @Throws(IOException::class)
    override fun onSetData(params: Map<String, String>?, fInputStream: FileInputStream): Int {
        Log.d(TAG, "onSetData: $params,$fInputStream")
        // Likewise, a failed import throws rather than returning 0.
        DataTransferManager.importData(params, fInputStream)
        return 0
    }

    override fun onTransferStart(map: Map<String, String>?): Int {
        Log.d(TAG, "onTransferStart: $map")
        return 0
    }

    override fun onTransferEnd(map: Map<String, String>?): Int {
        Log.d(TAG, "onTransferEnd: $map")
        return 0
    }
}
