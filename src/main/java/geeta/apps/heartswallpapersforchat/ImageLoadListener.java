/*
 * Receives image-loader callbacks for one pager page and, once the bitmap has loaded, puts it into
 * the KenBurnsView given at construction. The start, failure and cancel callbacks do nothing, so a
 * failed or cancelled load leaves that view without an image.
 */
package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

import com.flaviofaria.kenburnsview.KenBurnsView;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final PhotoPagerAdapter adapter;
    /**
     * Bound once per page, so each listener only ever fills the view of the page that started its
     * load.
     */
    final KenBurnsView imageView;

    ImageLoadListener(PhotoPagerAdapter photoPagerAdapter, KenBurnsView imgView) {
        adapter = photoPagerAdapter;
        imageView = imgView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
