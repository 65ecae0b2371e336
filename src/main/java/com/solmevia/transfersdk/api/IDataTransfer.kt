/*
 * Contract for a data handler: report a size, write data into a file output stream and read data
 * back from a file input stream, each returning an Int.
 */
package com.solmevia.transfersdk.api

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

interface IDataTransfer {
    fun onGetSize(params: Map<String, String>?): Long

    @Throws(IOException::class)
    fun onGetData(params: Map<String, String>?, fOutputStream: FileOutputStream): Int

    @Throws(IOException::class)
    fun onSetData(params: Map<String, String>?, fInputStream: FileInputStream): Int
}
