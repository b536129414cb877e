/*
 * Builds one pager page for each entry in the activity's imagePaths list. Each page inflates the
 * activity's layoutId. The activity's smartMode flag picks how the image is shown: smartMode loads
 * the file asynchronously into a KenBurnsView through Universal Image Loader, and otherwise the
 * path goes to a SubsamplingScaleImageView. Either way, a tap toggles fullscreen. The inflated
 * layout is itself the page key, so destroyItem and isViewFromObject work on it directly.
 */
package geeta.apps.heartswallpapersforchat;

import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.flaviofaria.kenburnsview.KenBurnsView;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {
    final PagerPhotoActivity activity;

    PhotoPagerAdapter(PagerPhotoActivity pagerPhotoActivity) {
        activity = pagerPhotoActivity;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = activity.getLayoutInflater().inflate(activity.layoutId, null);

        // Both branches look up R.id.imageView10 but cast it to different classes, so the layout
        // named by layoutId must hold the view type that matches smartMode.
        if (activity.smartMode) {

            final KenBurnsView imageView = (KenBurnsView) imageLayout.findViewById(R.id.imageView10);


            // The target size is twice each value getDisplayDimension returns for "x" and "y"; for
            // 1080 and 1920 that is 2160 by 3840.
            com.nostra13.universalimageloader.core.assist.ImageSize mImageSize =
                    new com.nostra13.universalimageloader.core.assist.ImageSize(AppUtils.getDisplayDimension(activity.getApplicationContext(),
                            "x")
                            * 2,
                            AppUtils.getDisplayDimension(activity.getApplicationContext(),
                                    "y")
                            * 2);

            final ImageLoader imageLoader = ImageLoader.getInstance();



            // The loader is a process-wide singleton, so it is configured here only if no earlier
            // caller has done it.
            if (!imageLoader.isInited()) {
                imageLoader.init(AppUtils.createImageLoaderConfig(activity.getApplicationContext()).build());
            }

            // The page is returned before the bitmap arrives; ImageLoadListener sets it when
            // loading completes.
            imageLoader.loadImage("file:///" +
                            activity.imagePaths.get(position),
                    mImageSize, new ImageLoadListener(this, imageView));

            imageView.setOnClickListener(new KenBurnsClickListener(this));
        } else {
            SubsamplingScaleImageView problemImageView = (SubsamplingScaleImageView) imageLayout.findViewById(R.id.imageView10);

            // The subsampling view decodes the image in tiles, so large files can be shown and
            // zoomed without one full-size bitmap.
            problemImageView.setImage(ImageSource.uri(activity.imagePaths.get(position)));

            problemImageView.setOnClickListener(new SubsamplingClickListener(this));
        }

        // instantiateItem must add its own view to the container; the returned view is the key
        // later given to destroyItem and isViewFromObject.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // The count follows imagePaths, so the pager must be told through notifyDataSetChanged
        // whenever that list changes size.
        return activity.imagePaths.size();
    }
}
