/*
 * Shows downloaded pictures in a grid. onCreate sets up the toolbar, picks the row layout from the
 * smart_mode setting, sizes thumbnails, initialises the shared ImageLoader if no other screen has,
 * and starts LoadDownloadsTask with this activity. onResume scrolls back to the picture the pager
 * screen saved when the user returned from it.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

import java.util.ArrayList;

public class DownloadsActivity extends AppCompatActivity {

    ArrayList<String> images = new ArrayList<>();
    int layoutId;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
    GridView gridView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_downloads);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.downloads);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SharedPreferences pref = getSharedPreferences("SettingsActivity", 0);
        boolean smartMode = pref.getBoolean("smart_mode", false);
        // smart_mode defaults to false, so the plain row layout is used until the setting is
        // turned on.
        layoutId = smartMode ? R.layout.single_row_smart_picture : R.layout.single_row_pictures;
        displayOptions = AppUtils.getLoadingOptions(this);
        // Thumbnails target a fifth of each screen dimension, e.g. 216 x 384 on a 1080 x 1920
        // display.
        imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(AppUtils.getDisplayDimension(this, "x") / 5,
                AppUtils.getDisplayDimension(this, "y") / 5);
        imageLoader = ImageLoader.getInstance();

        // ImageLoader is a process-wide singleton; each screen guards init so whichever opens
        // first configures it.
        if (!imageLoader.isInited()) {
            imageLoader.init(AppUtils.createImageLoaderConfig(this).build());
        }

        new LoadDownloadsTask(this).execute();
        gridView = (GridView) findViewById(R.id.gridView_downloads);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences settings = getSharedPreferences("SettingsActivity", 0);
        SharedPreferences.Editor editor = settings.edit();
        // PagerPhotoActivity sets backPressed and listViewPosition when it is left with Back; only
        // then is the saved position restored.
        if (settings.getBoolean("backPressed", false)) {
            gridView.setSelection(settings.getInt("listViewPosition", 0));
        }
        // Both keys are reset on every resume, so a later resume that does not come from the pager
        // keeps its scroll instead of jumping.
        editor.putInt("listViewPosition", 0);
        editor.putBoolean("backPressed", false);
        editor.apply();
    }
}
