/*
 * Supplies the pages of the WallpapersActivity ViewPager, one per entry in activity.wallpapers.
 * Each page is inflated from the layout chosen by the "preview_options" setting. Its image is
 * displayed from the wallpaper URL and given a PagerImageClickListener. If the cached file for
 * that image has disappeared, the cache entry is removed so that the click listener downloads the
 * image again.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

//Adapter class for the WallpapersActivity class' ViewPager
class WallpaperPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    public Context context;
    private DisplayImageOptions imageOptions;
    private SharedPreferences preferences;
    private int layoutId;
    final WallpapersActivity activity;

    WallpaperPagerAdapter(WallpapersActivity activity, Context context, DisplayImageOptions imageOptions) {
        this.activity=activity;
        this.preferences = activity.getSharedPreferences("SettingsActivity", Context.MODE_PRIVATE);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageOptions = imageOptions;
        int preview_option = this.preferences.getInt("preview_options", 0);
        // A setting of 0 selects pager_item, and any other value selects pager_item_1; the choice
        // is made once, when the adapter is built.
        layoutId = (preview_option == 0)?R.layout.pager_item:R.layout.pager_item_1;
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default keeps existing pages on notifyDataSetChanged rather than
        // recreating them.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(layoutId, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.pager_imageView);
        // The listener reads activity.currentPosition when tapped, not this page's position.
        imageView.setOnClickListener(new PagerImageClickListener(this));
        // If this page's image was downloaded before, forget it when its file no longer exists
        String path = FileCache.getInstance().getPath(activity.wallpapers.get(position).imageUrl);
        // If the cached file is missing, its path is removed from FileCache, so isDownloaded turns
        // false and a tap starts a new download.
        if (path != null) {
            File file = new File(path);
            if (!file.exists())
                FileCache.getInstance().removePath(path);
        }
        activity.imageLoader.displayImage(activity.wallpapers.get(position).imageUrl, imageView, imageOptions, new PagerImageLoadListener(this));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of both pager layouts to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the right check.
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count follows activity.wallpapers, so the pager needs notifyDataSetChanged
        // after that list changes.
        return activity.wallpapers.size();
    }
}
