/*
 * Puts a bitmap loaded by the image loader into one downloads grid cell. Only a completed load
 * changes the cell; a start, a failure or a cancel leaves the image view as it was.
 */
package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

//Shows the loaded image in the grid item
class DownloadImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final DownloadsAdapter adapter;
    final DownloadViewHolder holder;
    DownloadImageLoadListener(DownloadsAdapter adapter,DownloadViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // DownloadsAdapter calls loadImage, not displayImage, so this line is the only place the
        // bitmap reaches the view.
        holder.imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
