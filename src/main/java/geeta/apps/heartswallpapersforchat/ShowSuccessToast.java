/*
 * Runnable posted to the UI thread after the wallpaper is set; it shows a short confirmation toast
 * through the application context.
 */
package geeta.apps.heartswallpapersforchat;

import android.widget.Toast;

class ShowSuccessToast implements Runnable {
    final SetWallpaperTask task;

    ShowSuccessToast(SetWallpaperTask task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), "Wallpaper is set successfully", Toast.LENGTH_SHORT).show();
    }
}
