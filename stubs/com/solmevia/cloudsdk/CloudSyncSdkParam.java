package com.solmevia.cloudsdk;

/**
 * Stand-in for the parameters with which an app initialises it (CloudSyncSdk.initSdk), of the vendor's cloud sync SDK, the client library of the cloud sync service
 * app. The clock's code sets none of its fields.
 */
public class CloudSyncSdkParam {
}
