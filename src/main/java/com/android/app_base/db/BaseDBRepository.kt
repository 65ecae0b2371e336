/*
 * Opens a Room database whose class comes from a subclass's generic type argument, and runs work
 * off the main thread. The constructor and reOpen build the database the same way, from the same
 * file name and optional callback. Launch runs a block on Dispatchers.IO, then sends its result to
 * success and any failure to error.
 */
package com.android.app_base.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.android.app_base.BaseApplication
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.log.Logger

/**
 * <p> 数据库 </p>
 */
open class BaseDBRepository<DataBase : RoomDatabase> constructor(dbFileName: String, var mCallback: RoomDatabase.Callback? = null) {
    private val TAG = "BaseDBRepository"
    var dataBase: DataBase
    val dbFileName = dbFileName

    init {
        // The cast needs a subclass that fixes DataBase, such as class R :
        // BaseDBRepository<AppDb>(name). The base class used directly has no ParameterizedType
        // superclass, so this cast throws.
        val builder = Room.databaseBuilder(
            BaseApplication.context,
            ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[0] as Class<DataBase>,
            dbFileName
        )
        mCallback?.let {
            builder.addCallback(it)
        }
        dataBase = builder.build()
    }

    fun currentDataBase(): DataBase {
        return dataBase
    }

    fun <T> launch(
        coroutine: CoroutineScope,
        block: suspend CoroutineScope.() -> T,
        success: suspend (T) -> Unit = {},
        error: ((Throwable) -> Unit)? = {}
    ): Job = coroutine.launch {
        // flowOn moves only the block to IO; catch and collect run on the caller's dispatcher.
        // catch only sees failures from upstream, so a throw in success is handled by the try
        // below.
        flow { emit(block()) }
            .onStart { }
            .flowOn(Dispatchers.IO)
            .catch { error?.invoke(it) }
            .onCompletion { }
            .collect {
                try {
                    success(it)
                } catch (e: Exception) {
                    error?.invoke(e)
                }
            }
    }

    fun reOpen() {
        // Rebuilds only a closed database; an open one is kept as it is.
        if (!dataBase.isOpen) {
            Logger.info(TAG, "reOpen")
            val builder = Room.databaseBuilder(
                BaseApplication.context,
                ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[0] as Class<DataBase>,
                dbFileName
            )
            mCallback?.let {
                builder.addCallback(it)
            }
            dataBase = builder.build()
        }
    }
}
