/*
 * Reads audio entries from MediaStore into RingtoneItem values and keeps the latest query result
 * in a shared synchronized list. getAudioList(context) queries only rows flagged as music. Its
 * cursor overload walks the rows, builds each item through getAudio(cursor), drops paths
 * containing Recorder/, and then replaces the cached list. getAudio(uri) resolves a single entry,
 * and scanAll asks the media scanner to rescan external storage for audio.
 */
package com.android.app_base.util.media

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import app.log.Logger
import app.media.MediaScanListener

import com.android.app_base.BaseApplication

import java.util.Collections

object MediaUtils {

    const val TAG = "MediaUtils"
    /**
     * Shared cache that getAudioList() hands out live; only the cursor overload replaces its
     * contents.
     */
    private val audioList = Collections.synchronizedList(mutableListOf<RingtoneItem>())
    private val MEDIA_COLUMNS = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.IS_MUSIC
    )

    @SuppressLint("Range")
    private fun getAudio(cursor: Cursor): RingtoneItem? {
        val audioId = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
        val audioTitle = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
        if (audioId < 0) return null
        if (audioTitle < 0) return null
        val id = cursor.getInt(audioId)
        val title = Uri.encode(cursor.getString(audioTitle))

        val audioPath = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
        var path = ""
        if (audioPath >= 0) {
            path = cursor.getString(audioPath)
        }

        var type = ""
        val audioTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC)
        if (audioTypeIndex >= 0 && cursor.getInt(audioTypeIndex) == 1) {
            type = RingtoneItem.TYPE_MUSIC
        }

        return RingtoneItem(
            id, title, path, type
        )
    }

    fun getAudioList(): MutableList<RingtoneItem> {
        return audioList
    }

    /**
     * Null when the query gives no cursor or no rows, and in both cases the cache keeps its
     * previous contents; use closes the cursor.
     */
    fun getAudioList(context: Context): List<RingtoneItem>? {
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MEDIA_COLUMNS,
            MediaStore.Audio.Media.IS_MUSIC + "=1", null, null
        )?.use {
            return getAudioList(it)
        }
        return null
    }

    private fun getAudioList(cursor: Cursor): List<RingtoneItem>? {
        val size = cursor.count
        if (size <= 0) return null
        val localAudioList = ArrayList<RingtoneItem>()
        cursor.moveToFirst()
        val sList = StringBuilder()
        while (!cursor.isAfterLast) {
            val audio = getAudio(cursor)
            if (audio == null) {
                continue
            }
            // Builds one log entry per row: the id, then s for a skipped Recorder/ path or a for a
            // kept one, then the first title character and a comma, so id 12 titled "Song" gives
            // "12aS,".
            sList.append(audio.id).append("")
            if (audio.path.contains("Recorder/")) {
                sList.append("s")
            } else {
                sList.append("a")
                localAudioList.add(audio)
            }
            val title = audio.title
            sList.append(if (title.isEmpty()) null else title[0]).append(",")
            cursor.moveToNext()
        }
        audioList.apply {
            clear()
            addAll(localAudioList)
        }
        Logger.debug(TAG, "getAudioList:list=$sList")
        // Returns the shared cache itself, not a copy.
        return audioList
    }


    @SuppressLint("Recycle")
    fun getAudio(uri: Uri?): RingtoneItem? {
        if (uri == null) return null
        // Any Throwable from the query or the cursor reads is logged and becomes null, and a query
        // with no rows also gives null.
        return try {
            BaseApplication.context.contentResolver.query(
                uri,
                MEDIA_COLUMNS,
                null,
                null,
                null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    null
                } else getAudio(cursor)
            }
        } catch (e: Throwable) {
            Logger.error(TAG, "getAudio:$e")
            null
        }
    }

    fun scanAll(context: Context) {
        Logger.debug(TAG, "scanAll")
        MediaScannerConnection.scanFile(
            context, arrayOf(Environment.getExternalStorageDirectory().absolutePath),
            arrayOf("audio/*"), MediaScanListener()
        )
    }

    /**
     * JvmStatic so Java can call it as a static method; it only logs the path.
     */
    @JvmStatic
    fun onScanCompleted(path: String?, uri: Uri?) {
        Logger.debug(TAG, "scanAll onScanCompleted $path")
    }
}
