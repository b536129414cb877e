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

import com.c.a.b.a.e;
import com.c.a.b.a.h;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.j;

import geeta.apps.heartswallpapersforchat.AppController;
import geeta.apps.heartswallpapersforchat.R;

public class AppUtils {

	public static Typeface font;

	public static int getDisplayDimension(Context context, String axis) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		int x, y;
		// Before API 13 only the deprecated getWidth and getHeight exist.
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

		// The match is case-sensitive, and any axis other than "x" or "y" returns 0.
		if (axis.equals("x"))
			return scale_x;
		if (axis.equals("y"))
			return scale_y;
		return 0;
	}


	public static j createImageLoaderConfig(Context context) {
		j config = new j(context);

		config.a();
		config.a(5);
		config.a(new com.c.a.a.a.b.b_2());
		// 100 * 1024 * 1024 = 104,857,600.
		config.b(100 * 1024 * 1024);
		config.a(h.LIFO);
		return config;
	}

	public static Boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AppController
				.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// False when there is no active network. Reading it needs the ACCESS_NETWORK_STATE
		// permission.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static void applyFont(TextView textView) {
		// The typeface is read from assets on first use and then reused by getFont too.
		if (font == null)
			font = Typeface.createFromAsset(AppController.getAppContext()
					.getAssets(), "fonts/font.ttf");
		textView.setTypeface(font);
	}

	public static void showToast(String string) {
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(AppController.getAppContext(), string, 0).show();
	}

	public static Typeface getFont() {
		if (font == null)
			font = Typeface.createFromAsset(AppController.getAppContext()
					.getAssets(), "fonts/font.ttf");
		return font;
	}

	public static d_2 getLoadingOptions(Context context) {
		return new f_2()
				.a(new com.c.a.b.c.b_2())
				.b(true).a(false)
				.a(android.support.v4.a.c.a(context, R.drawable.onloading))
				.b(android.support.v4.a.c.a(context, R.drawable.onfailed))
				.a(e.IN_SAMPLE_POWER_OF_2).a(Bitmap.Config.RGB_565).a();
	}

	public static d_2 getStubOptions(Context context) {
		return new f_2()
				.a(new com.c.a.b.c.b_2())
				.b(true).a(false).a(R.drawable.ic_stub2)
				.b(android.support.v4.a.c.a(context, R.drawable.onfailed))
				.a(e.IN_SAMPLE_POWER_OF_2).a(Bitmap.Config.RGB_565).a();
	}
}
