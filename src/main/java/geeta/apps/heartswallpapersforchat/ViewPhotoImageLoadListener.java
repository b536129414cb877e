package geeta.apps.heartswallpapersforchat;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the callback that receives a bitmap acts, putting it into the activity's image view; the
 * others are left empty.
 */
class ViewPhotoImageLoadListener implements com.c.a.b.f.a_2 {

    final ViewPhotoActivity viewPhotoActivity;

    ViewPhotoImageLoadListener(ViewPhotoActivity viewPhotoActivity) {
        this.viewPhotoActivity = viewPhotoActivity;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 reason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        viewPhotoActivity.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
