/*
 * Feeds the DownloadsActivity grid from activity.images, a list of local file paths. Each cell
 * loads its file through the activity's image loader with the activity's size and display options.
 * A DownloadImageLoadListener puts the bitmap into the cell, and a DownloadItemClickListener opens
 * the pager at that position.
 */
package geeta.apps.heartswallpapersforchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

//Load the downloaded wallpapers into a list for the DownloadsActivity class' GridView
class DownloadsAdapter extends BaseAdapter {

    final DownloadsActivity activity;

    DownloadsAdapter(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows activity.images, so the list must be filled before this adapter is
        // set; LoadDownloadsTask sets it only after filling the list.
        return activity.images.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder;
        String url;
        // A new cell is inflated only when no recycled view is offered, and its holder is stored
        // as the tag so later calls skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(activity.layoutId, null);
            holder = new DownloadViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }
        // The stored path is turned into a file URI for the image loader.
        url = "file:///" + activity.images.get(position);
        // The favourite label is shared with this layout and is hidden for downloads.
        holder.textView.setVisibility(View.GONE);
        activity.imageLoader.loadImage(url, activity.imageSize, activity.displayOptions, new DownloadImageLoadListener(this, holder));
        holder.imageView.setOnClickListener(new DownloadItemClickListener(this, position));
        return convertView;
    }

}
