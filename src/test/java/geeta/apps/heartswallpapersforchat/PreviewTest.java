/*
 * Exercises the picture preview, from the grid tap through download, viewing, rating, setting as
 * wallpaper and sharing. Most tests start MainActivity, tap the third tile of the first grid and
 * build WallpapersActivity from the intent that tap starts. preview() also grants storage
 * permission, so tapping the pager image downloads at once. Every failure, cancel or refusal must
 * leave the FileCache path list empty. A local socket serves a response that breaks after 1 KB,
 * and a small content provider registered under the media store authority receives shared
 * pictures.
 */
package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;

import geeta.apps.heartswallpapersforchat.model.Wallpaper;


/** Preview, download and view, set as wallpaper, share and rate. */
public class PreviewTest extends AppTestCase {

    /** Taps the third photo of the first category's grid and returns the intent it starts. */
    private static Intent tapThirdPhoto() {
        MainActivity main = startMain();
        RecyclerView grid = main.findViewById(R.id.recyclerView_special);
        // The grid fills asynchronously, so the view holder for adapter position 2, the third
        // tile, can be null until it loads.
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageView2).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static WallpapersActivity preview() {
        // Granting the permission before setup lets the first tap start the download instead of
        // asking for permission, the case refusedPermissionDownloadsNothing covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(WallpapersActivity.class, tapThirdPhoto()).setup().get();
    }

    @Test
    public void tappingAPhotoOpensThePreviewAtThatPicture() {
        Intent intent = tapThirdPhoto();
        assertEquals(WallpapersActivity.class.getName(), intent.getComponent().getClassName());
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager_wallpapers);
        // The pager opens on the tapped position 2, with all 30 pictures of the category handed
        // over in the intent.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(30, activity.wallpapers.size());
        assertTrue(activity.wallpapers.get(2).imageUrl.endsWith("/pictures/1/3.png"));
        // Paging without smooth scroll updates currentPosition right away.
        pager.setCurrentItem(4, false);
        assertEquals(4, activity.currentPosition);

        activity.onBackPressed();
        // Back press is expected to store the current page, 4, under listViewPosition in the
        // SettingsActivity preferences.
        assertEquals(4, activity.getSharedPreferences("SettingsActivity", 0).getInt("listViewPosition", 0));
    }

    @Test
    public void offlineTapShowsTheConnectToast() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity main = startMain();
        RecyclerView grid = main.findViewById(R.id.recyclerView_special);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The network is dropped only after the grid has loaded, so loading still succeeds and
        // only the tap finds no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingThePreviewDownloadsThePictureAndShowsIt() throws Exception {
        WallpapersActivity activity = preview();
        String url = activity.wallpapers.get(2).imageUrl;
        activity.findViewById(R.id.pager_imageView).performClick();
        waitFor(() -> FileCache.getInstance().isDownloaded(url));
        // The saved file's folder must carry the app name, and its bytes must equal the served
        // picture read from the stubs.dir folder.
        File saved = new File(FileCache.getInstance().getPath(url));
        assertTrue(saved.getParentFile().getName().equals(activity.getString(R.string.app_name)));
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("stubs.dir"), "pictures/1/3.png").toPath()), Files.readAllBytes(saved.toPath()));
        // The server must have counted exactly one hit under the key 1-3 for this download.
        assertEquals(Integer.valueOf(1), server.hits.get("1-3"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(saved.getPath(), view.getStringExtra("imageLocation"));

        // A rate dialog follows the download. Its positive button starts a chooser whose inner
        // intent opens the app's store page, and it stores rated as yes.
        MaterialDialog rate = (MaterialDialog) ShadowDialog.getLatestDialog();
        rate.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=acme.apps.heartswallpapersforchat", store.getDataString());
        assertEquals("yes", activity.getSharedPreferences("SettingsActivity", 0).getString("rated", null));

        // A second tap on a picture already downloaded opens the saved file again and adds no
        // second path.
        activity.findViewById(R.id.pager_imageView).performClick();
        assertEquals(saved.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("imageLocation"));
        assertEquals(1, FileCache.getInstance().getAllPaths().size());

        // The same view intent is built twice so each close button is tested on a fresh activity.
        // Both back and dismiss must finish it.
        ViewPhotoActivity photo = Robolectric.buildActivity(ViewPhotoActivity.class, view).setup().get();
        waitFor(() -> photo.imageView.getDrawable() != null);
        photo.findViewById(R.id.button_back).performClick();
        assertTrue(photo.isFinishing());
        ViewPhotoActivity again = Robolectric.buildActivity(ViewPhotoActivity.class, view).setup().get();
        again.findViewById(R.id.button_dismiss).performClick();
        assertTrue(again.isFinishing());
    }

    /** A bad address, and a picture whose connection breaks after its first 1 KB. */
    @Test
    public void aFailedDownloadRecordsNothingAndSaysSo() throws Exception {
        // Port 0 picks a free port on the loopback address. Closing this socket at the end of the
        // try makes accept throw, which ends the serving thread.
        try (ServerSocket broken = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (true) {
                    try (Socket socket = broken.accept()) {
                        // Reads the request once, then answers with headers and a single 1024-byte
                        // chunk (hex 400). It closes without the zero-size closing chunk, so the
                        // reader sees the connection break mid-body.
                        socket.getInputStream().read(new byte[8192]);
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n" + "x".repeat(1024) + "\r\n").getBytes());
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
            ArrayList<Wallpaper> wallpapers = new ArrayList<>();
            // The first url has no scheme and the second points at the broken server. Positions 0
            // and 1 in the loop below open each in turn.
            for (String url : new String[]{"not a url", "http://127.0.0.1:" + broken.getLocalPort() + "/1.png"}) {
                Wallpaper wallpaper = new Wallpaper(Parcel.obtain());
                wallpaper.imageUrl = url;
                wallpapers.add(wallpaper);
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            for (int position = 0; position < 2; position++) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpapersActivity.class)
                        .putParcelableArrayListExtra("arrayList", wallpapers).putExtra("position", position);
                WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
                // A url without a scheme fails in java.net.URL with the message "no protocol:
                // ...", and that text is expected in a toast. The broken stream only has to show
                // the try-later text.
                String message = position == 0 ? "no protocol: not a url" : activity.getString(R.string.try_later);
                failsWith(activity, () -> activity.findViewById(R.id.pager_imageView).performClick(), message);
                // Also runs the download task directly, so the failure handling is checked both
                // for the tap and for the task on its own.
                failsWith(activity, () -> new ImageDownloadTask(activity, WallpapersActivity.ACTION_VIEW).execute(), message);
            }
        }
    }

    /**
     * Resets toasts so only this attempt's are seen, then waits for the try-later toast that each
     * failure here shows. It then checks the specific message, that no path was recorded and that
     * no viewer was started.
     */
    private static void failsWith(WallpapersActivity activity, Runnable download, String message) {
        ShadowToast.reset();
        download.run();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.try_later)));
        assertTrue(ShadowToast.showedToast(message));
        assertTrue(FileCache.getInstance().getAllPaths().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancellingTheDownloadRecordsNothing() {
        WallpapersActivity activity = preview();
        activity.findViewById(R.id.pager_imageView).performClick();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button of the progress dialog cancels. The test then waits one second, long
        // enough for a download that kept running to record a path.
        progress.getActionButton(DialogAction.POSITIVE).performClick();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(FileCache.getInstance().getAllPaths().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionDownloadsNothing() {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, tapThirdPhoto()).setup().get();
        activity.findViewById(R.id.pager_imageView).performClick();
        // Without a grant, the tap asks for write storage and keeps pendingAction at 2 until the
        // answer comes.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, activity.pendingAction);
        // Answers request code 100 as denied. The half-second wait gives a download time to record
        // a path, if one had started.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(FileCache.getInstance().getAllPaths().isEmpty());
        // No progress dialog may appear after a refusal.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void setAsWallpaperDownloadsFirstThenSetsIt() {
        WallpapersActivity activity = preview();
        // Setting the wallpaper downloads first, so both the success toast and a recorded download
        // are expected before the system wallpaper bitmap is checked.
        shadowOf(activity).clickMenuItem(R.id.action_set_wallpaper);
        waitFor(() -> "Wallpaper is set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(FileCache.getInstance().isDownloaded(activity.wallpapers.get(2).imageUrl));
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** The media store that ShareImageListener writes the picture to. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert returns the same row uri, the given uri with /1 appended, so each write
            // lands in the single file that openFile opens.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "media-1");
            // Opens media-1 in the cache folder in the caller's mode, so the sharer can write the
            // picture bytes there.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row updated for any update. Query and delete below find nothing.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void shareSendsThePictureThroughAChooser() {
        // Registering under MediaStore.AUTHORITY before the preview is built sends the share
        // flow's media store calls to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        WallpapersActivity activity = preview();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing does not start the chooser at once, so the test waits until an activity start is
        // queued before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The inner send intent must carry a stream uri for the picture.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
