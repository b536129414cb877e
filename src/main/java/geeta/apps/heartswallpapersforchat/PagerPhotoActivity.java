/*
 * Full-screen pager over the downloaded pictures. onCreate copies FileCache's downloaded files
 * into imagePaths in reverse, opens the pager at the position passed in the intent, and restores
 * the fullscreen and brightness fields after recreation. The menu sets the current picture as
 * wallpaper or shares it through content URIs from LegacyCompatFileProvider, and onActivityResult
 * confirms either with a toast. Leaving with Back stores the position and a flag that the grid
 * screens read on resume.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import geeta.apps.heartswallpapersforchat.model.LegacyCompatFileProvider;

import java.io.File;
import java.util.ArrayList;

public class PagerPhotoActivity extends AppCompatActivity {

    /**
     * clicked is true after enterFullscreen. It is saved so a recreated activity reapplies the
     * same state.
     */
    private Boolean clicked = false;
    /**
     * originalBrightness and brightnessMode are only carried through onSaveInstanceState and back
     * in this class.
     */
    private int originalBrightness;
    private int brightnessMode;
    /**
     * Paths of downloaded files, last file in FileCache's list first.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index into imagePaths used by the menu actions and stored on Back.
     */
    int currentPosition;
    boolean smartMode;
    int layoutId;
    /**
     * Set by onUserLeaveHint when the user moves away, for example with Home.
     */
    private boolean userLeftApp;

    /**
     * Applies the opposite mode, then flips clicked to match.
     */
    final void toggleFullscreen() {
        if (clicked) {
            exitFullscreen();
            clicked = false;
        } else {
            enterFullscreen();
            clicked = true;
        }
    }

    /**
     * Does nothing without an action bar. Below API 16 the window fullscreen flag is cleared; from
     * 16 on, the system UI visibility is reset instead.
     */
    private void exitFullscreen() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Mirror of exitFullscreen: it hides the action bar and sets the fullscreen window flag or
     * system UI flag by API level.
     */
    private void enterFullscreen() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();

            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * The path is turned into a content URI with a read grant and offered through
     * ACTION_ATTACH_DATA; request code 2 brings the result back to onActivityResult.
     */
    public void setAsWallpaper(String url) {
        final File file = new File(url);
        Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        wallpaperIntent.setDataAndType(LegacyCompatFileProvider.getUriForFile(this,
                file), "image/*");
        wallpaperIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String title = getString(R.string.set_as);
        Intent chooser = Intent.createChooser(wallpaperIntent, title);
        startActivityForResult(chooser, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 comes from the share chooser and code 2 from set-as; any other code, or a result
        // other than RESULT_OK, shows nothing.
        switch (requestCode) {

            case 4:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, R.string.picture_shared, Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Preferences are written after super, which finishes the activity; DownloadsActivity and
        // FavoritesActivity read backPressed and listViewPosition on resume to scroll to this
        // picture.
        super.onBackPressed();
        SharedPreferences settings = getSharedPreferences("SettingsActivity", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("listViewPosition", currentPosition);
        editor.putBoolean("backPressed", true);
        editor.apply();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_photo);

        SharedPreferences pref = getSharedPreferences("SettingsActivity", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_pager_photo);
        setSupportActionBar(toolbar);
        smartMode = pref.getBoolean("smart_mode", false);
        layoutId = smartMode ? R.layout.single_pager_view_smart : R.layout.single_pager_view;
        if (getSupportActionBar() != null) {
            String title = getString(R.string.title_activity_pager);
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        Bundle data = getIntent().getExtras();
        // Callers must start this with extras; a missing position key reads as 0.
        currentPosition = data.getInt("position");
        ArrayList<File> files = FileCache.getInstance().getDownloadedFiles();
        // Reversed copy: with files a, b, c the pager shows c, b, a.
        for (int i = files.size() - 1; i >= 0; i--) {
            imagePaths.add(files.get(i).toString());
        }
        files.clear();

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager_photo);
        PagerAdapter pagerAdapter = new PhotoPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPosition);
        if (Build.VERSION.SDK_INT >= 10) {
            // ParallaxPageTransformer receives imageView10, a view id inside each page, and true
            // makes the pager draw pages in reverse order.
            pager.setPageTransformer(true,
                    new ParallaxPageTransformer(R.id.imageView10));
        }
        // Read back because ViewPager clamps the requested page; asking for 7 with five pictures
        // leaves it on 4.
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new PhotoPageChangeListener(this));

        // Restore all of the variables that should persist across activity restarts:
        if (savedInstanceState != null) {
            originalBrightness = savedInstanceState.getInt("ORIGINAL_BRIGHTNESS");
            clicked = savedInstanceState.getBoolean("CLICKED");
            brightnessMode = savedInstanceState.getInt("BRIGHTNESS_MODE");
            // Reapplies the saved mode so the action bar and system bars match clicked after
            // recreation.
            if (clicked) {
                enterFullscreen();
            } else {
                exitFullscreen();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both actions act on the picture at currentPosition.
        if (item.getItemId() == R.id.action_set_as) {
            setAsWallpaper(imagePaths.get(currentPosition));
        } else if (item.getItemId() == R.id.action_share_pager) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            final Uri uri = LegacyCompatFileProvider.getUriForFile(this, new File(imagePaths.get(currentPosition)));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI; request code 4 reports
            // back to onActivityResult.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String title = getString(R.string.share_to);
            Intent chooser = Intent.createChooser(shareIntent, title);
            startActivityForResult(chooser, 4);

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Home is handled above and then also passed to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These keys must match those read back in onCreate.
        savedInstanceState.putInt("ORIGINAL_BRIGHTNESS", originalBrightness);
        savedInstanceState.putBoolean("CLICKED", clicked);
        savedInstanceState.putInt("BRIGHTNESS_MODE", brightnessMode);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        userLeftApp = true;
    }
}
