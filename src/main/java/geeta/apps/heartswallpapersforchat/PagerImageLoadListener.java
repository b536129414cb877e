/*
 * Listens to the pager's image loads and does nothing on any event. displayImage already places
 * the bitmap in the view, and loading failures or cancels leave the page unchanged.
 */
package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

//Image loading listener for the pager images, it does nothing
class PagerImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {


    final WallpaperPagerAdapter adapter;

    PagerImageLoadListener(WallpaperPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
