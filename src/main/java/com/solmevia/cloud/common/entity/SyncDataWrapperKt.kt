/*
 * Extension that tells whether a SyncDataWrapper's operation is Operation.DELETE.
 */
@file:JvmName("SyncDataWrapperKt")

package com.solmevia.cloud.common.entity

fun SyncDataWrapper.isDeleted() = this.operation == Operation.DELETE
