package com.android.app_base.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.android.app_base.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Handles saving to and accessing data from the Preference DataStore
 */
class SkyDataStore(name: String) {

    /**
     * Accesses the Preference DataStore and receives the name of the DataStore
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = name)  // Handles storing and retrieving data from the Data Store

    val dataStore: DataStore<Preferences> = StorageContext(BaseApplication.context).dataStore // Used in functions that need to be suspended

    /**
     * Inserts data into the DataStore using suspended data stores
     */
    private suspend fun putBooleanData(key: String, value: Boolean) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[booleanPreferencesKey(key)] = value
    }

    private suspend fun putDoubleData(key: String, value: Double) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[doublePreferencesKey(key)] = value
    }

    private suspend fun putFloatData(key: String, value: Float) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[floatPreferencesKey(key)] = value
    }

    private suspend fun putIntData(key: String, value: Int) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[intPreferencesKey(key)] = value
    }

    private suspend fun putLongData(key: String, value: Long) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[longPreferencesKey(key)] = value
    }

    /**
     * The cast does not check the elements, so callers must pass a Set that holds only Strings.
     */
    private suspend fun putSetData(key: String, value: Set<*>) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[stringSetPreferencesKey(key)] = value as Set<String>
    }

    private suspend fun putStringData(key: String, value: String) = dataStore.edit { prefs -> // Inserts data into DataStore
        prefs[stringPreferencesKey(key)] = value
    }

    /**
     * Erases DataStore
     */
    fun clearData() = runBlocking { // Blocks until the DataStore has been cleared
        dataStore.edit { it.clear() }
    }

    /**
     * Retrieves data from the DataStore
     */
    fun <T> getData(key: String, defaultValue: T): T {
        var result: T? = null
        // Blocks the calling thread until the first snapshot of the DataStore has been read.
        runBlocking { // Blocks until the value has been read
            flow {
                // Keys are chosen from the runtime type of defaultValue, so it must not be null: a
                // null default gives a null key, the map then yields null, and the !! in collect
                // throws. Any Set default selects the string-set key.
                val dataKey = when (defaultValue) { // Determines which Keys can be used to return data
                    is Int -> intPreferencesKey(key)
                    is Long -> longPreferencesKey(key)
                    is String -> stringPreferencesKey(key)
                    is Boolean -> booleanPreferencesKey(key)
                    is Float -> floatPreferencesKey(key)
                    is Double -> doublePreferencesKey(key)
                    is Set<*> -> stringSetPreferencesKey(key)
                    else -> null
                } as Preferences.Key<T>?

                emit(dataStore.data
                    .map { prefs -> if (dataKey != null) prefs[dataKey] ?: defaultValue else defaultValue }
                    .first())
            }.collect { result = it!! }
        }
        // Always set by the collect above, since exactly one value is emitted and it is non-null
        // or the collect has already thrown.
        return result!!
    }

    /**
     * Inserts data into the datastore
     */
    fun <T> putData(key: String, value: T) {
        runBlocking {
            // The value's runtime type picks the key type, so reading it back with getData needs a
            // default of the same type. Types other than these seven are rejected.
            when(value) {
                is Int -> putIntData(key, value)
                is Long -> putLongData(key, value)
                is String -> putStringData(key, value)
                is Boolean -> putBooleanData(key, value)
                is Float -> putFloatData(key, value)
                is Double -> putDoubleData(key, value)
                is Set<*> -> putSetData(key, value)
                else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
            }
        }
    }

    /**
     * Removes data from the datastore
     */
    fun removeDataString(key: String) {
        // Blocks the caller until the edit has been written.
        runBlocking {
            dataStore.edit {
                it.remove(stringPreferencesKey(key))
            }
        }
    }
}
