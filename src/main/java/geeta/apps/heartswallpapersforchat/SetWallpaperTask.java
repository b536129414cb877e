/*
 * Sets a local image file as the device wallpaper off the UI thread. onPreExecute shows the
 * loading indicator. doInBackground decodes the file and hands the bitmap to WallpaperManager,
 * posting a success or error toast to the UI thread. onPostExecute hides the indicator again. The
 * AsyncTask overrides only delegate to the named helper methods.
 */
package geeta.apps.heartswallpapersforchat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

class SetWallpaperTask extends AsyncTask<Void, Void, Void> {
    final WallpapersActivity activity;
    final AVLoadingIndicatorView loadingIndicator;
    final Uri imageUri;

    SetWallpaperTask(WallpapersActivity activity, AVLoadingIndicatorView loadingIndicator, Uri imageUri) {
        this.activity = activity;
        this.loadingIndicator = loadingIndicator;
        this.imageUri = imageUri;
    }

    protected Void setWallpaper(Void... params) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            // Only the URI's path is used, so the URI must name a file on local storage.
            Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());
            wallpaperManager.setBitmap(bitmap);
            activity.runOnUiThread(new ShowSuccessToast(this));
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ShowErrorToast(this));
        }
        return null;
    }

    protected void showResult(Void result) {
        // Calls AsyncTask's own onPostExecute, not this class's override, which would call back
        // into showResult without end.
        super.onPostExecute(result);
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return setWallpaper(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingIndicator.setVisibility(View.VISIBLE);
    }
}
