/*
 * Handles the Cancel button of the download progress dialog by cancelling the running
 * ImageDownloadTask, which interrupts its thread, and then letting the sensor decide the screen
 * orientation again.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.pm.ActivityInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

//Listener for the download dialog's cancel button
class DownloadDialogCancelListener implements MaterialDialog.SingleButtonCallback {

    final ImageDownloadTask task;

    DownloadDialogCancelListener(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // A cancelled AsyncTask does not run onPostExecute, so finishDownload never restores the
        // orientation; that is why it is restored here.
        task.cancel(true);
        task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
