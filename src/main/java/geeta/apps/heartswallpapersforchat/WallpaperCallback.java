package geeta.apps.heartswallpapersforchat;

import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Adapts the two outcomes for a ResultListener: the overload that gets a response passes on its
 * body text, the one that gets a Throwable reports a fixed error message.
 */
class WallpaperCallback implements retrofit2.Callback<ResponseBody> {
    final ApiClient loader;
    final ResultListener callback;

    WallpaperCallback(ApiClient apiClient, ResultListener resultListener) {
        loader = apiClient;
        callback = resultListener;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> h, Response<ResponseBody> response) {
        String responseData;
        try {
            responseData = response.body().string();
        } catch (IOException e) {
            try {
            com.google.a.a.a.a.a.a_2.a(e);
            // When reading the body fails, the text becomes empty, so the listener gets onSuccess
            // with "" instead of onError.
            responseData = "";
        } catch (Exception e1) {
                com.google.a.a.a.a.a.a_2.a(e1);
                if (callback != null)
                    callback.onError("No data found");
                return;
            }
        }

        if (responseData  != null) {
            callback.onSuccess(responseData);
            return;
        } else if (callback != null)
            callback.onError("No data found");

    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> h, Throwable throwable) {
        if (callback != null)
            callback.onError("Something went wrong please try again later");
    }
}
