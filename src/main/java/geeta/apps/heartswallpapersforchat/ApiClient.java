package geeta.apps.heartswallpapersforchat;

import geeta.apps.heartswallpapersforchat.model.Wallpaper;

import okhttp3.ResponseBody;

/**
 * Lazily creates one shared ApiClient with double-checked locking. It requests pages of wallpapers
 * through the Retrofit WallpaperService and hands each asynchronous response, with the caller's
 * listener, to a WallpaperCallback.
 */
public class ApiClient {

    /**
     * volatile makes sure no thread sees a partly built instance through the unlocked first check.
     */
    private static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    private void enqueue(retrofit2.Call<ResponseBody> call, final ResultListener<Wallpaper> listener) {
        // The call runs asynchronously, so fetchWallpapers returns at once, and the result reaches
        // the listener only through WallpaperCallback.
        call.enqueue(new WallpaperCallback(this, listener));

    }

    // Requests one page of 30 wallpapers
    public void fetchWallpapers(int category, int page, final ResultListener<Wallpaper> listener) {
        retrofit2.Call<ResponseBody> call;
        // The page size is fixed at 30, so page n covers items 30·(n−1)+1 to 30·n if pages count
        // from 1.
        call = RetrofitClient.getInstance().getRetrofit().create(WallpaperService.class).getImages(category, 30, page);
        enqueue(call, listener);
    }
}
