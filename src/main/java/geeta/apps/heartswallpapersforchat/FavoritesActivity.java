/*
 * Lists favourite wallpapers in a grid through FavoritesAdapter. onCreate and onResume both
 * rebuild the data: they read favourite and pending ids from FileCache, copy them into the static
 * lists in Constants, and build one Wallpaper per favourite by pairing the two lists by index.
 * When FileCache has no favourites, a message is shown instead, and onResume also restores the
 * grid position saved by the pager screen.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import geeta.apps.heartswallpapersforchat.config.Constants;
import geeta.apps.heartswallpapersforchat.extra.AppUtils;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import java.util.ArrayList;

public class FavoritesActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Built in a field initialiser, before onCreate; it is bound to the grid only once gridView
     * exists.
     */
    private FavoritesAdapter adapter = new FavoritesAdapter(this);
    ArrayList<String> favoriteIds;
    ArrayList<Wallpaper> favorites = new ArrayList<>();
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    int thumbnailMode;

    private void showEmptyMessage() {
        TextView textView = (TextView) findViewById(R.id.textView_favorites);
        textView.setVisibility(View.VISIBLE);
        textView.setTypeface(AppUtils.getFont());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_favorites);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.favorites);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        displayOptions = AppUtils.getLoadingOptions(this);
        imageLoader = ImageLoader.getInstance();

        if (!imageLoader.isInited()) {
            imageLoader.init(AppUtils.createImageLoaderConfig(this).build());
        }
        // The shared static lists are emptied first so that ids from an earlier visit are not
        // appended twice.
        Constants.selectedIds.clear();
        Constants.pendingIds.clear();
        favoriteIds = FileCache.getInstance().getFavoriteIds();
        ArrayList<String> pendingIds = FileCache.getInstance().getPendingIds();
        // Favourite ids go into Constants.pendingIds and FileCache pending ids go into
        // Constants.selectedIds. The loop reads both at the same index, so the pending list needs
        // at least as many entries as there are favourites.
        Constants.pendingIds.addAll(favoriteIds);
        Constants.selectedIds.addAll(pendingIds);

        for(int i=0; i< favoriteIds.size(); i++){
            // Each Wallpaper is created from a freshly obtained, empty Parcel that is recycled at
            // once; its fields are then set directly.
            Parcel parcel = Parcel.obtain();
            Wallpaper wallpaper = new Wallpaper(parcel);
            parcel.recycle();
            wallpaper.imageUrl = (Constants.pendingIds.get(i));
            wallpaper.pendingId = (Constants.selectedIds.get(i));
            favorites.add(wallpaper);
        }
        if (FileCache.getInstance().getFavoriteIds().isEmpty()) {
            showEmptyMessage();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("SettingsActivity", 0);
        // thumbnailMode defaults to 1 when the setting was never stored.
        thumbnailMode = sharedPreferences.getInt("thumbnail", 1);
        gridView = (GridView) findViewById(R.id.gridView_favorites);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.invalidate();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning true for every item skips the superclass handling.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        favoriteIds.clear();
        // With no favourites, favorites and the static lists keep their previous contents, and
        // only the empty message is shown.
        if (!FileCache.getInstance().getFavoriteIds().isEmpty()) {
            favoriteIds = FileCache.getInstance().getFavoriteIds();
            ArrayList<String> pendingIds = FileCache.getInstance().getPendingIds();
            Constants.selectedIds.clear();
            Constants.pendingIds.clear();
            Constants.pendingIds.addAll(favoriteIds);
            Constants.selectedIds.addAll(pendingIds);
            favorites.clear();
            for(int i=0; i< favoriteIds.size(); i++){
                Parcel parcel = Parcel.obtain();
                Wallpaper wallpaper = new Wallpaper(parcel);
                parcel.recycle();
                wallpaper.imageUrl = (Constants.pendingIds.get(i));
                wallpaper.pendingId = (Constants.selectedIds.get(i));
                favorites.add(wallpaper);
            }
        } else {
            showEmptyMessage();
        }
        gridView.invalidate();
        // Setting the adapter again and notifying makes the grid rebind to the rebuilt favorites.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        SharedPreferences settings = getSharedPreferences("SettingsActivity", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Same restore-and-reset of the saved grid position as in DownloadsActivity.
        if (settings.getBoolean("backPressed", false)) {
            gridView.setSelection(settings.getInt("listViewPosition", 0));
        }
        editor.putInt("listViewPosition", 0);
        editor.putBoolean("backPressed", false);
        editor.apply();

    }
}
