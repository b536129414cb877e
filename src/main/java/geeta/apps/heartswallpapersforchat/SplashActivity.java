package geeta.apps.heartswallpapersforchat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

/**
 * The launcher: shows the splash while an interstitial loads, then opens MainActivity when the
 * ad closes or the timer runs out, whichever comes first.
 */
public class SplashActivity extends AppCompatActivity {

    volatile boolean paused;
    Timer timer;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new SplashAdListener(this));
        timer = new Timer();
        timer.schedule(new SplashTimerTask(this), 2000);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The timer and a closed ad both end here. An ad that loads just as the timer fires gets past
     * the paused check, so the later of the two finds the splash finishing and opens nothing.
     */
    void openMainActivity() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
