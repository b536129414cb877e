/*
 * Builds the downloads list for DownloadsActivity. In the background it removes cached paths whose
 * files no longer exist, then appends the remaining paths in reverse order to activity.images.
 * Back on the UI thread it hides the loading spinner, sets a DownloadsAdapter on the grid and
 * shows the empty message when no images remain.
 */
package geeta.apps.heartswallpapersforchat;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

import java.io.File;
import java.util.ArrayList;

//This task removes the downloads whose files no longer exist from the cache and loads the rest,
// newest first, for the DownloadsAdapter class
class LoadDownloadsTask extends AsyncTask<String, Object, String> {

    AVLoadingIndicatorView loadingIndicator;
    final DownloadsActivity activity;


    /**
     * The spinner is looked up here, so the task must be made after the activity has set its
     * content view.
     */
    LoadDownloadsTask(DownloadsActivity activity){
        this.activity=activity;
        loadingIndicator = (AVLoadingIndicatorView) activity.findViewById(R.id.av_loading_downloads);
    }

    public String loadDownloads(String...params){
        ArrayList<String> deleteList = FileCache.getInstance().getAllPaths();
        int size1 = deleteList.size();
        // A cached path whose file has been deleted from storage is dropped from FileCache, so
        // neither the grid nor the pager sees it again.
        for (int i = 0; i < size1; i++) {
            File file = new File(deleteList.get(i));
            if(!file.exists())
                FileCache.getInstance().removePath(deleteList.get(i));
        }
        deleteList.clear();
        ArrayList<String> images_before = FileCache.getInstance().getAllPaths();
        int size = images_before.size();
        // The loop walks backwards, so the last path FileCache returns becomes the first grid
        // item.
        for (int i=size-1; i>=0; i--){
            // Paths are appended to activity.images, which this task does not clear first.
            activity.images.add(images_before.get(i));
        }
        images_before.clear();
        return null;
    }

    public void showDownloads(String result){
        super.onPostExecute(result);
        loadingIndicator.setVisibility(View.GONE);
        // The adapter is set only after the background fill has finished, so its getCount sees the
        // full list.
        activity.gridView.setAdapter(new DownloadsAdapter(activity));
        // When no paths remain, the grid stays empty and textView4 is shown in the app font.
        if (activity.images.isEmpty()) {
            TextView textView = (TextView) activity.findViewById(R.id.textView4);
            textView.setTypeface(AppUtils.getFont());
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String doInBackground(String... sUrl) {
        return loadDownloads(sUrl);
    }

    @Override
    public void onPostExecute(String result) {
        showDownloads(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingIndicator.setVisibility(View.VISIBLE);
    }

}
