/*
 * Handles the download dialog's cancel button. It cancels the task, interrupting its worker thread
 * if one is running. It then lets the activity follow the sensor again, releasing the orientation
 * lock set when the download began.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.pm.ActivityInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDownloadCallback implements MaterialDialog.SingleButtonCallback {
    final WallpaperDownloadTask task;

    CancelDownloadCallback(WallpaperDownloadTask task) {
        this.task = task;
    }

    public void onClick(MaterialDialog dialog, DialogAction which) {
        task.cancel(true);
        task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
