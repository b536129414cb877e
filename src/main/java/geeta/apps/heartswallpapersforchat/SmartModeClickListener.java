/*
 * Toggles smart mode from the settings screen. It stores the flag under smart_mode and mirrors it
 * in the checkbox. Turning the mode on also shows an explanation dialog whose single OK button is
 * handled by SmartModeDialogCallback.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.SharedPreferences;
import android.view.View;

class SmartModeClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    SmartModeClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = settingsActivity.prefs.edit();

        // Branches on the state before the click: a checked box means smart mode is being switched
        // off, and that path shows no dialog.
        if (settingsActivity.smartModeCheckBox.isChecked()) {

            editor.putBoolean("smart_mode", false);
            settingsActivity.smartModeCheckBox.setChecked(false);

        } else {

            editor.putBoolean("smart_mode", true);
            settingsActivity.smartModeCheckBox.setChecked(true);

            com.afollestad.materialdialogs.MaterialDialog.Builder smartModeDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(settingsActivity);
            smartModeDialog.content(R.string.smart_mode_text);
            smartModeDialog.positiveText("OK");
            smartModeDialog.onPositive(new SmartModeDialogCallback(this));
            smartModeDialog.show();
        }

        // The edit is applied after the dialog is shown, so the stored value changes whatever the
        // user then does with the dialog.
        editor.apply();
    }
}
