/*
 * Groups result codes by range: service-side codes run from -1 to -7, transfer-side codes from
 * -1001 to -1008, and -10000 stands apart.
 */
package com.solmevia.transfersdk

/**
 * Transfer Lib Result
 * 错误码： 0表示成功，负数表示错误
 */
object SkyTResult {
    val SUCCESS = 0

    // service process
    val ERR_S_UNKNOWN = -1
    val ERR_S_EXCEPTION = -2
    val ERR_S_LIST_EMPTY = -3
    val ERR_S_OTHER = -4
    val ERR_S_NOT_ABS_PKGS_TRANSFER = -5
    val ERR_S_CATCH_EXCEPTION = -6
    /**
     * Starting result of getData and setData in the stub, returned unchanged when no handler is
     * set.
     */
    val ERR_SD_UNKNOWN = -7

    const val CODE_GET_SIZE_NO_NEED_TRANSFER = -10000

    // transfer process
    val ERR_T_BIND_FAIL = -1001
    val ERR_T_REMOTE_NULL = -1002
    val ERR_T_REMOTE_EXCEPTION = -1003
    val ERR_T_PROTOCOL_VERSION = -1004
    val ERR_T_UNKNOWN = -1005
    val ERR_T_CLIENT_NULL = -1006
    val ERR_T_REMOTE_NO_INSTALL = -1007
    val ERR_T_CONNECT_FAIL = -1008
}
