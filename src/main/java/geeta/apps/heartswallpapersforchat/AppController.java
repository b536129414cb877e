/*
 * Application subclass that exposes itself through static accessors once onCreate has run, owns
 * one AppPreferences, and holds Base64 strings returned by the native library. onCreate compares a
 * package name built from constants with the installed one, empties that list on a mismatch, and
 * then starts the Audience Network SDK.
 */
package geeta.apps.heartswallpapersforchat;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController instance;

    private AppPreferences component;

    /**
     * Filled during construction, which works because the static block has already loaded
     * native-lib.
     */
    public List<String> encodedKeys = new LinkedList<>(Arrays.asList(stringFromJNI()));


    public static synchronized AppController getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public AppPreferences getComponent() {
        return component;
    }

    /**
     * Reads only the first entry, so the list must be non-empty.
     */
    public String getDecodedKey() {
        return new String(Base64.decode(encodedKeys.get(0), Base64.DEFAULT));
    }

    public native String[] stringFromJNI();

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = new AppPreferences(this);
        String packageName = StringUtils.removeSpaces(AppLabel.label + AppsConstants.appsPrefix + AppKeywords.appKeywords);
        if(!packageName.equals(getPackageName())) {
            encodedKeys.clear();
        }
        AudienceNetworkAds.initialize(this);
    }
}
