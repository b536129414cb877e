/*
 * Loads the three toggle states from the "SettingsActivity" preferences into their check boxes and
 * wires each row and text entry to a listener that holds this activity. The download folder is
 * chosen after a storage permission request: when request code 20 is granted the folder chooser
 * opens, and the chosen absolute path is saved as "download_location". Cache clearing runs a
 * CacheClearTask built from this activity, and deleteRecursively removes a folder tree
 * depth-first.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;

import java.io.File;

/**
 * The settings screen. Its preferences file, "SettingsActivity", is read by the other screens.
 * Each toggle listener sits on its row and flips the (not clickable) check box itself.
 */
public class SettingsActivity extends AppCompatActivity implements FolderChooserDialog.FolderCallback {

    SharedPreferences prefs;
    CheckBox brightnessCheckBox;
    CheckBox hideCheckBox;
    CheckBox smartModeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_settings));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.settings);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        prefs = getSharedPreferences("SettingsActivity", MODE_PRIVATE);

        smartModeCheckBox = (CheckBox) findViewById(R.id.checkBox_smart_mode);
        brightnessCheckBox = (CheckBox) findViewById(R.id.checkBox_brightness);
        hideCheckBox = (CheckBox) findViewById(R.id.checkBox_hide);
        // Each key defaults to false, so a fresh install shows all three boxes unchecked.
        smartModeCheckBox.setChecked(prefs.getBoolean("smart_mode", false));
        brightnessCheckBox.setChecked(prefs.getBoolean("brightness_checked", false));
        hideCheckBox.setChecked(prefs.getBoolean("hide_checked", false));

        // The listeners reach prefs and the check boxes through this activity's fields, so those
        // must be assigned above before any tap can arrive.
        findViewById(R.id.row_smart_mode).setOnClickListener(new SmartModeClickListener(this));
        findViewById(R.id.row_brightness).setOnClickListener(new BrightnessClickListener(this));
        findViewById(R.id.row_hide).setOnClickListener(new HideCheckedClickListener(this));
        findViewById(R.id.textView_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.textView_download_location).setOnClickListener(new WriteStoragePermissionClickListener(this));
        findViewById(R.id.textView_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.textView_share_app).setOnClickListener(new ShareAppClickListener(this));
    }

    void clearCache(Context context) {
        // The activity and the given context both go to the task; the clear-cache listener passes
        // the activity for both.
        new CacheClearTask(this, context).execute();
    }

    /** Deletes the folder and all it holds; a missing (null) folder leaves nothing to delete. */
    boolean deleteRecursively(File file) {
        if (file == null) {
            return true;
        }
        // listFiles returns null for a plain file or an unreadable folder, so those skip the loop
        // and go straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that fails to delete and returns false, leaving the
                // rest in place, since a folder can only be deleted once it is empty.
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /** Lets the user choose the folder that downloads are saved in. */
    void openFilePicker() {
        // show(this) hosts the dialog in this activity, which gets the result through the
        // FolderCallback methods below.
        new FolderChooserDialog.Builder(this).chooseButton(R.string.choose).show(this);
    }

    @Override
    public void onFolderSelection(@NonNull FolderChooserDialog dialog, @NonNull File folder) {
        // apply saves in the background; later reads of "download_location" see the new path.
        prefs.edit().putString("download_location", folder.getAbsolutePath()).apply();
    }

    /**
     * Closing the chooser without picking a folder keeps the earlier location.
     */
    @Override
    public void onFolderChooserDismissed(@NonNull FolderChooserDialog dialog) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 20 has to match the code used when the permission was requested; a denial, or an empty
        // result from a cancelled request, opens nothing.
        if (requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
