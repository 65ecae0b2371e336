/*
 * Runs a suspending block in GlobalScope and returns the launched Job. The block runs on
 * Dispatchers.IO through flowOn, and its single result is passed to success on
 * Dispatchers.Default. Exceptions from the block reach error through catch, and exceptions from
 * success reach it through the try.
 */
package com.android.app_base.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object ExecuteManager {

    @JvmStatic
    fun <T> launch(
        block: suspend CoroutineScope.() -> T,
        success: suspend (T) -> Unit = {},
        error: ((Throwable) -> Unit)? = {}
    ) = GlobalScope.launch(Dispatchers.Default) {
        flow {
            emit(block())
        }
            .onStart {
            }
            .flowOn(Dispatchers.IO)
            .catch {
                // catch sees only upstream failures, so exceptions thrown in collect need the
                // separate try below.
                error?.invoke(it)
            }
            .onCompletion {
            }
            .collect {
                try {
                    success(it)
                } catch (ex: Exception) {
                    error?.invoke(ex)
                }
            }
    }

}
