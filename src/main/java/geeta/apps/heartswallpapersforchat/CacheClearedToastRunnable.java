/*
 * Shows the short cache-cleared toast after CacheClearTask has deleted both cache directories and
 * posted this runnable to the UI thread.
 */
package geeta.apps.heartswallpapersforchat;

import android.widget.Toast;

class CacheClearedToastRunnable implements Runnable {

    final CacheClearTask cacheClearTask;

    CacheClearedToastRunnable(CacheClearTask cacheClearTask) {
        this.cacheClearTask = cacheClearTask;
    }

    @Override
    public void run() {
        Toast.makeText(cacheClearTask.settingsActivity.getApplicationContext(), R.string.cache_cleared, Toast.LENGTH_SHORT).show();
    }
}
