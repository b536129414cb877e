/*
 * Receives the media scanner's completion for a saved wallpaper; the callback ignores the path and
 * URI and does nothing.
 */
package geeta.apps.heartswallpapersforchat;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final WallpaperDownloadTask task;

    MediaScanListener(WallpaperDownloadTask task) {
        this.task = task;
    }

    public void onScanCompleted(String path, Uri uri) {
    }
}
