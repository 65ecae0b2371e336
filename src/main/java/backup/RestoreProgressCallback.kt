package backup

/**
 * The listener of restore progress that an app registers with the cloud-backup SDK
 * (MsCoreCloudBackupInternalService.registerRestoreProgressCallback); the SDK calls none of its members.
 */
interface RestoreProgressCallback
