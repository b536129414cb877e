/*
 * Handles the rating prompt's postpone button: it stores later under the rated key through the
 * given editor, writes it asynchronously with apply, then cancels the dialog.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RateLaterCallback implements MaterialDialog.SingleButtonCallback {
    final WallpapersActivity activity;
    final SharedPreferences.Editor editor;

    RateLaterCallback(WallpapersActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    /* Postpone the rating prompt */
    public void onClick(MaterialDialog dialog, DialogAction which) {
        editor.putString("rated", "later");
        editor.apply();
        dialog.cancel();
    }
}
