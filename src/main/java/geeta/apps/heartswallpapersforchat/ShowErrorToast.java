/*
 * Runnable posted to the UI thread when setting the wallpaper fails; it shows the error string as
 * a short toast.
 */
package geeta.apps.heartswallpapersforchat;

import android.widget.Toast;

class ShowErrorToast implements Runnable {
    final SetWallpaperTask task;

    ShowErrorToast(SetWallpaperTask task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), task.activity.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
    }
}
