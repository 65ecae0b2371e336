package backup

/**
 * The listener of backup progress that an app registers with the cloud-backup SDK
 * (MsCoreCloudBackupInternalService.registerBackupProgressCallback); the SDK calls none of its members.
 */
interface BackupProgressCallback
