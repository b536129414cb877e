package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

import com.flaviofaria.kenburnsview.KenBurnsView;

/**
 * Only the overload that receives a Bitmap does anything. The other callbacks leave the view as it
 * is.
 */
class ImageLoadListener implements com.c.a.b.f.a_2 {
    final PhotoPagerAdapter adapter;
    final KenBurnsView imageView;

    ImageLoadListener(PhotoPagerAdapter photoPagerAdapter, KenBurnsView imgView) {
        adapter = photoPagerAdapter;
        imageView = imgView;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, Bitmap loadedImage) {
        // Uses the KenBurnsView given at construction, not the view argument.
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void a(String s, View view, com.c.a.b.a.b_2 failReason) {
    }

    @Override
    public void b(String s, View view) {
    }
}
