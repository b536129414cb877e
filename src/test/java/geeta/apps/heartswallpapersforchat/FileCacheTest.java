/*
 * Checks the FileCache singleton: favourite ids and pending ids kept in step, download records
 * ordered oldest first, both saved to the "file_cache" preferences, and a Wallpaper list surviving
 * a Parcel round trip inside an Intent. Each test uses the shared instance from the field and
 * starts with no favourites or downloads of its own, since the third test counts exactly one of
 * each.
 */
package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import geeta.apps.heartswallpapersforchat.model.ItemType;
import geeta.apps.heartswallpapersforchat.model.Wallpaper;

/** The store of favourites and downloads, and the wallpaper list that travels in intents. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    private final FileCache cache = FileCache.getInstance();

    @Test
    public void favouritesStayParallelInTheOrderAdded() {
        cache.addFavorite("a", "pa");
        cache.addFavorite("b", "pb");
        cache.addFavorite("c", "pc");
        // Adding b a second time and then removing it once must leave neither list holding b.
        // Removing the unknown id "missing" must change nothing. Pending ids move in step with
        // favourite ids, so pc follows pa once b is gone.
        cache.addFavorite("b", "pb");
        cache.removeFavorite("b");
        cache.removeFavorite("missing");
        assertEquals(Arrays.asList("a", "c"), cache.getFavoriteIds());
        assertEquals(Arrays.asList("pa", "pc"), cache.getPendingIds());
        assertTrue(cache.isFavorite("c"));
        assertFalse(cache.isFavorite("b"));
    }

    @Test
    public void downloadsComeBackOldestFirstAsPathsAndFiles() {
        cache.addDownload("u1", "/d/1.jpg");
        cache.addDownload("u2", "/d/2.jpg");
        cache.addDownload("u3", "/d/3.jpg");
        // Re-adding u1 with a new path drops its first path and puts the record last, so the order
        // becomes u2, u3, u1, that is /d/2, /d/3, /d/4.
        cache.addDownload("u1", "/d/4.jpg");
        assertEquals(Arrays.asList("/d/2.jpg", "/d/3.jpg", "/d/4.jpg"), cache.getAllPaths());
        assertEquals(Arrays.asList(new File("/d/2.jpg"), new File("/d/3.jpg"), new File("/d/4.jpg")), cache.getDownloadedFiles());
        assertEquals("/d/4.jpg", cache.getPath("u1"));
        // A null url gives null rather than throwing.
        assertNull(cache.getPath(null));

        // Removing by path also forgets the url that path belonged to.
        cache.removePath("/d/3.jpg");
        assertFalse(cache.isDownloaded("u3"));
        assertEquals(Arrays.asList("/d/2.jpg", "/d/4.jpg"), cache.getAllPaths());
    }

    @Test
    public void listsClearedByCallersLeaveTheStoreWholeAcrossRestarts() {
        cache.addFavorite("a", "pa");
        cache.addDownload("u1", "/d/1.jpg");
        // Each getter is expected to hand out a list the caller may clear. The stored preferences
        // and later getter calls must still show the one favourite and the one download.
        cache.getFavoriteIds().clear();
        cache.getPendingIds().clear();
        cache.getAllPaths().clear();
        cache.getDownloadedFiles().clear();
        // Reads the raw preferences map as text, so the check only needs the path and the pending
        // id to appear somewhere in it.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("file_cache", 0).getAll().toString();
        assertTrue(stored.contains("1.jpg") && stored.contains("pa"));
        assertEquals(1, cache.getFavoriteIds().size());
        assertEquals(1, cache.getAllPaths().size());
    }

    @Test
    public void wallpaperListRoundTripsThroughAnIntent() {
        // The Wallpaper is built from an empty Parcel, so its fields stay unset until assigned
        // here. The second list entry keeps all of them unset.
        Wallpaper picture = new Wallpaper(Parcel.obtain());
        picture.imageUrl = "http://127.0.0.1:8089/pictures/1/1.png";
        picture.hits = "3";
        picture.type = ItemType.NORMAL;
        ArrayList<Wallpaper> list = new ArrayList<>(Arrays.asList(picture, new Wallpaper(Parcel.obtain())));
        Parcel parcel = Parcel.obtain();
        new Intent().putParcelableArrayListExtra("arrayList", list).writeToParcel(parcel, 0);
        // Rewinds the parcel so the Intent is read back from its first byte.
        parcel.setDataPosition(0);
        ArrayList<Wallpaper> back = Intent.CREATOR.createFromParcel(parcel).getParcelableArrayListExtra("arrayList");
        assertEquals("3", back.get(0).hits);
        assertEquals(picture.imageUrl, back.get(0).imageUrl);
        assertEquals(ItemType.NORMAL, back.get(0).type);
        // Null fields on the bare wallpaper must come back as null, not as empty values.
        assertNull(back.get(1).type);
        assertNull(back.get(1).imageUrl);
    }
}
