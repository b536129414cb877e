/*
 * Passes the network check straight through to AppUtils.isNetworkAvailable.
 */
package geeta.apps.heartswallpapersforchat.network;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable();
    }
}
