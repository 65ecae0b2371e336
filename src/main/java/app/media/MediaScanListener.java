/*
 * Forwards each media-scanner completion, with the scanned path and its Uri (null when the scan
 * failed), to MediaUtils.onScanCompleted.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.android.app_base.util.media.MediaUtils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        MediaUtils.onScanCompleted(str, uri);
    }
}
