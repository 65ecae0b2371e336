package com.solmevia.cloudsdk;

/**
 * Stand-in for the sync settings of one database table (CloudSyncSdk.addDatabaseConfig), of the vendor's cloud sync SDK, the client library of the cloud sync service
 * app. The clock's code sets none of its fields.
 */
public class CloudSyncDatabaseConfig {
}
