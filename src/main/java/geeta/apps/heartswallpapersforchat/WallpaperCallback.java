package geeta.apps.heartswallpapersforchat;

import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Adapts the two outcomes for a ResultListener: the overload that gets a response passes on its
 * body text (an error when there is none), the one that gets a Throwable reports a fixed error
 * message.
 */
class WallpaperCallback implements retrofit2.Callback<ResponseBody> {
    final ApiClient loader;
    final ResultListener callback;

    WallpaperCallback(ApiClient apiClient, ResultListener resultListener) {
        loader = apiClient;
        callback = resultListener;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        String responseData;
        try {
            // An error status has no body, and that is passed on as an error like a failed read.
            responseData = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            try {
            e.printStackTrace();
            // When reading the body fails, there is no text, so the listener gets onError.
            responseData = null;
        } catch (Exception e1) {
                e1.printStackTrace();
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
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        if (callback != null)
            callback.onError("Something went wrong please try again later");
    }
}
