/*
 * Feeds a RecyclerView from a list of Wallpaper items whose type decides the row kind.
 * getItemViewType maps ADS to 1 and every other type to 0, and createHolder inflates the matching
 * layout. bindHolder fills picture rows from the favourites cache and the fragment's image loader,
 * and fills ad rows from the fragment's ad manager. Binding the row four from the end advances the
 * fragment's page counter and may start the next load.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

import geeta.apps.heartswallpapersforchat.FileCache;
import geeta.apps.heartswallpapersforchat.R;
import geeta.apps.heartswallpapersforchat.extra.AppUtils;
import geeta.apps.heartswallpapersforchat.model.ItemType;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import java.util.ArrayList;

/**
 * Shows one list that mixes wallpaper rows and ad rows, choosing the row kind from each item's type
 * value.
 */
class WallpaperListAdapter extends RecyclerView.Adapter {

	/**
	 * Holds only the ad bound most recently; binding another ad row unregisters it first, so at
	 * most one ad stays registered with a view.
	 */
	private NativeAd nativeAd = null;

	/**
	 * Shared with the row holders, which read and replace entries by layout position.
	 */
	ArrayList<Wallpaper> items;

	final   WallpaperGridFragment fragment;
	
	WallpaperListAdapter(WallpaperGridFragment fragment, ArrayList<Wallpaper> items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public  int getItemCount() {
		return this.items.size();
	}
	
	public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		// Type 0 gets a picture row and any other type gets an ad row. This must stay in step with
		// the codes returned by getItemViewType(int).
		if (viewType == 0) {
		  return new PictureViewHolder(this,fragment.getActivity().getLayoutInflater().inflate(R.layout.single_row_pictures, parent, false));
		 }
		  return new AdViewHolder(this,fragment.getActivity().getLayoutInflater().inflate(R.layout.single_row_ads, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((BaseViewHolder) holder, position);
	}

	/**
	 * The casts depend on each item's type being NORMAL or ADS, so that NORMAL items got a
	 * PictureViewHolder and ADS items an AdViewHolder; otherwise a ClassCastException is thrown.
	 */
	public void bindHolder(BaseViewHolder holder, int position) {
		if (items.get(position).type.equals(geeta.apps.heartswallpapersforchat.model.ItemType.NORMAL)) {
			PictureViewHolder pictureHolder = (PictureViewHolder) holder;
			
			// The heart icon is chosen by whether the item's imageUrl is stored as a favourite in
			// FileCache.
			if (FileCache.getInstance().isFavorite(items.get(position).imageUrl))
				pictureHolder.favText.setCompoundDrawablesWithIntrinsicBounds(
						android.support.v4.app.ActivityCompat.getDrawable(fragment.getActivity(),
								R.drawable.fav_x), null, null, null);
			else
				pictureHolder.favText.setCompoundDrawablesWithIntrinsicBounds(
						android.support.v4.app.ActivityCompat.getDrawable(fragment.getActivity(),
								R.drawable.no_fav_x), null, null, null);
			
			fragment.imageLoader
					.displayImage(items.get(position).imageUrl,
							pictureHolder.image,
							fragment.displayOptions);
			
			// hits is shown as stored; the favourite handlers in the row keep it in step by adding
			// or subtracting one.
			pictureHolder.favText.setText(items.get(position).hits);
			AppUtils.applyFont(pictureHolder.favText);
		} else {
			AdViewHolder adHolder = (AdViewHolder) holder;

             if(nativeAd != null){
                 nativeAd.unregisterView();
                 nativeAd =null;
             }
             // May return null; then the ad unit is hidden, but the row still keeps its place in
             // the list.
             nativeAd = fragment.adManager.nextNativeAd();
            if(nativeAd==null){
                adHolder.adLayout.setVisibility(View.GONE);
            }else {
                adHolder.adLayout.setVisibility(View.VISIBLE);
                fragment.bindAd(adHolder,nativeAd);
            }

		}
		
		// Request the next page shortly before the end of the list is reached
		if (position == items.size() - 4) {
			// With 20 items, binding position 16 increments currentPage, and the load runs only
			// while currentPage is at most pageCount and a network is connected. Each bind of that
			// position increments it again, even when no load follows.
			fragment.currentPage += 1;
			if (fragment.currentPage <= fragment.pageCount
					&& AppUtils.isNetworkAvailable())
				fragment.setOrientationFromConfig();
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Any type other than ADS counts as a picture row here.
		if (items.get(position).type.equals(ItemType.ADS))
			return 1;
		else
			return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

}
