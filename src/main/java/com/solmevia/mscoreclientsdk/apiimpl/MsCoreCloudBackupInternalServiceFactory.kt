/*
 * Function object whose invoke builds a new MsCoreCloudBackupInternalServiceImpl each time it is
 * called.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreCloudBackupInternalServiceFactory  : () -> MsCoreCloudBackupInternalServiceImpl {
    override fun invoke(): MsCoreCloudBackupInternalServiceImpl = MsCoreCloudBackupInternalServiceImpl()
}
