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

    private static final FileCache instance = new FileCache();

    public static FileCache getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return AppController.getAppContext().getSharedPreferences("file_cache", Context.MODE_PRIVATE);
    }

    private ArrayList<String> read(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a_2.a(e);
        }
        return list;
    }

    private void write(String key, ArrayList<String> list, String pairKey, ArrayList<String> pairList) {
        preferences().edit()
                .putString(key, new JSONArray(list).toString())
                .putString(pairKey, new JSONArray(pairList).toString())
                .apply();
    }

    public synchronized void addDownload(String imageUrl, String path) {
        ArrayList<String> urls = read("download_urls");
        ArrayList<String> paths = read("download_paths");
        int index = urls.indexOf(imageUrl);
        if (index >= 0) {
            urls.remove(index);
            paths.remove(index);
        }
        urls.add(imageUrl);
        paths.add(path);
        write("download_urls", urls, "download_paths", paths);
    }

    public synchronized String getPath(String imageUrl) {
        int index = read("download_urls").indexOf(imageUrl);
        return index < 0 ? null : read("download_paths").get(index);
    }

    public boolean isDownloaded(String imageUrl) {
        return getPath(imageUrl) != null;
    }

    public synchronized void removePath(String path) {
        ArrayList<String> urls = read("download_urls");
        ArrayList<String> paths = read("download_paths");
        int index = paths.indexOf(path);
        if (index >= 0) {
            urls.remove(index);
            paths.remove(index);
            write("download_urls", urls, "download_paths", paths);
        }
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
        ArrayList<String> favorites = read("favorite_ids");
        ArrayList<String> pending = read("pending_ids");
        if (!favorites.contains(favoriteId)) {
            favorites.add(favoriteId);
            pending.add(pendingId);
            write("favorite_ids", favorites, "pending_ids", pending);
        }
    }

    public synchronized void removeFavorite(String favoriteId) {
        ArrayList<String> favorites = read("favorite_ids");
        ArrayList<String> pending = read("pending_ids");
        int index = favorites.indexOf(favoriteId);
        if (index >= 0) {
            favorites.remove(index);
            pending.remove(index);
            write("favorite_ids", favorites, "pending_ids", pending);
        }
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
