/*
 * Feeds the FavoritesActivity grid from activity.favoriteIds, a list of image URLs. Before each
 * cell is shown, the URL's size suffix is rewritten by thumbnailMode, then displayImage fills the
 * cell. A tap opens the wallpaper pager through FavoriteItemClickListener.
 */
package geeta.apps.heartswallpapersforchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

//Load favorite wallpapers into a list for the GridView in FavoritesActivity class
class FavoritesAdapter extends BaseAdapter {

    final FavoritesActivity activity;


    FavoritesAdapter(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.favoriteIds.size();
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
        String URL;
        FavoriteViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_row_pictures, null);
            holder = new FavoriteViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        String size;
        // Mode 0 keeps "_n", mode 1 drops it and any other mode uses "_z". For example, "a_n.jpg"
        // becomes "a.jpg" in mode 1 and "a_z.jpg" in mode 2.
        if (activity.thumbnailMode == 0) {
            size = "_n";
        } else if (activity.thumbnailMode == 1) {
            size = "";
        } else {
            size = "_z";
        }
        // String.replace changes every "_n" in the URL, not only the suffix.
        URL = (activity.favoriteIds.get(position).replace("_n", size));
        holder.textView.setVisibility(View.GONE);
        activity.imageLoader.displayImage(URL, holder.imageView, activity.displayOptions);

        // A new listener is made on each bind, so a recycled cell always opens its current
        // position.
        holder.imageView.setOnClickListener(new FavoriteItemClickListener(this, position));
        return convertView;
    }

}
