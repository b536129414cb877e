package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

//Image loading listener for the pager images, it does nothing
class PagerImageLoadListener implements com.c.a.b.f.a_2 {


    final WallpaperPagerAdapter adapter;

    PagerImageLoadListener(WallpaperPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Every callback here is empty. The adapter reference is kept but never used.
     */
    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void b(String imageUri, View view) {

    }
}
