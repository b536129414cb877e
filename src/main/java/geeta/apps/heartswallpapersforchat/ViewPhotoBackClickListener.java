/*
 * Closes the photo viewer when its back control is clicked, by calling the activity's close
 * method.
 */
package geeta.apps.heartswallpapersforchat;

import android.view.View;

class ViewPhotoBackClickListener implements View.OnClickListener {

    final ViewPhotoActivity viewPhotoActivity;

    ViewPhotoBackClickListener(ViewPhotoActivity viewPhotoActivity) {
        this.viewPhotoActivity = viewPhotoActivity;
    }

    @Override
    public void onClick(View v) {
        viewPhotoActivity.close();
    }
}
