package geeta.apps.heartswallpapersforchat;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxPageTransformer implements ViewPager.PageTransformer
{
    /**
     * Used only for the parallax shift. The scale applied to the page comes from a local variable
     * with the same name.
     */
    private float scaleFactor = 0.5f;
    /**
     * With offset 0 the page scale works out to width / width = 1, so pages keep full size.
     */
    private int offset = 0;

    /**
     * Défini la vue à translater via un id.
     * Ceci correspond à l'intitulé de son layout XML.
     */
    private int	targetViewId;

    /**
     * Constructeur qui attend l'id de la vue à translater.
     *
     * @param targetViewId L'id de la vue cible.
     */
    public ParallaxPageTransformer(int targetViewId)
    {
        this.targetViewId = targetViewId;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position)
    {
        View targetView;
        targetView = view.findViewById(targetViewId);
		/* Si la vue est null, ou que la version d'Android n'est pas supérieure à l'API 11, on ne fait rien*/
        if (targetView == null || Build.VERSION.SDK_INT <= 11)
        {
            return;
        }

        // Only pages that are partly on screen move. For example, position 0.5 with a 400 px
        // target shifts it by -(400 × 0.5 × 0.5) = -100 px.
        if(position > -1 && position < 1) {
            targetView.setTranslationX(-(targetView.getWidth()*position * scaleFactor));

            float scaleFactor = (float) (view.getWidth() - offset) / view.getWidth();

            if (position == 0) {
                view.setScaleX(1);
                view.setScaleY(1);
            } else {
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }
        }
    }
}
