/*
 * Deletes the internal and external cache directories on a background thread, then posts a toast
 * to the UI thread. Deletion itself is done by the settings activity's deleteRecursively.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class CacheClearTask extends AsyncTask<Void, Void, Void> {

    final SettingsActivity settingsActivity;
    final Context context;

    CacheClearTask(SettingsActivity settingsActivity, Context context) {
        this.settingsActivity = settingsActivity;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Any exception ends the task quietly, with no toast and no error shown.
        try {
            File internalImagesCacheDir = context.getCacheDir();
            File externalImagesCacheDir = context.getExternalCacheDir();

            // The toast runs only when both deletions return true; if the internal one fails, &&
            // skips the external directory.
            if (settingsActivity.deleteRecursively(internalImagesCacheDir)
                    && settingsActivity.deleteRecursively(externalImagesCacheDir)) {

                // A toast must be shown on the UI thread, so it is posted there from this worker
                // thread.
                settingsActivity.runOnUiThread(new CacheClearedToastRunnable(this));
            }
        } catch (Exception e) {
            // do nothing
        }

        return null;
    }
}
