/*
 * Checks the settings screen. Each checkbox row flips its box and a boolean preference together,
 * and the value survives into a new activity. Clear cache empties the internal and external cache
 * folders. The folder picker stores its choice, and the next download lands in that folder. A
 * refused permission opens no picker, and the feedback and share rows start choosers.
 */
package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings screen. */
public class SettingsTest extends AppTestCase {

    private static SettingsActivity settings() {
        // Builds a fresh SettingsActivity through the full lifecycle, so its boxes are read back
        // from the stored preferences.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void smartModeOnStoresItAndExplainsItOffStoresItQuietly() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.row_smart_mode).performClick();
        assertTrue(activity.smartModeCheckBox.isChecked());
        assertTrue(activity.prefs.getBoolean("smart_mode", false));
        Dialog explanation = ShadowDialog.getLatestDialog();
        // Turning smart mode on shows a dialog whose body is the smart_mode_text string.
        assertEquals(activity.getString(R.string.smart_mode_text), ((MaterialDialog) explanation).getContentView().getText().toString());

        activity.findViewById(R.id.row_smart_mode).performClick();
        assertFalse(activity.smartModeCheckBox.isChecked());
        assertFalse(activity.prefs.getBoolean("smart_mode", true));
        // Turning it off must open no other dialog, so the latest dialog is still the explanation.
        assertSame(explanation, ShadowDialog.getLatestDialog());
        // A new activity must read the stored false back into its box.
        assertFalse(settings().smartModeCheckBox.isChecked());
    }

    @Test
    public void rowsFlipTheirBoxAndKeyTogether() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.row_brightness).performClick();
        activity.findViewById(R.id.row_hide).performClick();
        // Two clicks on the hide row return it to off, while one click leaves brightness on.
        activity.findViewById(R.id.row_hide).performClick();
        assertTrue(activity.brightnessCheckBox.isChecked());
        assertTrue(activity.prefs.getBoolean("brightness_checked", false));
        assertFalse(activity.hideCheckBox.isChecked());
        assertFalse(activity.prefs.getBoolean("hide_checked", true));
        assertTrue(settings().brightnessCheckBox.isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        SettingsActivity activity = settings();
        // One file sits in a subfolder of the internal cache and one in the external cache, so the
        // clear has to reach into subfolders and cover both cache roots.
        File cached = new File(activity.getCacheDir(), "uil-images/picture");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        new File(activity.getExternalCacheDir(), "picture").createNewFile();
        activity.findViewById(R.id.textView_clear_cache).performClick();
        // The clear finishes later than the click, so the test waits for the cache_cleared toast
        // before checking the files.
        waitFor(() -> activity.getString(R.string.cache_cleared).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertFalse(new File(activity.getExternalCacheDir(), "picture").exists());
        // deleteRecursively is expected to treat null as nothing to delete and to report success.
        assertTrue(activity.deleteRecursively(null));
    }

    @Test
    public void chosenFolderIsStoredAndTheNextDownloadLandsThere() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsActivity activity = settings();
        activity.findViewById(R.id.textView_download_location).performClick();
        // Idling the main looper lets the chooser fragment's transaction finish, so it is the
        // first fragment listed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FolderChooserDialog chooser = (FolderChooserDialog) activity.getSupportFragmentManager().getFragments().get(0);
        ((MaterialDialog) chooser.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String folder = activity.prefs.getString("download_location", null);
        assertTrue(new File(folder).isDirectory());

        // A preview of the single picture from pictures(), opened at position 0. The storage
        // permissions are already granted, so the tap downloads at once.
        WallpapersActivity preview = Robolectric.buildActivity(WallpapersActivity.class, new Intent()
                .putExtra("position", 0)
                .putExtra("title", "Special")
                .putParcelableArrayListExtra("arrayList", pictures())).setup().get();
        preview.findViewById(R.id.pager_imageView).performClick();
        waitFor(() -> FileCache.getInstance().getAllPaths().size() == 1);
        // The recorded path's parent must be the chosen folder.
        assertEquals(folder, new File(FileCache.getInstance().getAllPaths().get(0)).getParent());
    }

    /**
     * Builds a list holding one Wallpaper with only imageUrl set, enough for the preview to
     * download it.
     */
    private static java.util.ArrayList<geeta.apps.heartswallpapersforchat.model.Wallpaper> pictures() {
        geeta.apps.heartswallpapersforchat.model.Wallpaper picture = new geeta.apps.heartswallpapersforchat.model.Wallpaper(android.os.Parcel.obtain());
        picture.imageUrl = "http://127.0.0.1:8089/pictures/2/1.png";
        java.util.ArrayList<geeta.apps.heartswallpapersforchat.model.Wallpaper> list = new java.util.ArrayList<>();
        list.add(picture);
        return list;
    }

    @Test
    public void refusedPermissionOpensNoPicker() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.textView_download_location).performClick();
        // Without a grant, the download-location row asks for permission with request code 20.
        assertEquals(20, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Denying it must leave no fragment attached and no folder stored.
        activity.onRequestPermissionsResult(20, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(activity.prefs.getString("download_location", null));
    }

    @Test
    public void feedbackAndShareStartTheirChoosers() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.textView_feedback).performClick();
        // Feedback starts a chooser whose inner intent is a message/rfc822 email addressed first
        // to the my_email string.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(activity.getString(R.string.my_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        activity.findViewById(R.id.textView_share_app).performClick();
        // Sharing the app starts a chooser titled with recommend_to, whose inner text must contain
        // the app's share link.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.recommend_to), share.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));
    }
}
