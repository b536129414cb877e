/*
 * Declares one form-encoded POST to ws.php/, relative to the Retrofit base URL, that sends
 * category id, page size and page number and returns the raw body.
 */
package geeta.apps.heartswallpapersforchat;

import retrofit2.http.Field;

import okhttp3.ResponseBody;

public interface WallpaperService {
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("ws.php/")
    retrofit2.Call<ResponseBody> getImages(
            @Field("cat_id") int category,
            @Field("per_page") int amountPerPage,
            @Field("page") int page);
}
