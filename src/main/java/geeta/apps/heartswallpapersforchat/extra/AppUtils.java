/*
 * Static helpers used across the app: screen size, a network check, one shared font loaded on
 * demand, toasts and Universal Image Loader settings. Several helpers take their context from
 * AppController.getAppContext() rather than from a parameter, so that application context has to
 * be set before they run.
 */
package geeta.apps.heartswallpapersforchat.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import geeta.apps.heartswallpapersforchat.AppController;
import geeta.apps.heartswallpapersforchat.R;

public class AppUtils {

	/**
	 * Stays null until applyFont or getFont first runs; both then reuse it, so the font asset is
	 * normally read once.
	 */
	public static Typeface font;

	/**
	 * An axis of "x" returns the width and "y" returns the height in pixels; any other string
	 * returns 0. From API 13 onward getSize is used, and older releases fall back to getWidth and
	 * getHeight.
	 */
	public static int getDisplayDimension(Context context, String axis) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		int x, y;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(size);
			x = size.x;
			y = size.y;
		} else {
			x = display.getWidth();
			y = display.getHeight();
		}
		int scale_x = x;
		int scale_y = y;

		if (axis.equals("x"))
			return scale_x;
		if (axis.equals("y"))
			return scale_y;
		return 0;
	}


	/**
	 * Returns the builder without building it, so callers can add settings first. The disk cache
	 * is capped at 100 * 1024 * 1024 = 104,857,600 bytes, five threads load images, LIFO order
	 * serves the newest requests first, and only one size of each image is kept in memory.
	 */
	public static ImageLoaderConfiguration.Builder createImageLoaderConfig(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);

		config.denyCacheImageMultipleSizesInMemory();
		config.threadPoolSize(5);
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator());
		config.diskCacheSize(100 * 1024 * 1024);
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		return config;
	}

	/**
	 * Returns true only when there is an active network and it reports connected; with no active
	 * network the result is false.
	 */
	public static Boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AppController
				.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static void applyFont(TextView textView) {
		if (font == null)
			font = Typeface.createFromAsset(AppController.getAppContext()
					.getAssets(), "fonts/font.ttf");
		textView.setTypeface(font);
	}

	/**
	 * Uses the application context, so a toast can be shown even when no activity is at hand.
	 */
	public static void showToast(String string) {
		Toast.makeText(AppController.getAppContext(), string, Toast.LENGTH_SHORT).show();
	}

	public static Typeface getFont() {
		if (font == null)
			font = Typeface.createFromAsset(AppController.getAppContext()
					.getAssets(), "fonts/font.ttf");
		return font;
	}

	/**
	 * Images are cached on disk but not in memory, and are decoded with power-of-two subsampling
	 * in RGB_565, which uses 2 bytes per pixel instead of 4. The loading and failure placeholders
	 * are resolved through the given context.
	 */
	public static DisplayImageOptions getLoadingOptions(Context context) {
		return new DisplayImageOptions.Builder()
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.cacheOnDisk(true).cacheInMemory(false)
				.showImageOnLoading(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.onloading))
				.showImageOnFail(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.onfailed))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Matches getLoadingOptions except for the loading placeholder, which here is given as a
	 * resource ID and so is resolved by the loader.
	 */
	public static DisplayImageOptions getStubOptions(Context context) {
		return new DisplayImageOptions.Builder()
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.cacheOnDisk(true).cacheInMemory(false).showImageOnLoading(R.drawable.ic_stub2)
				.showImageOnFail(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.onfailed))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
