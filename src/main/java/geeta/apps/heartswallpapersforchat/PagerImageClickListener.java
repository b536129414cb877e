package geeta.apps.heartswallpapersforchat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

//Listener that shows the previewed image in full screen, or downloads it first
class PagerImageClickListener implements View.OnClickListener {

    final WallpaperPagerAdapter adapter;

    PagerImageClickListener(WallpaperPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Open the ViewPhotoActivity if the selected image is already downloaded
        if (FileCache.getInstance().isDownloaded(adapter.activity.wallpapers.get(adapter.activity.currentPosition).imageUrl)) {
            Intent intent = new Intent(adapter.context, ViewPhotoActivity.class);
            intent.putExtra("title", adapter.activity.title);
            intent.putExtra("imageLocation", FileCache.getInstance().getPath(adapter.activity.wallpapers.get(adapter.activity.currentPosition).imageUrl));
            adapter.context.startActivity(intent);
            adapter.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            // The network check comes before the storage permission check, so an offline user is
            // never asked for permission.
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showToast(adapter.activity.getString(R.string.connect_to_internet));
                return;
            }
            if (android.support.v4.content.ContextCompat.checkSelfPermission(adapter.activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // pendingAction ACTION_VIEW and request code 100 mark this request so the download
                // can go ahead after the permission result.
                adapter.activity.pendingAction = WallpapersActivity.ACTION_VIEW;
                ActivityCompat.requestPermissions(adapter.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                // With permission already granted, the download starts at once; the task gets no
                // URL arguments.
                new WallpaperDownloadTask(adapter.activity, WallpapersActivity.ACTION_VIEW).execute();
            }

        }
    }
}
