/*
 * Main screen with a ViewPager of six wallpaper category tabs, a navigation drawer and a toolbar.
 * onCreate fills TabsAdapter with one WallpaperGridFragment per category, wires the tabs and the
 * drawer toggle, loads the drawer header image, and opens the drawer on first launch. Drawer items
 * either open the downloads, settings or favourites screens or hand off to store, share and email
 * intents. A PushReceiver listens for two local broadcasts while the activity is resumed.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.flaviofaria.kenburnsview.KenBurnsView;

import geeta.apps.heartswallpapersforchat.adapter.WallpaperGridFragment;
import geeta.apps.heartswallpapersforchat.config.Constants;
import geeta.apps.heartswallpapersforchat.extra.AppUtils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Tab titles in display order; tab i shows WallpaperGridFragment.newInstance(i + 1), so
     * category numbers start at 1 (Colorful is 1, Dark is 6).
     */
    private String[] categories = {"Colorful", "Flowers", "Hearts", "Love",
    "Landscape", "Dark"};
    protected TabsAdapter pagerAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
     * screen is in front.
     */
    private BroadcastReceiver receiver;

    /**
     * Reads regId from the ah_firebase preferences and logs it at error level; when present, it is
     * logged twice, once by the unconditional line and once by the check.
     */
    final void logFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId))
            Log.e(TAG, "Firebase Reg Id: " + regId);
        else
            Log.e(TAG, "Firebase Reg Id is not received yet!");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);

        // intent stays null except for the three in-app screens. Those are started together at the
        // end with the slide transition, while the other branches start their own intents.
        Intent intent = null;
        // The first item is the current screen, so it only closes the drawer.
        if (menuItem.getItemId() == R.id.nav_item_1) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (menuItem.getItemId() == R.id.nav_item_2) {
            intent = new Intent(this, DownloadsActivity.class);
        } else if (menuItem.getItemId() == R.id.nav_item_3) {
            intent = new Intent(this, SettingsActivity.class);
        } else if (menuItem.getItemId() == R.id.nav_item_4) {
            intent = new Intent(this, FavoritesActivity.class);
        } else if (menuItem.getItemId() == R.id.rate_this_app) {
            Intent marketIntent;
            // Store link for this app's own package, offered through a chooser.
            String url = "market://details?id=" + getApplication().getPackageName();
            marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(url));
            String title = getString(R.string.launch_playstore);
            startActivity(Intent.createChooser(marketIntent, title));
        } else if (menuItem.getItemId() == R.id.nav_item_by_dev) {
            String google_play_developer_name = "Sample Studio";

            // Tries the store app's publisher search first and falls back to the web store page
            // when no activity handles the market scheme.
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + google_play_developer_name)));

            } catch (ActivityNotFoundException anfe) {

                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/developer?id="
                                + google_play_developer_name)));
            }
        } else if (menuItem.getItemId() == R.id.share_this_app) {
            // Shares a plain-text message ending in a store link built from this package name.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_TEXT, "Getting bored with the same old Chat Wallpaper? " +
                    "Check Out this Latest Chat Wallpaper or Background for Messenger. It's FREE " + "https://play.google.com/store/apps/details?id=" +
                    getPackageName());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
        } else if (menuItem.getItemId() == R.id.feedback) {
            String feedbackEmail = getString(R.string.flag_mail);

            // ACTION_SENDTO with a mailto URI limits the choice to email apps; the subject starts
            // with the app name.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "1.10");
            String title = getString(R.string.share_to);
            startActivity(Intent.createChooser(mailIntent, title));
        }

        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);


        }
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    @Override
    public void onBackPressed() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager_main);
        // Back closes an open drawer first. Otherwise, from any tab but the first, it steps the
        // pager back one tab instead of leaving. Only on tab 0 does it finish the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (viewPager.getCurrentItem() != 0) {
            // Moves one tab left without smooth scrolling; for example, from tab 3 Back shows tab
            // 2.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Forwarded so the drawer toggle keeps its icon in step with the new configuration.
        drawerToggle.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager;
        TabLayout tabLayout;

        pager = (ViewPager) findViewById(R.id.viewPager_main);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        pagerAdapter = new TabsAdapter(this, getSupportFragmentManager());

        for (int i = 0; i < categories.length; i++) {
            pagerAdapter.addFragment(WallpaperGridFragment.newInstance(i + 1),
                    categories[i]);
        }
        // The adapter is attached only after all six fragments are added, and setupWithViewPager
        // then takes the tab labels from it.
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(pager);
        pager.setCurrentItem(0, false);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_drawer_main);
        navigationView.setNavigationItemSelectedListener(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        // Because it is built with the toolbar, the toggle handles the navigation button itself;
        // syncState makes the icon match whether the drawer is open.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        DisplayImageOptions displayOptions = AppUtils.getLoadingOptions(this);
        final KenBurnsView stub;
        ImageLoader imageLoader;
        imageLoader = ImageLoader.getInstance();

        if (!imageLoader.isInited()) {
            imageLoader.init(AppUtils.createImageLoaderConfig(this).build());
        }

        stub = (KenBurnsView) navigationView.getHeaderView(0).findViewById(R.id.imageView_drawer);
        TextView textView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.textView_app_name);
        AppUtils.applyFont(textView);

        // Without a URL in Constants, the header keeps whatever the layout shows.
        if (Constants.drawerImageUrl != null) {
            imageLoader.displayImage(Constants.drawerImageUrl, stub, displayOptions);
        }

        SharedPreferences settings = getSharedPreferences("first_time", 0);
        Boolean firstTime = settings.getBoolean("first", true);
        SharedPreferences.Editor editor = settings.edit();

        // Opens the drawer automatically only on the very first launch, not when the activity is
        // recreated with saved state; the flag is then stored as false.
        if (firstTime && savedInstanceState == null) {
            drawerLayout.openDrawer(GravityCompat.START);
            editor.putBoolean("first", false);
            editor.apply();
        }

        receiver = new PushReceiver(this);

        logFirebaseRegId();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item is consumed without action; the drawer button still works because the
        // toggle was given the toolbar.
        return true;
    }

    @Override
    protected void onPause() {
        // One unregister call removes the receiver for both filters added in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                receiver);

        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered for registrationComplete and pushNotification, once per
        // filter.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver, new IntentFilter("registrationComplete"));


        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver, new IntentFilter("pushNotification"));

        // NotificationHelper.cancelNotifications runs on every resume, with the application
        // context.
        NotificationHelper.cancelNotifications(getApplicationContext());
    }
}
