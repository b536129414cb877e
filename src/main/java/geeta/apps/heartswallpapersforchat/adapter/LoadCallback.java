/*
 * Applies the outcome of one wallpaper page request to a WallpaperGridFragment. On success it
 * parses the JSON result, records the paging data and appends one Wallpaper per image to
 * photoItems. It then rebuilds displayItems with ad slots and either installs a new adapter for
 * page 0 or refreshes the existing one. On error it hides the spinner and shows the error views in
 * place of the grid if nothing has loaded yet. Both paths stop the swipe-refresh indicator.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.view.View;

import geeta.apps.heartswallpapersforchat.AppController;
import geeta.apps.heartswallpapersforchat.ResultListener;
import geeta.apps.heartswallpapersforchat.config.Constants;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;
import geeta.apps.heartswallpapersforchat.network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadCallback implements ResultListener<Wallpaper> {
    final WallpaperGridFragment fragment;

    LoadCallback(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }

    @Override
    public void onError(String response) {
        fragment.loadingIndicator.setVisibility(View.GONE);
        // Error views appear only when nothing has loaded yet, and then take the grid's place
        // (also on a refresh, which empties the list first). Items already loaded stay shown.
        if (fragment.photoItems.size() <= 0) {

            fragment.retryButton.setVisibility(View.VISIBLE);
            fragment.errorText.setVisibility(View.VISIBLE);
            fragment.errorImage.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        }

        // The text is set even when the error views stay hidden; when offline, "No internet"
        // replaces the given message.
        if (!NetworkUtils.isNetworkAvailable()) {
            fragment.errorText.setText("No internet");
        } else
            fragment.errorText.setText(response);

        if (fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);

    }

    @Override
    public void onSuccess(String response) {

        fragment.loadingIndicator.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        try {
            // Expected shape: result holding paging with page and count, plus an images array
            // whose entries have element_url, hit and id. A missing key throws JSONException,
            // which ends parsing, but the grid below is still rebuilt.
            JSONObject jsonResult = new JSONObject(response);
            JSONObject jsonObj = jsonResult.getJSONObject("result");

            // The page number comes from the server's reply and overwrites the value the request
            // was made with.
            fragment.currentPage = jsonObj.getJSONObject("paging").getInt("page");

            // On the first page the selectedIds and pendingIds collections in Constants are
            // emptied, so nothing from an earlier load carries over.
            if (fragment.currentPage == 0) {
                Constants.selectedIds.clear();
                Constants.pendingIds.clear();
            }
            fragment.totalCount = jsonObj.getJSONObject("paging").getInt("count");

            // Integer division with a fixed 30: a count of 95 gives 3, and the remainder is
            // dropped.
            fragment.pageCount = fragment.totalCount / 30;

            JSONArray images = jsonObj.getJSONArray("images");

            if (images != null && images.length() > 0) {
                // loop through data

                Wallpaper photoItem;
                for (int i = 0; i < images.length(); i++) {

                    // Each item is built on a freshly obtained empty Parcel, recycled right after
                    // the constructor; its fields are then filled from the JSON.
                    Parcel parcel = Parcel.obtain();
                    photoItem = new Wallpaper(parcel);
                    parcel.recycle();

                    JSONObject childObj = images.getJSONObject(i);
                    // Both URLs are the decoded key from AppController with a server-relative part
                    // appended directly, with no separator added.
                    String imageURL = AppController.getInstance().getDecodedKey() + childObj.getString("element_url");
                    photoItem.hits = childObj.getString("hit");

                    photoItem.pageUrl = AppController.getInstance().getDecodedKey() + "picture.php?id=" +
                            childObj.getString("id");

                    photoItem.id = childObj.getString("id");
                    photoItem.imageUrl = imageURL;

                    fragment.photoItems.add(photoItem);


                }
            }


        } catch (JSONException e) {
            // Only logged; items added before the failing entry stay in photoItems.
            e.printStackTrace();
        }

        // Runs even after a parse error, so the grid shows whatever photoItems holds.
        fragment.buildDisplayItems();

        // Create the adapter for the first page, otherwise refresh it
        if (fragment.currentPage == 0) {
            // Page 0 gets a new adapter. Later pages call notifyDataSetChanged() on the existing one, relying on
            // buildDisplayItems refilling the same displayItems object.
            fragment.adapter = new WallpaperListAdapter(fragment, fragment.displayItems);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.setupLayoutManager();
        } else {
            // notifyDataSetChanged rebinds every row, ad slots included.
            fragment.adapter.notifyDataSetChanged();
        }

        try {
            // Lifts the orientation lock set by setOrientationFromConfig. If the fragment was
            // detached before the reply, getActivity() is null and the catch absorbs the
            // exception.
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // this will turn off the refreshing icon
        if (fragment.swipeRefresh.isRefreshing())
            fragment.swipeRefresh.setRefreshing(false);
    }
}
