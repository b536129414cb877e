/*
 * Shows one category of wallpapers as a paged grid with native ad slots. onCreateView binds the
 * views, picks 2 or 3 columns by orientation and wires the listeners. onActivityCreated then
 * either starts the first load or restores the saved list. Each loadPage call fetches currentPage
 * through ApiClient, and LoadCallback appends the results to photoItems. buildDisplayItems derives
 * displayItems from that list, inserting an ad placeholder after each block of spanCount times
 * three pictures. Only photoItems and the page numbers are saved across recreation; displayItems
 * is rebuilt from them.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.wang.avi.AVLoadingIndicatorView;

import geeta.apps.heartswallpapersforchat.ApiClient;
import geeta.apps.heartswallpapersforchat.R;
import geeta.apps.heartswallpapersforchat.ResultListener;
import geeta.apps.heartswallpapersforchat.extra.AppUtils;
import geeta.apps.heartswallpapersforchat.model.ItemType;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import java.util.ArrayList;

public class WallpaperGridFragment extends Fragment implements NativeAdsManager.Listener, AdListener {

    /**
     * One scroller, created in onCreateView, serves every scroll-to-top tap.
     */
    public  RecyclerView.SmoothScroller scroller;

    private final int typeNormal = 1;
    private final int typeAd = 0;
    private AdChoicesView adChoicesView;
    public NativeAdsManager adManager;
    /**
     * Page number sent with the next request; LoadCallback overwrites it with the page the server
     * reports, and a refresh resets it to 0.
     */
    int currentPage;
    /**
     * Set by LoadCallback from the reported total count and kept across instance-state saves.
     */
    int pageCount;
    public ImageView scrollToTopButton;


    /**
     * Model object used in the Adapter
     */
    public ArrayList<Wallpaper> displayItems = new ArrayList<>();
    /**
     * Pictures as loaded, without ads; the source for displayItems and the list that is saved on
     * recreation.
     */
    public ArrayList<Wallpaper> photoItems = new ArrayList<>();
    public WallpaperListAdapter adapter;
    /**
     * Added to the stored list position in onResume before scrolling back.
     */
    public int scrollOffset;
    RecyclerView recyclerView;
    int totalCount;
    /**
     * Grid columns: 3 in landscape, 2 otherwise. It also sets ad spacing, one ad after every
     * spanCount times three pictures.
     */
    int spanCount;

    /**
     * Read from the ID argument in onCreate and sent with each request.
     */
    int categoryId;

    public CardView retryButton;
    public ImageView errorImage;
    public TextView errorText;

    DisplayImageOptions displayOptions;

    ImageLoader imageLoader;

    SwipeRefreshLayout swipeRefresh;

    AVLoadingIndicatorView loadingIndicator;

    /**
     * Passing the category through arguments lets the system recreate the fragment with the same
     * id.
     */
    public static WallpaperGridFragment newInstance(int categoryId) {
        WallpaperGridFragment fragment = new WallpaperGridFragment();
        Bundle args = new Bundle();
        args.putInt("ID", categoryId);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Populates the ad views of the given holder with data from a
     * {@link NativeAd}.
     *
     * @param adViewHolder the view holder for a Native Ad that's about to be
     *                     displayed.
     * @param nativeAd     the object containing the ad's assets
     */
    final void bindAd(AdViewHolder adViewHolder, NativeAd nativeAd) {

        // A null ad leaves the holder's views showing whatever they were last given.
        if (nativeAd != null) {

            adViewHolder.callToAction.setText(nativeAd.getAdCallToAction());
            adViewHolder.adTitle.setText(nativeAd.getAdvertiserName());
            adViewHolder.adBody.setText(nativeAd.getAdBodyText());

            nativeAd.getAdIcon();

            // A new AdChoicesView is built on every bind; the field keeps only the latest one.
            adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
            // A recycled row drops the view of the ad it showed before.
            adViewHolder.choicesContainer.removeAllViews();
            adViewHolder.choicesContainer.addView(adChoicesView);
            // Keeps the sponsor label drawn above its sibling views.
            adViewHolder.sponsorText.bringToFront();

            // Views that respond to clicks on the ad
            ArrayList<View> clickable = new ArrayList<>();
            clickable.add(adViewHolder.adIcon);
            clickable.add(adViewHolder.callToAction);
            clickable.add(adViewHolder.adMedia);

            // The whole ad layout is registered with the ad, and the icon, call-to-action and
            // media views are named as the clickable ones.
            nativeAd.registerViewForInteraction(adViewHolder.adLayout, adViewHolder.adMedia, adViewHolder.adIcon, clickable);

        }

    }

    /**
     * Requests one native ad; results come back to this fragment's listener methods.
     */
    private void initAds() {
        String ADS_ID = "YOUR_PLACEMENT_ID";
        int AMOUNT_OF_ADS = 1;
        adManager = new NativeAdsManager(getActivity(), ADS_ID, AMOUNT_OF_ADS);
        adManager.setListener(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        adManager.loadAds();

    }

    /**
     * Locks the activity to its current orientation before the first load, and LoadCallback lifts
     * the lock with SCREEN_ORIENTATION_USER after a successful reply. Any orientation other than
     * portrait, undefined included, locks landscape.
     */
    public void setOrientationFromConfig() {
        try {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (NullPointerException e) {
            // Reached when getActivity() is null; the load below still starts.
            e.printStackTrace();
        }

        loadPage(true);
    }

    /**
     * Gets the wallpapers using the wallpapers api and retrofit api service
     */
    public void loadPage(boolean loadAdapter) {

        // Show loading indicator before any action besides when refreshing views
        if (loadAdapter) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        // Hide error views while loading
        errorText.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        // ApiClient is shared, and each call gets a new LoadCallback that applies the result to
        // this fragment.
        ApiClient wallpaperLoader = ApiClient.getInstance();
        ResultListener<Wallpaper> serviceCallback = new LoadCallback(this);

        // Sends currentPage as it stands, so callers set it first; RefreshListener, for example,
        // resets it to 0.
        wallpaperLoader.fetchWallpapers(categoryId, currentPage, serviceCallback);
    }

    /**
     * Builds a new GridLayoutManager each time, so spanCount must already be set by onCreateView;
     * GridSpanLookup sizes each item by its view type.
     */
    public void setupLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);

        layoutManager.setSpanSizeLookup(new GridSpanLookup(this));

        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Create a list of regular objects and native ad objects to display
     */

    public void buildDisplayItems() {
        // Cleared and refilled in place, so an adapter already holding this list sees the new
        // contents.
        displayItems.clear();
        // One more than the number of ads inserted so far; the next ad goes at picture index
        // spanCount * 3 * runCount.
        int runCount = 1;
        for (int i = 0; i < photoItems.size(); i++) {
            // Each display entry is a new Wallpaper, so displayItems never shares objects with
            // photoItems.
            Parcel parcel = Parcel.obtain();
            Wallpaper item = new Wallpaper(parcel);
            parcel.recycle();


            // With spanCount 2, pictures 0 to 5 are copied. At i = 6 an ad is added and i-- makes
            // picture 6 follow it, and the next ad comes at i = 12. An ad never ends the list: 12
            // pictures get only one ad, before picture 6.
            if (i == spanCount * 3 * runCount) {
                item.type = ItemType.ADS;
                displayItems.add(item);
                runCount++;
                i--;
            } else {
                // Copies six fields one by one, so a field added to Wallpaper must also be copied
                // here to reach the grid.
                item.imageUrl = photoItems.get(i).imageUrl;
                item.hits = photoItems.get(i).hits;
                item.pageUrl = photoItems.get(i).pageUrl;
                item.type = ItemType.NORMAL;
                item.id = photoItems.get(i).id;
                item.name = photoItems.get(i).name;
                item.comment = photoItems.get(i).comment;

                displayItems.add(item);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh start locks orientation and loads; after recreation the saved pictures are shown
        // again without a request.
        if (savedInstanceState == null) {
            setOrientationFromConfig();
        } else {

            // Reads the keys onSaveInstanceState writes, and the restored list replaces the empty
            // one the field started with.
            photoItems = savedInstanceState.getParcelableArrayList("keySpecial");
            currentPage = savedInstanceState.getInt("PAGE");
            pageCount = savedInstanceState.getInt("NO_OF_PAGE");



            buildDisplayItems();

            // The recreated RecyclerView has no adapter, so a new one is built over the rebuilt
            // displayItems.
            adapter = new WallpaperListAdapter(this, displayItems);

            setupLayoutManager();

            recyclerView.setAdapter(adapter);



        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdError(AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdsLoaded() {



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, categoryId stays 0.
            this.categoryId = bundle.getInt("ID");

        }

        displayOptions = AppUtils.getLoadingOptions(getActivity());

        imageLoader = ImageLoader.getInstance();

        // The image loader is a shared singleton that PhotoPagerAdapter may also initialise, so it
        // is configured only if not done yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(AppUtils.createImageLoaderConfig(getActivity()).build());
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);


        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.avLoadData);
        // Stays hidden until loadPage(true) shows it.
        loadingIndicator.setVisibility(View.GONE);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_special);


        // Error views
        errorText = (TextView) view.findViewById(R.id.txtError);
        retryButton = (CardView) view.findViewById(R.id.btnRetry);
        errorImage = (ImageView) view.findViewById(R.id.imgError);
        scrollToTopButton = (ImageView) view.findViewById(R.id.imgTotheTop);

        // Check device orientation
        int orientation = getActivity().getResources().getConfiguration().orientation;

        // Read each time the view is created, so a rotation that recreates it switches between 2
        // and 3 columns.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        scroller = new GridScroller(this, getActivity());

        scrollToTopButton.setOnClickListener(new ScrollToTopClickListener(this));


        recyclerView.addOnScrollListener(new ScrollListener(this));


        retryButton.setOnClickListener(new RetryClickListener(this));

        // Ads are requested anew every time the view is created.
        initAds();
        return view;
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences mPrefs = getActivity().getSharedPreferences("SettingsActivity", 0);
        SharedPreferences.Editor ed = mPrefs.edit();

        // Another screen can leave backPressed and listViewPosition in these preferences. When
        // backPressed is set, the grid scrolls to the stored position plus scrollOffset; for
        // example, 10 plus 2 scrolls to 12.
        boolean backPressed = mPrefs.getBoolean("backPressed", false);

        if (backPressed) {
            recyclerView.scrollToPosition(mPrefs.getInt("listViewPosition", 0) + scrollOffset);

        }

        // Both keys are reset on every resume, so a stored position is used at most once.
        ed.putInt("listViewPosition", 0);

        ed.putBoolean("backPressed", false);

        // apply writes in the background without blocking the main thread.
        ed.apply();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The list can be saved this way because Wallpaper is Parcelable; displayItems and the
        // adapter are rebuilt from it in onActivityCreated.
        outState.putParcelableArrayList("keySpecial", photoItems);
        outState.putInt("PAGE", currentPage);
        outState.putInt("NO_OF_PAGE", pageCount);

    }
}
