/*
 * Opens PagerPhotoActivity for the tapped downloaded image and slides it in from the left, passing
 * the grid position as the "position" extra.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.view.View;

//Clicking the image will take the user to the PagerPhotoActivity class
class DownloadItemClickListener implements View.OnClickListener {
    final DownloadsAdapter adapter;
    final int position;

    DownloadItemClickListener(DownloadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PagerPhotoActivity.class);
        // The position indexes activity.images, which LoadDownloadsTask fills newest first.
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
