package com.solmevia.cloud.common.entity.database

/**
 * An app that holds data in the cloud-sync service, as its queries list them; no caller reads a
 * field of it.
 */
class AppSyncBaseEntity
