package com.wang.avi.indicators;

import android.animation.ValueAnimator;

/**
 * Scales dot index of the three-dot indicator to the animated value and redraws it.
 */
class BallScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final BallPulseIndicator indicator;
    final int index;

    BallScaleListener(BallPulseIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.scaleFloats[index] = (float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
