package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

//Shows the loaded image in the grid item
class DownloadImageLoadListener implements com.c.a.b.f.a_2 {
    final DownloadsAdapter adapter;
    final DownloadViewHolder holder;
    DownloadImageLoadListener(DownloadsAdapter adapter,DownloadViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {

    }

    /**
     * The overload that receives a Bitmap puts it on the holder captured when the row was bound.
     * The other callbacks do nothing.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
