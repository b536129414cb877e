/*
 * Opens WallpapersActivity at the tapped favourite. It passes the position, the current action bar
 * title and the whole favorites list so that the pager pages through favourites only.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.view.View;

//Clicking the wallpaper will take the user to the WallpapersActivity class
class FavoriteItemClickListener implements View.OnClickListener {

    final FavoritesAdapter adapter;
    final int position;

    FavoriteItemClickListener(FavoritesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), WallpapersActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("title", adapter.activity.getSupportActionBar().getTitle());
        // The list goes in as parcelables, so the pager receives its own copy of the favourites,
        // and the position indexes that copy.
        intent.putParcelableArrayListExtra("arrayList", adapter.activity.favorites);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
