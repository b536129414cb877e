/*
 * Drives the launcher path and the push service. One test resolves the package's launch intent to
 * SplashActivity, then expects it to finish on its own and start MainActivity. The other feeds a
 * token and two messages to PushMessagingService, first while MainActivity is running and then
 * after it is paused, and checks the stored token and the toasts.
 */
package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The launcher and push messages. */
public class LaunchAndPushTest extends AppTestCase {

    @Test
    public void splashOpensTheMainScreenAfterItsTimer() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertFalse(splash.isFinishing());
        // The splash must not finish at once, as checked just above, but does so after its timer,
        // so the test waits for isFinishing instead of asserting it right away.
        waitFor(splash::isFinishing);
        assertTrue(splash.paused);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenAndMessagesReachTheMainScreen() {
        // Subscribes first so that the assertion after the new token can see the topic leave the
        // list.
        FirebaseMessaging.getInstance().subscribeToTopic("wallpapers4chat");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);

        service.onNewToken("token-1");
        // Idling the main looper runs work posted to the main thread before the assertions read
        // preferences.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("token-1", main.get().getSharedPreferences("ah_firebase", 0).getString("regId", null));
        // A new token is expected to be stored under regId and to leave the topic no longer
        // listed.
        assertFalse(FirebaseMessaging.getInstance().topics.contains("wallpapers4chat"));

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "New hearts")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Push notification: New hearts", ShadowToast.getTextOfLatestToast());

        // Once MainActivity is paused, a message must not raise a toast, so the latest toast text
        // stays that of the first message.
        main.pause();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Later")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Push notification: New hearts", ShadowToast.getTextOfLatestToast());
    }
}
