/*
 * Integer codes for SyncConfig.dataType and its merge, network and power strategies, plus checks
 * on dataType. The three merge sets reuse 1 for server-first and 2 for client-first.
 */
package com.solmevia.cloud.common.entity.database

const val TYPE_FILE = 1
const val TYPE_DATABASE = 2
const val TYPE_PAIR = 3

const val DATA_BASE_MERGE_STRATEGY_CLIENT_FIRST = 2
const val DATA_BASE_MERGE_STRATEGY_SERVER_FIRST = 1
const val DATA_BASE_MERGE_STRATEGY_APP = 3

const val FILE_MERGE_STRATEGY_CLIENT_FIRST = 2
const val FILE_MERGE_STRATEGY_SERVER_FIRST = 1
const val FILE_MERGE_STRATEGY_APP = 3
/**
 * Only file syncing has a fourth strategy.
 */
const val FILE_MERGE_STRATEGY_CREATE_NEW_FILE = 4

const val KEY_VALUE_MERGE_STRATEGY_CLIENT_FIRST = 2
const val KEY_VALUE_MERGE_STRATEGY_SERVER_FIRST = 1

const val NETWORK_CONDITION_NORMAL = 0
const val NETWORK_CONDITION_ONLY_WIFI = 1

const val POWER_CONDITION_LOW_POWER_SYNC = 0
const val POWER_CONDITION_LOW_POWER_NOT_SYNC = 1

/**
 * 数据类型为数据库
 */
fun SyncConfig.isDatabaseType() = dataType == TYPE_DATABASE

fun SyncConfig.isKeyValueType() = dataType == TYPE_PAIR
/**
 * 数据类型为文件
 */
fun SyncConfig.isFileType() = dataType == TYPE_FILE
