/*
 * Opens the settings screen's file picker, but first requests the write-storage permission if it
 * has not been granted.
 */
package geeta.apps.heartswallpapersforchat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

class WriteStoragePermissionClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    WriteStoragePermissionClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {

        // When the permission is missing, this click only requests it; the listener does not open
        // the picker in this branch.
        if (ContextCompat.checkSelfPermission(settingsActivity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(settingsActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
        } else {

            settingsActivity.openFilePicker();
        }
    }
}
