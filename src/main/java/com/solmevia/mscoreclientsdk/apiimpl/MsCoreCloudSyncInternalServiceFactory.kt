/*
 * Function object that builds a new MsCoreCloudSyncInternalServiceImpl each time it is invoked.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreCloudSyncInternalServiceFactory : () -> MsCoreCloudSyncInternalServiceImpl {
    override fun invoke(): MsCoreCloudSyncInternalServiceImpl = MsCoreCloudSyncInternalServiceImpl()
}
