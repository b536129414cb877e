/*
 * Wraps one process-wide SharedPreferences file named app_pref and reads from it whether the daily
 * notification is disabled.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Only the first constructor call opens the file; later instances reuse the static handle
        // and ignore their context.
        if (null == preferences) {
            preferences = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        }
    }


    public boolean isDailyNotificationDisabled() {
        // Defaults to true, so the daily notification counts as disabled until this key has been
        // written as false.
        return preferences.getBoolean("pref_daily_notification_disable", true);
    }

}
