package geeta.apps.heartswallpapersforchat.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import geeta.apps.heartswallpapersforchat.FileCache;
import geeta.apps.heartswallpapersforchat.R;
import geeta.apps.heartswallpapersforchat.WallpapersActivity;
import geeta.apps.heartswallpapersforchat.extra.AppUtils;
import geeta.apps.heartswallpapersforchat.model.ItemType;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

class PictureViewHolder extends BaseViewHolder  implements View.OnClickListener{
	
	ImageView image;
	TextView favText;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageView2:
			// Count the ad rows up to this one so the position matches the picture-only list
			int c = 0;
			// Inclusive loop: ADS items from index 0 through getLayoutPosition() are counted. For example, with
			// getLayoutPosition() = 5 and one ad among items 0 to 5, c = 1 and the extra position is 4.
			for(int i =0;i<=getLayoutPosition();i++ ){
				if(adapter.items.get(i).type.equals(ItemType.ADS)){
					c++;
				}
			}
			
			adapter.fragment.scrollOffset = c;
			
			final Intent intent = new Intent(adapter.fragment.getActivity(), WallpapersActivity.class);
			// The index is given relative to photoItems, which holds pictures only.
			intent.putExtra("position", getLayoutPosition()-c);
			intent.putParcelableArrayListExtra("arrayList", adapter.fragment.photoItems);
			intent.putExtra("title", "Special");
			if(AppUtils.isNetworkAvailable())
				adapter.fragment.startActivity(intent);
			else
				AppUtils.showToast(adapter.fragment.getString(R.string.connect_to_internet));
			adapter.fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			break;
		case R.id.text_fav:
			Wallpaper wall;
			// Removing a favourite is done at once. Adding one goes through FavoriteTask and only
			// takes effect after its request ends.
			if(FileCache.getInstance().isFavorite(
					adapter.items.get(getLayoutPosition())
					.imageUrl)){
				FileCache.getInstance()
				.removeFavorite(
						adapter.items.get(getLayoutPosition())
						.imageUrl);
				wall = adapter.items.get(getLayoutPosition());
				// The count in hits must be a decimal integer string, or parseInt throws here, where
				// nothing catches it.
				wall.hits = String
						.valueOf(Integer.parseInt(
								wall.hits) - 1);
				adapter.items.set(getLayoutPosition(), wall);
				adapter.fragment.adapter.notifyItemChanged(getLayoutPosition());
			}else{
				new FavoriteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
			}
			
			break;
		}
	}
	
	
	PictureViewHolder (WallpaperListAdapter adapter, View itemView) {
		super(adapter,itemView);
		image = (ImageView) itemView.findViewById(R.id.imageView2);
		favText = (TextView) itemView.findViewById(R.id.text_fav);
		
		image.setOnClickListener(this);
		favText.setOnClickListener(this);
	}
	

	

}
