/*
 * Maps each transfer operation code to the lowest protocol version that supports it, and checks a
 * reported version against that minimum. Operation codes and version numbers share small integers
 * but are separate sets.
 */
package com.solmevia.transfersdk

object ProtocolVerUtil {
    val VERSION_0 = 0

    val GET_AIDL_REMOTE_VER = 1

    val GET_SIZE = 2
    val GET_DATA = 3
    val ON_TRANSFER_START = 4
    val SET_DATA = 5
    val ON_TRANSFER_END = 6
    val GET_COUNT = 7

    val VERSION_1 = 1
    val VERSION_2 = 2

    /**
     * Operations from protocol 1 need version 1, GET_COUNT needs 2, and unknown codes need 0.
     */
    fun getSupportMinVersion(operatorType: Int): Int {
        return when (operatorType) {
            GET_SIZE, GET_DATA, SET_DATA, GET_AIDL_REMOTE_VER, ON_TRANSFER_START, ON_TRANSFER_END -> {
                VERSION_1
            }
            GET_COUNT -> {
                VERSION_2
            }
            else -> {
                VERSION_0
            }
        }
    }

    /**
     * Example: isSupport(GET_COUNT, 1) compares 1 >= 2 and returns false; isSupport(99, 0)
     * compares 0 >= 0 and returns true.
     */
    fun isSupport(operatorType: Int, version: Int): Boolean {
        return version >= getSupportMinVersion(operatorType)
    }
}
