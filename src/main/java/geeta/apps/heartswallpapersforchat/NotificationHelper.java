/*
 * Clears every notification this app has posted, through the system NotificationManager of the
 * given context.
 */
package geeta.apps.heartswallpapersforchat;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {
    private static String tag = "t";
    public static void cancelNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
