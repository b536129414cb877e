/*
 * Walks from the launcher activity to the main screen and writes a PNG of each under
 * target/screens. It starts the launch intent's activity, saves it, waits for it to finish, then
 * starts the activity it launched. It then closes the drawer and waits for the first grid to show
 * items, plus three seconds more, before saving again.
 */
package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Pstart): launches the app from its launcher activity
 * against the wallpaper server stand-in, lets the first category load, and saves a PNG of each
 * screen reached under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity splash = start(launch);
        save(splash, "1-splash");

        waitFor(splash::isFinishing);
        MainActivity main = (MainActivity) start(shadowOf(splash).getNextStartedActivity());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        // The first fragment's view holds the grid. Closing the drawer just above without
        // animation keeps the drawer out of the saved picture.
        View page = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView_special);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // A fixed three-second wait after the first items appear gives the pictures time to draw
        // before the screenshot.
        long loaded = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > loaded);
        save(main, "2-main");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent);
        // The class comes from the intent's component name, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and createBitmap throws if either
        // side is zero, so the activity must already be set up. Native graphics mode makes the
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
