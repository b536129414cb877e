/*
 * Downloads the wallpaper the activity is showing into a picture folder while a modal progress
 * dialog is up. onPreExecute locks the screen's orientation, shows a non-cancelable dialog with a
 * cancel button and loads the settings preferences. doInBackground then streams the current
 * wallpaper's URL to a new file, publishing bytes received, and asks the media scanner to index
 * the file. When the wallpaper has an id, it also pings a server action URL. onPostExecute hands
 * the saved path to the activity, closes the dialog and unlocks rotation. The preferences must be
 * loaded in onPreExecute, because the worker reads them.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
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

class WallpaperDownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Page index when the task was created. It is passed back alongside the activity's current
     * index, which can differ if the user paged meanwhile.
     */
    private int position;
    private int progressPercent = 0;
    /**
     * Content-Length from the server; -1 until the connection opens or when the server sends none,
     * and in both cases updateProgress shows nothing.
     */
    private int totalBytes = -1;
    /**
     * Running total, published after every chunk and divided by totalBytes in updateProgress.
     */
    private int bytesDownloaded = 0;
    /**
     * Absolute path of the finished file, assigned only when the copy reaches end of stream.
     */
    private String downloadedPath;
    private MaterialDialog dialog = null;
    private MaterialDialog.Builder dialogBuilder = null;
    private ProgressBar progressBar = null;
    private TextView progressText = null;
    private SharedPreferences preferences;
    final WallpapersActivity activity;

    WallpaperDownloadTask(WallpapersActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    protected String downloadWallpaper(String... params) {
        URL url = null;
        try {
            // Reads the activity's current position at run time, not the position field, so the
            // wallpaper fetched is the one on screen when the worker starts. A malformed URL hands
            // its message to a ShowMessageToast on the UI thread and ends with no file.
            url = new URL(this.activity.wallpapers.get(this.activity.currentPosition).imageUrl);
        } catch (MalformedURLException e2) {
            this.activity.runOnUiThread(new ShowMessageToast(e2.getMessage()));
            return null;
        }
        try {
            File externalStoragePublicDirectory;
            // A saved download_location setting overrides the default, which is a folder named
            // after the app inside the public Pictures directory.
            String downloadLocationPathName = preferences.getString("download_location", null);
            if (downloadLocationPathName == null) {
                externalStoragePublicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), this.activity.getResources().getString(R.string.app_name));
            } else {
                externalStoragePublicDirectory = new File(downloadLocationPathName);
            }
            // Creates the folder and its parents if missing; if it still doesn't exist, opening
            // the output stream throws and the outer catch ends the task with no file.
            externalStoragePublicDirectory.mkdirs();
            int rnd = new Random().nextInt(10000);
            String dateTaken = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String appName = this.activity.getString(R.string.app_name);
            // The name joins the app name, a random number from 0 to 9999 and a yyyyMMdd_HHmmss
            // timestamp in US locale. Two downloads in the same second get different names unless
            // the random numbers match, and an existing file with that name is deleted first.
            File pending = new File(externalStoragePublicDirectory, appName + " - " + rnd + " - " + dateTaken + ".jpg");
            if (pending.exists()) {
                pending.delete();
            }
            // The scanner takes an array of paths; this one holds only the new file.
            String[] allFiles = new String[]{pending.toString()};
            FileOutputStream fos = new FileOutputStream(pending);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                this.totalBytes = connection.getContentLength();
                InputStream inputStream = connection.getInputStream();
                try {
                    // Copies in 1 KB chunks. read() returns -1 at end of stream, which closes the
                    // connection and both streams, has the file scanned and leaves the loop.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int readCount = inputStream.read(buffer);
                        if (readCount == -1) {
                            if (connection != null) {
                                connection.disconnect();
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e3) {
                                    e3.printStackTrace();
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e5) {
                                    e5.printStackTrace();
                                }
                            }
                            // Only a complete copy is handed to the activity and scanned; the scan's
                            // callback does nothing.
                            this.downloadedPath = pending.getAbsolutePath();
                            MediaScannerConnection.scanFile(this.activity, allFiles, null, new MediaScanListener(this));
                            break;
                        } else {
                            fos.write(buffer, 0, readCount);
                            // Example: after 200 chunks of 1024 bytes the total is 204,800, which
                            // against a length of 819,200 shows 25%.
                            this.bytesDownloaded += readCount;
                            publishProgress(bytesDownloaded);    // Display downloading percentage
                        }
                    }
                } catch (IOException e6) {
                    // A read or write error closes everything and returns before downloadedPath is
                    // set, so the activity receives null and no ping is sent.
                    e6.printStackTrace();
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e7) {
                            e7.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e8) {
                            e8.printStackTrace();
                        }
                    }
                    return null;
                } catch (Throwable th) {
                    // Other failures while copying release the connection and the file, and skip
                    // the ping
                    th.printStackTrace();
                    connection.disconnect();
                    fos.close();
                    return null;
                }
            } catch (IOException e11) {
                // Failures while opening the connection or its input stream land here; the output
                // file is already open, so it is closed before returning.
                e11.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
                fos.close();
                return null;
            } catch (Throwable th2) {
                th2.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
                fos.close();
                return null;
            }
        } catch (IOException e16) {
            // Failures before the output stream opens, such as creating the file, return with
            // nothing to close.
            e16.printStackTrace();
            return null;
        } catch (Throwable th1) {
            // Other failures skip the download ping
            th1.printStackTrace();
            return null;
        }
        // Reached only after a complete copy, since every failure path has already returned.
        // Wallpapers with a null id skip the ping.
        if (this.activity.wallpapers.get(this.activity.currentPosition).id != null) {
            try {
                // The base comes from the app controller's decoded key, with the wallpaper id as
                // the id query parameter.
                URL actionURL = new URL(AppController.getInstance().getDecodedKey() + "action.php?id=" + this.activity.wallpapers.get(this.activity.currentPosition).id);
                HttpURLConnection connectionA = (HttpURLConnection) actionURL.openConnection();
                connectionA.connect();
                // Reading the response code makes sure the request is sent and answered; its value
                // is not used.
                connectionA.getResponseCode();
                connectionA.disconnect();
            } catch (IOException e14) {
                e14.printStackTrace();
            } catch (Throwable th3) {
                // Other failures of the ping are ignored
            }
        }
        // The result is always null; the outcome reaches onPostExecute through downloadedPath
        // instead.
        return null;
    }

    /**
     * Runs on the UI thread. It passes the saved path (null when the download failed), the current
     * position and the starting position to the activity, closes the dialog and unlocks rotation.
     */
    protected void onDownloadFinished(String result) {
        super.onPostExecute(result);
        this.activity.showDownloadedWallpaper(this.downloadedPath, this.activity.currentPosition, position);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String[] params) {
        return downloadWallpaper(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // AsyncTask skips onPostExecute for a cancelled task, which is why the cancel callback
        // restores rotation itself.
        onDownloadFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Fixes the screen to its present orientation so it doesn't rotate while the dialog is
            // up; onDownloadFinished and the cancel callback switch back to sensor rotation.
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        this.dialogBuilder = new MaterialDialog.Builder(this.activity);
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View posView = inflater.inflate(R.layout.download_dialog, null);
        this.dialogBuilder.backgroundColorRes(R.color.download_dialog_bg);
        this.dialogBuilder.customView(posView, false);
        // Back presses and outside taps can't close it. The positive button, labelled with the
        // cancel text, is the way out, and it cancels the task.
        this.dialogBuilder.cancelable(false);
        this.dialogBuilder.positiveText(R.string.cancel_text);
        this.dialogBuilder.onPositive(new CancelDownloadCallback(this));
        // Kept so updateProgress can write each percentage into the dialog's text and bar.
        progressText = (TextView) posView.findViewById(R.id.download_textView);
        progressBar = (ProgressBar) posView.findViewById(R.id.progressBar);
        // Determinate mode so setProgress draws the percentage against the bar's default maximum
        // of 100.
        progressBar.setIndeterminate(false);
        dialog = this.dialogBuilder.build();
        dialog.show();
        // Mode 0 is private mode. This has to run here, before doInBackground reads
        // download_location from it.
        preferences = this.activity.getSharedPreferences("SettingsActivity", 0);
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        updateProgress(values);
    }

    private void updateProgress(Integer... values) {
        if (totalBytes <= 0) {
            return; // no Content-Length was sent, so no percentage can be given
        }
        // The total is divided as a double so the fraction isn't truncated to 0: 512 of 2048 bytes
        // gives 0.25, times 100 is 25.
        progressPercent = (int) (values[0] / (double) totalBytes * 100);
        // The %% in the format prints a literal percent sign, so 25 is shown as 25%.
        progressText.setText(String.format("%s%%", String.valueOf(progressPercent)));
        progressBar.setProgress(progressPercent);
    }
}
