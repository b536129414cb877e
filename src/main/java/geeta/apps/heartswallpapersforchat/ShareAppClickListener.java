/*
 * Builds a plain-text share intent that recommends the app, then opens a chooser. The message is
 * put together from string resources and a fixed link.
 */
package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    ShareAppClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View v) {

        // Any failure, such as a missing string resource, is printed and the click does nothing
        // else.
        try {
            String codeUrl = "https://share.example/app";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, settingsActivity.getString(R.string.app_name));

            // The text is the download phrase, a space, the app name, " app.", then the
            // you-like-it phrase with no space between them.
            String text = settingsActivity.getString(R.string.download_this_awesome) + " "
                    + settingsActivity.getString(R.string.app_name) + " app." + settingsActivity.getString(R.string.you_like_it);

            // The link follows the text directly, and two newlines end the message.
            sendIntent.putExtra(Intent.EXTRA_TEXT, text + codeUrl + "\n\n");
            settingsActivity.startActivity(Intent.createChooser(sendIntent, settingsActivity.getString(R.string.recommend_to)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
