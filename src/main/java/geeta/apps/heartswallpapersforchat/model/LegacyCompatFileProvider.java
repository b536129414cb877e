package geeta.apps.heartswallpapersforchat.model;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider: gives content Uris for downloaded pictures under its own authority.
 */
public class LegacyCompatFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
