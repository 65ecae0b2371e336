/*
 * Operation codes for FileInfo.operation, plus download and upload type codes.
 */
@file:JvmName("FileInfoKt")

package com.solmevia.cloud.common.entity

const val OPERATION_ADD = 1
const val OPERATION_MODIFY = 2
const val OPERATION_DELETE = 3
const val TYPE_DOWNLOAD = 1
const val TYPE_UPLOAD = 2
