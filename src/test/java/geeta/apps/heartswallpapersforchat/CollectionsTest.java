/*
 * Checks the downloads grid, the photo pager it opens, smart mode and the favourites screen
 * against real files and the stub server. download() copies three stub pictures into the public
 * pictures folder and records them in FileCache, so the screens read the same preferences as in
 * the app. Each test builds activities with Robolectric and drives taps, menu items and back
 * presses, then checks started intents, views and saved preferences.
 */
package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import geeta.apps.heartswallpapersforchat.model.Wallpaper;

/** The downloads screen, the downloaded-photo pager and the favourites. */
public class CollectionsTest extends AppTestCase {

    /** Saves three pictures as the download task does and records them, oldest first. */
    private static File[] download() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Pointing the external storage root at the pictures folder's parent lets the FileProvider
        // map these files, which the content Uri checked in the pager test depends on.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        File dir = new File(pictures, "Hearts Wallpapers for Chat");
        dir.mkdirs();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(dir, "picture" + i + ".png");
            // Picture i is a copy of stub picture i+1 of category 2, and the recorded address
            // names that same stub on the test server.
            Files.copy(Paths.get(System.getProperty("stubs.dir"), "pictures/2/" + (i + 1) + ".png"), files[i].toPath());
            // Added in order 0, 1, 2, so picture2 is the newest entry.
            FileCache.getInstance().addDownload("http://127.0.0.1:8089/pictures/2/" + (i + 1) + ".png", files[i].getPath());
        }
        return files;
    }

    private static DownloadsActivity downloads() {
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        // The adapter appears only after the screen's loading finishes, so the test waits for it
        // before reading the grid.
        waitFor(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    @Test
    public void downloadsListNewestFirstAndForgetMissingFiles() throws Exception {
        File[] files = download();
        // Deleting the middle file checks both rules at once: newest first gives picture2 then
        // picture0, and the missing file is also dropped from FileCache, leaving 2 paths.
        files[1].delete();
        DownloadsActivity activity = downloads();
        assertEquals("Downloads", activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, activity.gridView.getAdapter().getCount());
        assertEquals(files[2].getPath(), activity.images.get(0));
        assertEquals(files[0].getPath(), activity.images.get(1));
        assertEquals(2, FileCache.getInstance().getAllPaths().size());
        // textView4 is the empty notice, hidden while any file remains.
        assertEquals(View.GONE, activity.findViewById(R.id.textView4).getVisibility());

        files[0].delete();
        files[2].delete();
        // A fresh screen built after every file is gone shows the notice.
        assertEquals(View.VISIBLE, downloads().findViewById(R.id.textView4).getVisibility());
    }

    @Test
    public void tappingADownloadOpensThePagerAtIt() throws Exception {
        File[] files = download();
        DownloadsActivity list = downloads();
        GridView grid = list.gridView;
        // Measuring and laying out the grid makes it create its child views; in newest-first order
        // child 1 is picture1.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(1).findViewById(R.id.imageView2).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PagerPhotoActivity.class.getName(), intent.getComponent().getClassName());

        PagerPhotoActivity pager = Robolectric.buildActivity(PagerPhotoActivity.class, intent).setup().get();
        // The pager keeps the grid's order, so index 1 is picture1 too.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager_photo)).getCurrentItem());
        assertEquals(files[1].getPath(), pager.imagePaths.get(pager.currentPosition));

        shadowOf(pager).clickMenuItem(R.id.action_set_as);
        // The menu starts a chooser, whose EXTRA_INTENT holds the wrapped set-as intent.
        Intent setAs = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // A content Uri under the app's provider authority, with the space in the folder name
        // encoded as %20.
        assertEquals(Uri.parse("content://acme.apps.heartswallpapersforchat.provider/external/Pictures/Hearts%20Wallpapers%20for%20Chat/picture1.png"), setAs.getData());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((setAs.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        shadowOf(pager).clickMenuItem(R.id.action_share_pager);
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the very Uri that set-as used, as the stream.
        assertEquals(setAs.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Each tap on the image toggles fullscreen, so the first hides the action bar and the
        // second shows it again.
        pager.findViewById(R.id.imageView10).performClick();
        assertFalse(pager.getSupportActionBar().isShowing());
        pager.findViewById(R.id.imageView10).performClick();
        assertTrue(pager.getSupportActionBar().isShowing());

        ((ViewPager) pager.findViewById(R.id.viewpager_photo)).setCurrentItem(2, false);
        // Moving to page 2 without animation updates currentPosition, so back should save 2 as
        // listViewPosition.
        pager.onBackPressed();
        assertTrue(pager.isFinishing());
        // create() alone is enough to get a context for reading the saved preference.
        ActivityController<DownloadsActivity> back = Robolectric.buildActivity(DownloadsActivity.class).create();
        assertEquals(2, back.get().getSharedPreferences("SettingsActivity", 0).getInt("listViewPosition", 0));
    }

    @Test
    public void smartModeShowsDownloadsWithKenBurns() throws Exception {
        download();
        // commit stores the flag synchronously, before the next activity reads it.
        Robolectric.buildActivity(DownloadsActivity.class).get().getSharedPreferences("SettingsActivity", 0)
                .edit().putBoolean("smart_mode", true).commit();
        PagerPhotoActivity pager = Robolectric.buildActivity(PagerPhotoActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        // With smart mode on, the pager's image is a KenBurnsView and the downloads grid uses the
        // smart row layout.
        assertTrue(pager.findViewById(R.id.imageView10) instanceof KenBurnsView);
        assertEquals(R.layout.single_row_smart_picture, downloads().layoutId);
    }

    @Test
    public void favouritesShowThePicturesHeartedInTheGridAndOpenThePreview() {
        FavoritesActivity empty = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // No favourites have been saved yet, so the empty notice shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textView_favorites).getVisibility());

        MainActivity main = startMain();
        RecyclerView grid = main.findViewById(R.id.recyclerView_special);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Tapping the heart on the main grid's row at position 1 records a favourite; the wait
        // covers its storing.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_fav).performClick();
        waitFor(() -> FileCache.getInstance().getFavoriteIds().size() == 1);

        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        GridView favoriteGrid = favorites.findViewById(R.id.gridView_favorites);
        assertEquals(1, favoriteGrid.getAdapter().getCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.textView_favorites).getVisibility());
        // Layout creates the favourites grid's only child so its picture can be tapped.
        favoriteGrid.measure(480, 800);
        favoriteGrid.layout(0, 0, 480, 800);
        favoriteGrid.getChildAt(0).findViewById(R.id.imageView2).performClick();
        Intent intent = shadowOf(favorites).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<Wallpaper> pictures = intent.getParcelableArrayListExtra("arrayList");
        // The hearted row held stub picture 2 of category 1, and the preview receives it first in
        // its list.
        assertTrue(pictures.get(0).imageUrl.endsWith("/pictures/1/2.png"));
        WallpapersActivity preview = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
        // Opened from favourites, the preview is titled with the favourites string.
        assertEquals(favorites.getString(R.string.favorites), preview.title);
    }
}
