/*
 * Downloads the current wallpaper to storage as an AsyncTask. onPreExecute locks the orientation,
 * shows a non-cancelable progress dialog and loads the settings. downloadImage then runs on the
 * background thread: it streams the image into a new .jpg file and publishes the byte count, which
 * updateProgress shows as a percent. After a complete copy it sends a hit request for wallpapers
 * that have an id. finishDownload hands filePath to the activity, closes the dialog and unlocks
 * the orientation.
 */
package geeta.apps.heartswallpapersforchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

//Download the selected image to storage
class ImageDownloadTask extends AsyncTask<String, Integer, String> {

    private MaterialDialog.Builder dialog = null;
    /**
     * contentLength stays -1 until the connection reports a length, and downloadedBytes adds up
     * over the whole read loop.
     */
    private int progressPercent = 0, contentLength = -1, downloadedBytes = 0;
    private SharedPreferences preferences;
    private MaterialDialog progressDialog = null;
    private ProgressBar progressBar = null;
    private TextView percentText = null;
    /**
     * Passed back unchanged to showDownloadedWallpaper, alongside activity.currentPosition, which is
     * what actually picks the image.
     */
    private int position;
    /**
     * Set only at the end of a complete copy, and null on every failure path.
     */
    private String filePath;
    final WallpapersActivity activity;


    ImageDownloadTask(WallpapersActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Runs on the background thread. The URL comes from the wallpaper at activity.currentPosition,
     * not from sUrl. Every path returns null, so the outcome reaches the activity only through
     * filePath in finishDownload, which stays null unless the copy completed.
     */
    protected String downloadImage(String... sUrl) {
        URL url = null;
        try {
            url = new URL(activity.wallpapers.get(activity.currentPosition).imageUrl);
        } catch (MalformedURLException e) {
            activity.runOnUiThread(new ShowMessageToast(e.getMessage()));
            return null;
        }

        HttpURLConnection connection = null;
        FileOutputStream output = null;
        try {
            File dir;
            // With no download_location setting, files go into a folder named after the app inside
            // the public Pictures directory.
            if (preferences.getString("download_location", null) == null) {
                dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getResources().getString(R.string.app_name));
            } else {
                dir = new File(preferences.getString("download_location", null));
            }
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            // The name joins a random number from 0 to 9999 with a timestamp to the second, so
            // downloads in the same second only clash when the numbers also match.
            Random random = new Random();
            int num = random.nextInt(10000);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File file = new File(dir, activity.getString(R.string.app_name) + " - " + num + " - " + timeStamp + ".jpg");
            // A file with a clashing name is replaced, not appended to.
            if (file.exists())
                file.delete();
            // The output file is opened before the connection, so the failure branch below has to
            // close it as well.
            output = new FileOutputStream(file);

            InputStream input;
            try {
                connection = (HttpURLConnection) url.openConnection();
                // getContentLength returns -1 when the server sends no length, and updateProgress
                // then skips the percentage.
                contentLength = connection.getContentLength();
                input = connection.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                if (connection != null)
                    connection.disconnect();
                try {
                    output.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return null;
            }

            try {
                // Reads in 1024-byte chunks, and each chunk publishes the running total, not the
                // chunk size.
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                    //update downloaded bytes and update progress
                    downloadedBytes += count;
                    // publishProgress queues onProgressUpdate on the UI thread, which forwards to
                    // updateProgress.
                    publishProgress(downloadedBytes);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (connection != null)
                    connection.disconnect();
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                if (output != null) {
                    // An IOException from this close is caught by the outer IOException handler,
                    // which also returns null.
                    output.close();
                }
                return null;
            }

            if (connection != null)
                connection.disconnect();
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a complete copy is the path that finishDownload reports.
            filePath = file.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } catch (Throwable t) {
            // Any other failure releases the connection and the file, and reports no hit
            t.printStackTrace();
            if (connection != null)
                connection.disconnect();
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        // Only a completed copy reaches this point; the failures above have already returned. The
        // hit is reported only for wallpapers that have an id.
        boolean reportHit = (activity.wallpapers.get(activity.currentPosition).id != null);
        if (reportHit) {
            try {
                // The hit URL is the getDecodedKey value followed by action.php and the wallpaper
                // id.
                URL action = new URL(AppController.getInstance().getDecodedKey() + "action.php?id=" + activity.wallpapers.get(activity.currentPosition).id);
                HttpURLConnection mConnection = (HttpURLConnection) action.openConnection();
                mConnection.connect();
                // Reading the response code makes the request actually go out and waits for the
                // reply; the body is not read.
                mConnection.getResponseCode();
                mConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                // Other failures of the hit report are ignored
            }
        }
        return null;
    }


    /**
     * Runs on the UI thread and may pass a null filePath when the download failed, so
     * showDownloadedWallpaper receives both outcomes.
     */
    public void finishDownload(String result) {
        super.onPostExecute(result);
        activity.showDownloadedWallpaper(filePath, activity.currentPosition, position);
        // The dialog is dismissed only if it was built and is still showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

    }

    //Show the download progress in percent
    public void updateProgress(Integer... values) {
        if (contentLength <= 0)
            return; // no length was reported, so no percentage can be given
        // For example, 512 bytes of a 2048-byte image give 512 / 2048.0 * 100 = 25, shown as
        // "25%".
        progressPercent = (int) ((values[0] / (double) contentLength) * 100);
        percentText.setText(String.format("%s%%", String.valueOf(progressPercent)));
        progressBar.setProgress(progressPercent);
    }


    @Override
    protected String doInBackground(String... sUrl) {
        return downloadImage(sUrl);
    }

    /**
     * AsyncTask skips this method after cancel, so a cancelled download never calls
     * showDownloadedWallpaper.
     */
    @Override
    public void onPostExecute(String result) {
        finishDownload(result);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Holds the current orientation while the dialog is open, so rotating the device does
            // not recreate the activity mid-download; finishDownload and the cancel listener
            // release it.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        dialog = new MaterialDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View content = inflater.inflate(R.layout.download_dialog, null);
        dialog.backgroundColorRes(R.color.download_dialog_bg);
        dialog.customView(content, false);
        // With the dialog not cancelable, the Cancel button is the only way to stop the download
        // from the UI.
        dialog.cancelable(false);
        dialog.positiveText(R.string.cancel_text);
        dialog.onPositive(new DownloadDialogCancelListener(this));
        percentText = (TextView) content.findViewById(R.id.download_textView);
        progressBar = (ProgressBar) content.findViewById(R.id.progressBar);
        progressBar.setIndeterminate(false);
        progressDialog = dialog.build();
        progressDialog.show();
        // downloadImage reads this field, and it is set here because onPreExecute always finishes
        // before doInBackground starts.
        preferences = activity.getSharedPreferences("SettingsActivity", Context.MODE_PRIVATE);

    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

}
