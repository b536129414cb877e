/*
 * Receives a request's outcome as text: the response body through onSuccess, or an error message
 * through onError.
 */
package geeta.apps.heartswallpapersforchat;

public interface ResultListener<T> {
    void onSuccess(String response);
    void onError(String response);
}
