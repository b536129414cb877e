package geeta.apps.heartswallpapersforchat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

/**
 * Shows a downloaded picture from its file ("imageLocation").
 */
public class ViewPhotoActivity extends AppCompatActivity {

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        setTitle(getIntent().getStringExtra("title"));
        imageView = (ImageView) findViewById(R.id.imageView_photo);
        findViewById(R.id.button_back).setOnClickListener(new ViewPhotoBackClickListener(this));
        findViewById(R.id.button_dismiss).setOnClickListener(new ViewPhotoDismissClickListener(this));

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton and is configured only by whichever screen first
        // needs it.
        if (!imageLoader.isInited()) {
            imageLoader.init(AppUtils.createImageLoaderConfig(this).build());
        }
        imageLoader.loadImage("file://" + getIntent().getStringExtra("imageLocation"), new ViewPhotoImageLoadListener(this));
    }

    void close() {
        finish();
        // Called right after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
