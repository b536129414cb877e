/*
 * Looks up the views of one ad row once, when the row is created, so the fragment's ad binding can
 * fill the icon, title, body, media, button, sponsor label and choices area without searching the
 * layout again.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import geeta.apps.heartswallpapersforchat.R;

class AdViewHolder extends BaseViewHolder {
	
	ImageView adIcon;
	TextView adTitle;
	TextView adBody;
	/**
	 * The adapter hides this whole unit with GONE when no ad is available.
	 */
	NativeAdLayout adLayout;
	MediaView adMedia;
	Button callToAction;
	TextView sponsorText;
    LinearLayout choicesContainer;

	/**
	 * Each ID below must exist in the ad row layout, or that field is null.
	 */
	AdViewHolder(WallpaperListAdapter adapter,View itemView){
		super(adapter,itemView);
		
		adLayout = (NativeAdLayout) itemView.findViewById(R.id.ad_unit);
        adIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
        adTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
        adBody = (TextView) itemView.findViewById(R.id.native_ad_body);
        adMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
        callToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
        sponsorText = (TextView) itemView.findViewById(R.id.text_sponsor);
        choicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);

	}

}
