package com.solmevia.cloudsdk;

/**
 * Stand-in for the network strategy of a synced table (CloudSyncSdk.modifyNetworkStrategy), of the vendor's cloud sync SDK, the client library of the cloud sync service
 * app. The clock's code sets none of its fields.
 */
public class NetWorkStrategy {
}
