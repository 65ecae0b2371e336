/*
 * Declares a callback whose success and failure hooks take no arguments.
 */
package com.android.app_base.util

interface CallBack<T> {
    fun onSuccess()
    fun onFail()
}
