/*
 * Names the int codes for CloudSyncEnvironment's network, power and storage fields, and adds
 * checks on them. Each field uses 0 for ready.
 */
@file:JvmName("CloudSyncEnvironmentKt")

package com.solmevia.cloud.common.entity

const val STATUS_NET_READY = 0
const val STATUS_NO_NET = 1
const val STATUS_NO_WLAN = 2
const val STATUS_NET_ERROR = 3

const val STATUS_POWER_READY = 0
const val STATUS_LOW_POWER = 1
const val STATUS_TEMPERATURE_TOO_HIGH = 2

const val STATUS_STORAGE_READY = 0
const val STATUS_LOW_LOCAL_STORAGE = 1
const val STATUS_LOW_CLOUD_STORAGE = 2
const val STATUS_APP_IN_BACKGROUND = 3

const val STATUS_LOGIN_ERROR = 31

/**
 * All three fields must be 0, so any nonzero network, power or storage code blocks file sync.
 */
fun CloudSyncEnvironment.isFileSyncAllowed(): Boolean {
    return network == 0 && power == 0 && storage == 0
}

/**
 * 2 is the storage code STATUS_LOW_CLOUD_STORAGE.
 */
fun CloudSyncEnvironment.isLowCloudStorage(): Boolean {
    return storage == 2
}

// True while power or network is in a temporary failure state (1 or 2)
val CloudSyncEnvironment.needRecover: Boolean
    get() = (power in 1..2) || (network in 1..2)
