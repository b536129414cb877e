/*
 * Receives the image loader's callbacks for the photo viewer and, once loading completes, puts the
 * decoded bitmap into the activity's image view.
 */
package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

class ViewPhotoImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ViewPhotoActivity viewPhotoActivity;

    ViewPhotoImageLoadListener(ViewPhotoActivity viewPhotoActivity) {
        this.viewPhotoActivity = viewPhotoActivity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * Start, failure and cancellation are all ignored, so the image view keeps whatever it showed
     * before.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The bitmap is set on the activity's imageView field, not on the view passed in as an
        // argument.
        viewPhotoActivity.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
