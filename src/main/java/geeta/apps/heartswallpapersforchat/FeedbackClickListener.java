/*
 * Opens a chooser to send a feedback email. The recipient comes from a string resource, and the
 * subject is the app name followed by " - Feedback".
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    FeedbackClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of recipients; this one holds a single address read from
        // resources.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{settingsActivity.getString(R.string.my_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, settingsActivity.getString(R.string.app_name) + " - Feedback");
        emailIntent.setType("message/rfc822");
        // The chooser lists each app that can handle the intent, so the user picks the mail
        // client.
        settingsActivity.startActivity(Intent.createChooser(emailIntent, settingsActivity.getString(R.string.send_email)));
    }
}
