/*
 * Forwards a click to the settings activity's clearCache method and passes the activity itself as
 * the argument.
 */
package geeta.apps.heartswallpapersforchat;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    ClearCacheClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        settingsActivity.clearCache(settingsActivity);
    }
}
