package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class of a later Android; the
 * Android 15 classes that the tests run on lack it. An empty class lets the shadow load.
 */
public final class WallpaperDescription {
}
