/*
 * Base for Robolectric tests: before each test it starts a WallpaperServer on its default port
 * serving the "pictures" folder under the stubs.dir system property, and after each test stops it
 * and clears singletons. Subclasses open MainActivity with startMain and use waitFor to pump the
 * main looper while background work completes.
 */
package geeta.apps.heartswallpapersforchat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

/** Runs each test against a fresh wallpaper server stand-in serving stubs/pictures. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        // stubs.dir has to be supplied by the test run as a system property.
        server = new WallpaperServer(WallpaperServer.DEFAULT_PORT, new File(System.getProperty("stubs.dir"), "pictures"));
    }

    /** Also drops the singletons that would outlive the test's application. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        // LocalBroadcastManager keeps its instance in the static field mInstance; clearing it by
        // reflection makes the next test's getInstance build a new one for its own application, so
        // receivers from one test never see the next test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // destroy runs only when the loader was initialised, leaving it ready to be configured
        // again by the next test's first screen.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    protected static MainActivity startMain() {
        // setup drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, letting background work finish. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 s of real time; each round idles the looper 50 ms of simulated time so
        // posted results run, tests the condition, then sleeps 20 ms so background threads can
        // make progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
