package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class ShareImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final WallpapersActivity activity;

    ShareImageListener(WallpapersActivity activity) {
        this.activity = activity;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Insert the image into the MediaStore to get a URI for it
        String msg = "";
        // insertImage saves a copy of the bitmap into the shared image store and returns its
        // content URI as a string, which Uri.parse turns back into a URI.
        String pathOfBmp = MediaStore.Images.Media.insertImage(activity.getContentResolver(), loadedImage, msg, null);
        Uri bmpUri = Uri.parse(pathOfBmp);
        // Share Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // The generic image type lets any app that accepts images appear in the chooser.
        shareIntent.setType("image/*");
        shareIntent = Intent.createChooser(shareIntent, activity.getString(R.string.share_to));
        activity.startActivity(shareIntent);
    }

    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        geeta.apps.heartswallpapersforchat.extra.AppUtils.showToast(activity.getString(R.string.try_later));
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
