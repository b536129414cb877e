package geeta.apps.heartswallpapersforchat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import geeta.apps.heartswallpapersforchat.AppTestCase;
import geeta.apps.heartswallpapersforchat.DownloadsActivity;
import geeta.apps.heartswallpapersforchat.FavoritesActivity;
import geeta.apps.heartswallpapersforchat.FileCache;
import geeta.apps.heartswallpapersforchat.MainActivity;
import geeta.apps.heartswallpapersforchat.R;
import geeta.apps.heartswallpapersforchat.SettingsActivity;
import geeta.apps.heartswallpapersforchat.model.ItemType;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import java.net.InetSocketAddress;

import wallpaperserver.WallpaperServer;

/** The category grid and the drawer of the main screen. */
public class MainScreenTest extends AppTestCase {

    private static WallpaperGridFragment fragment(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        return (WallpaperGridFragment) activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
    }

    private static WallpaperGridFragment loadedGrid(MainActivity activity) {
        WallpaperGridFragment grid = fragment(activity);
        waitFor(() -> grid.adapter != null && grid.recyclerView.getChildCount() > 0);
        return grid;
    }

    @Test
    public void browseShowsTheFirstPageWithAnAdRowAfterEverySixPhotos() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        assertEquals(1, grid.categoryId);
        assertEquals(30, grid.photoItems.size());
        assertEquals(34, grid.adapter.getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(ItemType.ADS, grid.displayItems.get(6).type);
        TextView count = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_fav);
        assertEquals("0", count.getText().toString());
        assertTrue(grid.photoItems.get(0).imageUrl.endsWith("/pictures/1/1.png"));
        grid.recyclerView.scrollToPosition(6);
        waitFor(() -> grid.recyclerView.findViewHolderForAdapterPosition(6) != null);
        assertEquals(View.GONE, grid.recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ad_unit).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsThreeColumnsAndAnAdAfterEveryNinePhotos() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        assertEquals(3, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(ItemType.ADS, grid.displayItems.get(9).type);
        assertEquals(ItemType.NORMAL, grid.displayItems.get(6).type);
        assertEquals(33, grid.displayItems.size());
        GridSpanLookup spans = new GridSpanLookup(grid);
        assertEquals(3, spans.getSpanSize(9));
        assertEquals(1, spans.getSpanSize(0));
    }

    @Test
    public void bindingTheRowFourBeforeTheEndLoadsTheNextPage() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        grid.recyclerView.scrollToPosition(33);
        waitFor(() -> grid.photoItems.size() == 35);
        assertEquals(1, grid.currentPage);
        assertEquals(1, grid.pageCount);
        assertEquals(40, grid.adapter.getItemCount());
    }

    @Test
    public void refreshReloadsTheCategoryFromItsFirstPage() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        new RefreshListener(grid).onRefresh();
        waitFor(() -> grid.photoItems.size() == 30 && grid.adapter.getItemCount() == 34);
        assertEquals(0, grid.currentPage);
        assertEquals(grid.photoItems.get(0).imageUrl, grid.photoItems.get(29).imageUrl.replace("30.png", "1.png"));
    }

    @Test
    public void serverDownShowsTheErrorAndRetryLoads() throws Exception {
        server.stop();
        MainActivity activity = startMain();
        WallpaperGridFragment grid = fragment(activity);
        waitFor(() -> grid.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.errorImage.getVisibility());
        assertEquals("Something went wrong please try again later", grid.errorText.getText().toString());

        startServer();
        grid.retryButton.performClick();
        assertEquals(View.GONE, grid.errorText.getVisibility());
        waitFor(() -> grid.photoItems.size() == 30);
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
    }

    @Test
    public void aFailedLaterPageKeepsTheLoadedGridShown() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        server.stop();
        grid.recyclerView.scrollToPosition(33);
        waitFor(() -> "Something went wrong please try again later".equals(grid.errorText.getText().toString()));
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
        assertEquals(30, grid.photoItems.size());
    }

    @Test
    public void anErrorStatusShowsTheErrorAndRetry() throws Exception {
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", WallpaperServer.DEFAULT_PORT), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            WallpaperGridFragment grid = fragment(startMain());
            waitFor(() -> grid.retryButton.getVisibility() == View.VISIBLE);
            assertEquals("No data found", grid.errorText.getText().toString());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void offlineErrorSaysNoInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();
        WallpaperGridFragment grid = fragment(startMain());
        waitFor(() -> grid.retryButton.getVisibility() == View.VISIBLE);
        assertEquals("No internet", grid.errorText.getText().toString());
    }

    @Test
    public void badJsonKeepsTheItemsReadBeforeTheFault() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        new LoadCallback(grid).onSuccess("{\"result\":{\"paging\":{\"page\":1,\"count\":35},\"images\":[{\"id\":\"x\",\"element_url\":\"a.png\",\"hit\":\"2\"},{\"id\":\"y\"}]}}");
        assertEquals(31, grid.photoItems.size());
        assertEquals("2", grid.photoItems.get(30).hits);
        new LoadCallback(grid).onSuccess("not json");
        assertEquals(31, grid.photoItems.size());
    }

    @Test
    public void scrollToTopButtonShowsPastRowEightAndScrollsBack() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        assertEquals(View.GONE, grid.scrollToTopButton.getVisibility());
        grid.recyclerView.scrollToPosition(20);
        waitFor(() -> grid.scrollToTopButton.getVisibility() == View.VISIBLE);
        grid.scrollToTopButton.performClick();
        GridLayoutManager layout = (GridLayoutManager) grid.recyclerView.getLayoutManager();
        waitFor(() -> layout.findFirstVisibleItemPosition() == 0);
        waitFor(() -> grid.scrollToTopButton.getVisibility() == View.GONE);
    }

    @Test
    public void heartPingsThePictureAndCountsUpThenDown() {
        WallpaperGridFragment grid = loadedGrid(startMain());
        Wallpaper first = grid.displayItems.get(0);
        TextView heart = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_fav);
        heart.performClick();
        waitFor(() -> FileCache.getInstance().isFavorite(first.imageUrl));
        assertEquals("1", grid.displayItems.get(0).hits);
        assertEquals(Integer.valueOf(1), server.hits.get("1-1"));

        TextView rebound = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_fav);
        waitFor(() -> "1".equals(rebound.getText().toString()));
        rebound.performClick();
        assertFalse(FileCache.getInstance().isFavorite(first.imageUrl));
        assertEquals("0", grid.displayItems.get(0).hits);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() {
        MainActivity activity = startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        assertEquals(DownloadsActivity.class.getName(), select(activity, R.id.nav_item_2).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), select(activity, R.id.nav_item_3).getComponent().getClassName());
        assertEquals(FavoritesActivity.class.getName(), select(activity, R.id.nav_item_4).getComponent().getClassName());
        Intent rate = select(activity, R.id.rate_this_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=acme.apps.heartswallpapersforchat", rate.getDataString());
        assertEquals("market://search?q=pub:Sample Studio", select(activity, R.id.nav_item_by_dev).getDataString());
        Intent share = select(activity, R.id.share_this_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=acme.apps.heartswallpapersforchat"));
        Intent mail = select(activity, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.flag_mail), mail.getDataString());

        DrawerLayout second = startMain().findViewById(R.id.drawer_layout);
        assertFalse(second.isDrawerVisible(GravityCompat.START));

    }

    private static Intent select(MainActivity activity, int id) {
        activity.onNavigationItemSelected(new RoboMenuItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backClosesTheDrawerThenStepsBackToTheFirstTabThenLeaves() {
        MainActivity activity = startMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        drawer.openDrawer(GravityCompat.START, false);
        pager.setCurrentItem(3, false);
        activity.onBackPressed();
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertEquals(3, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(2, pager.getCurrentItem());
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
