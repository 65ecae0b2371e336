package backup

/**
 * The cloud backup's import side (SdkParams.secondDatabase): the parameters of a restore, which
 * DataTransferManager logs; the data is written into the app's own database.
 */
class SecondaryDatabase : HashMap<String, String>()
