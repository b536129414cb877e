/*
 * Handles two broadcast actions for a MainActivity. On "registrationComplete" it subscribes to the
 * "wallpapers4chat" Firebase topic and has the activity log the registration id. If daily
 * notifications are disabled in the app component, it unsubscribes from that topic instead and
 * stops. On "pushNotification" it shows the message extra in a long toast.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class PushReceiver extends BroadcastReceiver {
    final MainActivity activity;

    PushReceiver(MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("registrationComplete")) {

            // Returning here also skips logging the registration id.
            if (AppController.getInstance().getComponent().isDailyNotificationDisabled()) {
                com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("wallpapers4chat");
                return;
            }

            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("wallpapers4chat");

            activity.logFirebaseRegId();
        } else if (intent.getAction().equals("pushNotification")) {
            String message = intent.getStringExtra("message");

            Toast.makeText(activity.getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

        }
    }
}
