/*
 * Function object that builds a new MsCoreCloudBackupServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreCloudBackupServiceFactory : () -> MsCoreCloudBackupServiceImpl {
    override fun invoke(): MsCoreCloudBackupServiceImpl = MsCoreCloudBackupServiceImpl()
}
