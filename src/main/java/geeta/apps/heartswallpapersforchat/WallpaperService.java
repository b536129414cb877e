package geeta.apps.heartswallpapersforchat;

import b.a.c;

import okhttp3.ResponseBody;

/**
 * Sends the category id, page size and page number under the field names cat_id, per_page and
 * page.
 */
public interface WallpaperService {
    @b.a.e
    @b.a.o(a = "ws.php/")
    b.h<ResponseBody> getImages(
            @c(a = "cat_id") int category,
            @c(a = "per_page") int amountPerPage,
            @c(a = "page") int page);
}
