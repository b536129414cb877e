package com.wang.avi.a;

import android.animation.ValueAnimator;

/**
 * Scales dot index of the three-dot indicator to the animated value and redraws it.
 */
class b_2 implements ValueAnimator.AnimatorUpdateListener {
    final a_2 indicator;
    final int index;

    b_2(a_2 indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.b[index] = (float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
