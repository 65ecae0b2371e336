/*
 * Wraps a context so that getApplicationContext returns the wrapper itself.
 */
package com.android.app_base.dataStore

import android.content.Context
import android.content.ContextWrapper

class StorageContext(base: Context) : ContextWrapper(base) {
    override fun getApplicationContext(): Context {
        return this
    }
}
