/*
 * Keeps one favourites grid cell's image and label views, found once at inflation and reused
 * through the view's tag.
 */
package geeta.apps.heartswallpapersforchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
    ImageView imageView;
    TextView textView;
    final FavoritesAdapter adapter;

    FavoriteViewHolder(FavoritesAdapter adapter, View view) {
        this.adapter = adapter;
        imageView = (ImageView) view.findViewById(R.id.imageView2);
        textView = (TextView) view.findViewById(R.id.text_fav);
    }
}
