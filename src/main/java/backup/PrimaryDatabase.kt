package backup

/**
 * The cloud backup's export side (SdkParams.firstDatabase): the parameters of a backup, which
 * DataTransferManager logs; the alarms and world clocks come from the app's own database.
 */
class PrimaryDatabase : HashMap<String, String>()
