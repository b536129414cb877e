/*
 * Stores two pairs of parallel string lists in a private preferences file, each list saved as a
 * JSON array string: downloaded picture addresses with their saved file paths, and favourite ids
 * with their pending ids. Every change reads both lists of a pair, edits them at the same index
 * and writes both back together, so the entry at index i of one list belongs to index i of the
 * other. The public methods that touch the lists are synchronized on the one shared instance, so
 * one caller's read-modify-write cannot interleave with another's.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the favourites and the downloads (picture address to saved file) in the app's
 * preferences, in the order added. Every list it returns is a fresh copy.
 */
public class FileCache {

    /**
     * Created eagerly and shared by every caller; its monitor is the lock for the synchronized
     * methods.
     */
    private static final FileCache instance = new FileCache();

    public static FileCache getInstance() {
        return instance;
    }

    /**
     * Looks the preferences up through the application context on each call, so the instance holds
     * no Context of its own.
     */
    private SharedPreferences preferences() {
        return AppController.getAppContext().getSharedPreferences("file_cache", Context.MODE_PRIVATE);
    }

    private ArrayList<String> read(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A key never written reads as "[]", giving an empty list; a stored value that fails
            // to parse is logged, and whatever was added before the failure is returned.
            JSONArray array = new JSONArray(preferences().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void write(String key, ArrayList<String> list, String pairKey, ArrayList<String> pairList) {
        // Both keys go into one editor and one apply, so a pair of lists is saved together; apply
        // writes to disk in the background.
        preferences().edit()
                .putString(key, new JSONArray(list).toString())
                .putString(pairKey, new JSONArray(pairList).toString())
                .apply();
    }

    /** Appends a pair to two parallel lists. */
    private void addPair(String key, String value, String pairKey, String pairValue) {
        ArrayList<String> list = read(key);
        ArrayList<String> pairList = read(pairKey);
        list.add(value);
        pairList.add(pairValue);
        write(key, list, pairKey, pairList);
    }

    /** Drops the pair whose entry in the first list equals value. */
    private void removePair(String key, String pairKey, String value) {
        ArrayList<String> list = read(key);
        ArrayList<String> pairList = read(pairKey);
        // indexOf finds only the first match; removing that same index from the pair list keeps
        // the two aligned, e.g. urls [a, b] and paths [pa, pb] lose index 1 from both when b is
        // removed.
        int index = list.indexOf(value);
        if (index >= 0) {
            list.remove(index);
            pairList.remove(index);
            write(key, list, pairKey, pairList);
        }
    }

    public synchronized void addDownload(String imageUrl, String path) {
        // Dropping any earlier entry for the address first means a re-download replaces the old
        // path and moves the pair to the end, so each address is listed once.
        removePair("download_urls", "download_paths", imageUrl);
        addPair("download_urls", imageUrl, "download_paths", path);
    }

    public synchronized String getPath(String imageUrl) {
        int index = read("download_urls").indexOf(imageUrl);
        // The paths list is read separately; its entry at the address's index is that picture's
        // file.
        return index < 0 ? null : read("download_paths").get(index);
    }

    public boolean isDownloaded(String imageUrl) {
        return getPath(imageUrl) != null;
    }

    public synchronized void removePath(String path) {
        // The key roles are swapped here, so the path is matched and its address is removed along
        // with it.
        removePair("download_paths", "download_urls", path);
    }

    public synchronized ArrayList<String> getAllPaths() {
        return read("download_paths");
    }

    public synchronized ArrayList<File> getDownloadedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (String path : read("download_paths")) {
            files.add(new File(path));
        }
        return files;
    }

    public synchronized void addFavorite(String favoriteId, String pendingId) {
        // A favourite already present is ignored, keeping ids unique; its pending id is then left
        // as it was.
        if (!isFavorite(favoriteId)) {
            addPair("favorite_ids", favoriteId, "pending_ids", pendingId);
        }
    }

    public synchronized void removeFavorite(String favoriteId) {
        removePair("favorite_ids", "pending_ids", favoriteId);
    }

    public synchronized boolean isFavorite(String favoriteId) {
        return read("favorite_ids").contains(favoriteId);
    }

    public synchronized ArrayList<String> getFavoriteIds() {
        return read("favorite_ids");
    }

    public synchronized ArrayList<String> getPendingIds() {
        return read("pending_ids");
    }
}
