/*
 * Moves app data in and out as a zip archive through a shared static cache that maps entry names
 * to text. getDataSize first asks each handler to fill the cache through beforeExport, and
 * exportData then writes the cache as it stands. For that reason, getDataSize must run before
 * exportData, or the export writes whatever the cache last held. importData reads every zip entry
 * into the cache and then calls afterImport on each handler so they can apply the data. The path
 * maps passed to these methods are only logged. The cache is never cleared here, so keys from
 * earlier calls stay in it.
 */
package app.transfer;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.clock.helpers.AlarmClockHelper;

import com.solmevia.clock.business.transfer.alarm.AlarmDataTransfer;
import com.solmevia.clock.business.transfer.worldclock.WorldClockDataTransfer;

public abstract class DataTransferManager
{
    /**
     * Entry name to text; the LinkedHashMap keeps insertion order, so entries are exported in the
     * order they were added.
     */
    public static final Map cache;
    public static final List handlers;

    static
    {
        Map map = Collections.synchronizedMap(new LinkedHashMap<String, String>());
        Intrinsics.checkNotNullExpressionValue(map, "synchronizedMap(mutableMapOf<String, String>())");
        cache = map;
        // beforeExport and afterImport are called on the handlers in the order of this list.
        handlers = AlarmClockHelper.listOfElements(new TransferHandler[] {
            new AlarmDataTransfer(),
            new WorldClockDataTransfer()
        });
    }

    /**
     * Each cache entry becomes one zip entry named by its key and holding its value's UTF-8 bytes.
     */
    public static void exportData(Map exportPath, FileOutputStream fOutputStream) throws IOException
    {
        Intrinsics.checkNotNullParameter(fOutputStream, "fOutputStream");
        Log.d("DataTransferManager", "onGetData: " + exportPath + ", " + fOutputStream);
        ZipOutputStream closableZipOutputStream = new ZipOutputStream(fOutputStream);
        try
        {
            for (Iterator iterator = cache.entrySet().iterator(); iterator.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                ZipEntry zipEntry = new ZipEntry((String)entry.getKey());
                // putNextEntry closes the entry before it, so one closeEntry after the loop is
                // enough.
                closableZipOutputStream.putNextEntry(zipEntry);
                String value = (String)entry.getValue();
                byte bytes[] = StringsKt.encodeToByteArray(value);
                closableZipOutputStream.write(bytes);
            }

            // With an empty cache no entry is open, so this has nothing to close and no entries
            // are written.
            closableZipOutputStream.closeEntry();
        }
        catch (Throwable e)
        {
            // On failure the original exception is rethrown once closeFinally has run on
            // the stream.
            try
            {
                throw e;
            }
            finally
            {
                AlarmClockHelper.closeFinally(closableZipOutputStream, e);
            }
        }
        AlarmClockHelper.closeFinally(closableZipOutputStream, null);
    }

    /**
     * Returns the total UTF-8 byte length of the cache values after the handlers have filled it.
     * Names and zip overhead are not counted. For example, values "ab" and "é" give 2 + 2 = 4.
     */
    public static long getDataSize(Map exportPath)
    {
        Log.d("DataTransferManager", "onGetSize: begin:" + exportPath);
        TransferHandler handler;
        // The handler call sits in the update clause, which runs after each body, so each handler
        // gets beforeExport(cache) right after it is fetched.
        for (Iterator iterator = handlers.iterator(); iterator.hasNext(); handler.beforeExport(cache))
        {
            handler = (TransferHandler)iterator.next();
        }

        long total = 0L;
        for (Iterator entryIterator = cache.entrySet().iterator(); entryIterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)entryIterator.next();
            byte bytes[] = StringsKt.encodeToByteArray((String)entry.getValue());
            total += bytes.length;
        }

        Log.d("DataTransferManager", "onGetSize:" + total + " end");
        return total;
    }

    public static void importData(Map importPath, FileInputStream fInputStream) throws IOException
    {
        Intrinsics.checkNotNullParameter(fInputStream, "fInputStream");
        int size;
        // Used only in the log line.
        size = fInputStream.available();
        Log.d("DataTransferManager", (new StringBuilder()).append("onSetData: ").append(importPath).append(",").append(size).toString());
        ZipInputStream zipInputStream = new ZipInputStream(fInputStream);
        try
        {
            ZipEntry entry;
            // Reads entries until getNextEntry returns null; an entry whose name is already a key
            // replaces that key's value.
            while ((entry = zipInputStream.getNextEntry()) != null)
            {
                String name = entry.getName();
                Intrinsics.checkNotNullExpressionValue(name, "it.name");
                // ZipInputStream.available returns at most 1, so the initial capacity is 8192 in
                // practice.
                ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, zipInputStream.available()));
                byte chunk[] = new byte[8192];
                // read returns -1 at the end of the current entry; until then, chunks of up to
                // 8192 bytes are appended.
                for (int i = zipInputStream.read(chunk); i >= 0 ; i = zipInputStream.read(chunk))
                {
                    output.write(chunk, 0, i);
                }
                byte bytes[] = output.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
                // Decoded as UTF-8, the same encoding the export writes.
                cache.put(name, new String(bytes, Charsets.UTF_8));
            }
        }
        catch (Throwable e)
        {
            try
            {
                throw e;
            }
            finally
            {
                AlarmClockHelper.closeFinally(zipInputStream, e);
            }
        }
        AlarmClockHelper.closeFinally(zipInputStream, null);
        TransferHandler handler;
        // Handlers run only after every entry is cached and the stream is closed; if reading
        // throws, afterImport is not called.
        for (Iterator iterator = handlers.iterator(); iterator.hasNext(); handler.afterImport(cache))
        {
            handler = (TransferHandler)iterator.next();
        }
    }
}
