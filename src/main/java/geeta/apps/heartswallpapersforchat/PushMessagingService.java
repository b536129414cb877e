/*
 * Saves each new push token in the "ah_firebase" preferences under "regId" and announces it with a
 * local "registrationComplete" broadcast. Each incoming message's "message" data value is
 * rebroadcast locally as "pushNotification", so only receivers inside the app process see it.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push token and messages, and hands them to the main screen's PushReceiver.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Intent intent = new Intent("pushNotification");
        // Map.get gives null when the message carries no "message" entry, and the extra is then
        // null.
        intent.putExtra("message", message.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
