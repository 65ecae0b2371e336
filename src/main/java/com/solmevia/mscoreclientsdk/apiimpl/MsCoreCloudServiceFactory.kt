/*
 * Initializer for MsCoreCloudServiceImpl.instance; every invoke builds a new instance.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreCloudServiceFactory : () -> MsCoreCloudServiceImpl {
    override fun invoke(): MsCoreCloudServiceImpl = MsCoreCloudServiceImpl()
}
