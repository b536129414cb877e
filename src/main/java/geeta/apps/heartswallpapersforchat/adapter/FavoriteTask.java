package geeta.apps.heartswallpapersforchat.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import geeta.apps.heartswallpapersforchat.FileCache;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

// Calls the item's URL in the background, then marks the item as favourite and bumps its count
class FavoriteTask extends AsyncTask<Void, Void, Void> {
	final PictureViewHolder holder ;

	FavoriteTask(PictureViewHolder holder) {
		this.holder =holder;
	}


	@Override
	public Void doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			// The item's pageUrl is opened as a URL. The response code is read only to make the
			// request complete, and the body is ignored.
			URL url = new URL(holder.adapter.items.get(holder.getLayoutPosition()).pageUrl);
			connection  = (HttpURLConnection) url.openConnection();
			connection.connect();
			connection.getResponseCode();
		} catch (IOException e) {
			// A failed request is caught, so onPostExecute still marks the item as favourite.
			e.printStackTrace();
		} finally{
			if(connection !=null)
			connection.disconnect();
		}
		return null;
	}


	@Override
	public void onPostExecute(Void result) {
		try {
			super.onPostExecute(result);
			
			// The item is looked up again using getLayoutPosition() as it is now, not as it was when the task
			// started.
			FileCache.getInstance().addFavorite(
					holder.adapter.items.get(holder.getLayoutPosition()).imageUrl, holder.adapter.items.get(holder.getLayoutPosition()).imageUrl);
			Wallpaper wall = holder.adapter.items.get(holder.getLayoutPosition());
			wall.hits = String.valueOf(Integer.parseInt(wall.hits) + 1);
			holder.adapter.items.set(holder.getLayoutPosition(), wall);
			
			holder.adapter.fragment.adapter.notifyItemChanged(holder.getLayoutPosition());
		} catch (Exception e) {
			// Any failure, such as a count that parseInt cannot read, is shown as a toast instead
			// of crashing.
			Toast.makeText(holder.adapter.fragment.getActivity(),
					e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
