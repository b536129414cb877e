/*
 * Flips the hide checkbox on the settings screen and saves its new state under the hide_checked
 * key.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.SharedPreferences;
import android.view.View;

class HideCheckedClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    HideCheckedClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = settingsActivity.prefs.edit();

        // Reads the box's current state and inverts it, so every click toggles both the view and
        // the stored value.
        boolean checked = !settingsActivity.hideCheckBox.isChecked();

        editor.putBoolean("hide_checked", checked);
        settingsActivity.hideCheckBox.setChecked(checked);
        editor.apply();
    }
}
