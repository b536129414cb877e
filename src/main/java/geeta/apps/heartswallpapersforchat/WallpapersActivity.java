/*
 * Takes the wallpaper list, start index and title from its intent and shows the pictures in a
 * pager; currentPosition starts at the intent's "position" and is the index the menu acts on.
 * Setting a wallpaper uses the file FileCache already has, otherwise checks the network and
 * storage permission and runs WallpaperDownloadTask, which calls back into showDownloadedWallpaper
 * with the saved path. pendingAction carries the action across the permission request so the
 * download resumes with it once request 100 is granted. After each successful download the rate
 * dialog is offered until "rated" is "yes", and back saves the index for the grid.
 */
package geeta.apps.heartswallpapersforchat;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import geeta.apps.heartswallpapersforchat.extra.AnimationValues;
import geeta.apps.heartswallpapersforchat.extra.AppUtils;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import java.io.File;
import java.util.ArrayList;

/**
 * Previews the pictures of a category (or the favourites) in a pager. Tapping a picture downloads
 * it and shows the file; the menu sets it as the wallpaper or shares it.
 */
public class WallpapersActivity extends AppCompatActivity {

    /** Action codes handed to WallpaperDownloadTask: what to do once the file is saved. */
    static final int ACTION_VIEW = 2;
    /**
     * showDownloadedWallpaper compares only against these two codes; any other code just records
     * the file.
     */
    static final int ACTION_SET_WALLPAPER = 3;

    ArrayList<Wallpaper> wallpapers;
    int currentPosition;
    String title;
    /**
     * Set just before asking for storage permission and read when the grant arrives.
     */
    int pendingAction;
    ImageLoader imageLoader;
    InterstitialAd interstitialAd;
    View overlay;
    private AVLoadingIndicatorView loadingIndicator;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);
        // The list is rebuilt from Wallpaper parcels; "position" defaults to 0 when absent.
        wallpapers = getIntent().getParcelableArrayListExtra("arrayList");
        currentPosition = getIntent().getIntExtra("position", 0);
        // String.valueOf turns a missing title into the text "null" rather than null.
        title = String.valueOf(getIntent().getCharSequenceExtra("title"));
        // The same file the settings screen writes; here it also holds "rated" and the position
        // the grid returns to.
        preferences = getSharedPreferences("SettingsActivity", MODE_PRIVATE);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_wallpapers));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.av_loading_wallpapers);
        overlay = findViewById(R.id.overlay);

        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(AppUtils.createImageLoaderConfig(this).build());
        }
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager_wallpapers);
        pager.setAdapter(new WallpaperPagerAdapter(this, this, AppUtils.getLoadingOptions(this)));
        // The adapter is set first because the pager can only move to a page its adapter provides.
        pager.setCurrentItem(currentPosition);
        pager.addOnPageChangeListener(new PageChangeListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new InterstitialReloader(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        showHint();
    }

    /** Slides the tap hint in, then fades it out. */
    private void showHint() {
        ObjectAnimator slideIn = ObjectAnimator.ofPropertyValuesHolder(overlay, AnimationValues.ofTranslationY(200f, 0f));
        slideIn.addListener(new ResetTranslationListener(this, overlay));
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlay, "alpha", 1f, 0f);
        // playSequentially starts the fade after the slide ends, and the delay keeps the hint
        // fully visible for 2 s before it fades.
        fadeOut.setStartDelay(2000);
        fadeOut.addListener(new HideOnAnimationEndListener(this));
        AnimatorSet hint = new AnimatorSet();
        hint.playSequentially(slideIn, fadeOut);
        hint.start();
    }

    /**
     * Called when WallpaperDownloadTask has finished: records the file, then acts on the action
     * code. A download that left no picture behind is dropped.
     */
    void showDownloadedWallpaper(String path, int position, int action) {
        // A null path and an empty file both count as a failed download; the empty file is deleted
        // so it is not later taken as a saved picture.
        File file = path == null ? null : new File(path);
        if (file == null || file.length() == 0) {
            if (file != null) {
                file.delete();
            }
            AppUtils.showToast(getString(R.string.try_later));
            return;
        }
        // Recorded before acting, so a later set-wallpaper finds this file through getPath instead
        // of downloading again; the key is the picture at the position the task passed, which need
        // not be currentPosition if the pager has moved since.
        FileCache.getInstance().addDownload(wallpapers.get(position).imageUrl, path);
        if (action == ACTION_VIEW) {
            Intent intent = new Intent(this, ViewPhotoActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("imageLocation", path);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (action == ACTION_SET_WALLPAPER) {
            new SetWallpaperTask(this, loadingIndicator, Uri.fromFile(file)).execute();
        }
        // Offered after every successful download, whichever action was requested.
        showRateDialog();
    }

    private void showRateDialog() {
        // Only "yes" stops the prompt; both callbacks get the editor so they can record the
        // answer.
        if ("yes".equals(preferences.getString("rated", null))) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        new MaterialDialog.Builder(this)
                .title(R.string.rate_title)
                .content(R.string.rate_content)
                .positiveText(R.string.rate_now)
                .negativeText(R.string.rate_later)
                .onPositive(new RateNowCallback(this, editor))
                .onNegative(new RateLaterCallback(this, editor))
                .show();
    }

    private void setWallpaper() {
        // Order matters: a cached file needs neither network nor permission, and with no cached
        // file a missing network ends in a toast before any permission prompt.
        String path = FileCache.getInstance().getPath(wallpapers.get(currentPosition).imageUrl);
        if (path != null) {
            new SetWallpaperTask(this, loadingIndicator, Uri.fromFile(new File(path))).execute();
        } else if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(getString(R.string.connect_to_internet));
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingAction = ACTION_SET_WALLPAPER;
            // 100 must match the code checked in onRequestPermissionsResult, where pendingAction
            // is used.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            new WallpaperDownloadTask(this, ACTION_SET_WALLPAPER).execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A denial, or an empty result from a cancelled request, starts no download.
            new WallpaperDownloadTask(this, pendingAction).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpapers, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_set_wallpaper) {
            setWallpaper();
        } else if (item.getItemId() == R.id.action_share) {
            // The picture is fetched through the image loader, from its cache or the network, and
            // ShareImageListener receives the loaded result.
            imageLoader.loadImage(wallpapers.get(currentPosition).imageUrl, new ShareImageListener(this));
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super's result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The grid reads these on resume to scroll back to the picture viewed.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("listViewPosition", currentPosition);
        editor.putBoolean("backPressed", true);
        editor.apply();
        // Applies to the finish started by super.onBackPressed above, replacing its default exit
        // animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
