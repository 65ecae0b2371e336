package app.transfer;

import java.util.Map;

/**
 * Handlers read and write the shared cache, whose keys become zip entry names.
 */
public interface TransferHandler
{
    /**
     * Called with the shared cache before its size is measured for export.
     * */
    public void beforeExport(Map originInfo);
    /**
     * Called with the shared cache after all entries have been imported.
     * */
    public void afterImport(Map destinationInfo);
}
