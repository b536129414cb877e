package geeta.apps.heartswallpapersforchat;

import android.content.pm.ActivityInfo;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class CancelDownloadCallback implements v {
    final WallpaperDownloadTask task;

    CancelDownloadCallback(WallpaperDownloadTask task) {
        this.task = task;
    }

    public void a(h dialog, c which) {
        // A cancelled AsyncTask skips onPostExecute, so rotation must be unlocked here.
        task.cancel(true);
        task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
