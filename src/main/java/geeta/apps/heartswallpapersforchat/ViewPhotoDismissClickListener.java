/*
 * Closes the photo viewer on a dismiss click, through the same close method that the back listener
 * calls.
 */
package geeta.apps.heartswallpapersforchat;

import android.view.View;

class ViewPhotoDismissClickListener implements View.OnClickListener {

    final ViewPhotoActivity viewPhotoActivity;

    ViewPhotoDismissClickListener(ViewPhotoActivity viewPhotoActivity) {
        this.viewPhotoActivity = viewPhotoActivity;
    }

    @Override
    public void onClick(View v) {
        viewPhotoActivity.close();
    }
}
