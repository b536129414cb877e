/*
 * Handles the rating prompt's accept button: it opens the app's store listing through a chooser,
 * then records yes under the rated key through the shared editor. This callback does not close the
 * dialog itself.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RateNowCallback implements MaterialDialog.SingleButtonCallback {
    final WallpapersActivity activity;
    final SharedPreferences.Editor editor;

    RateNowCallback(WallpapersActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    /* Open the app's Play Store page so the user can rate it */
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme URI takes the application's package name as its id, so it always
        // points at the installed package's own listing.
        intent.setData(Uri.parse("market://details?id=" + activity.getApplication().getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.launch_playstore)));
        editor.putString("rated", "yes");
        editor.apply();
    }
}
