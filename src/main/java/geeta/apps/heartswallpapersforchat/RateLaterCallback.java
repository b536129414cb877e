package geeta.apps.heartswallpapersforchat;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class RateLaterCallback implements v {
    final WallpapersActivity activity;
    final SharedPreferences.Editor editor;

    RateLaterCallback(WallpapersActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    /* Postpone the rating prompt */
    public void a(h dialog, c which) {
        // Stores "later" rather than "yes", so the choice stays distinguishable, then closes the
        // dialog.
        editor.putString("rated", "later");
        editor.apply();
        dialog.cancel();
    }
}
