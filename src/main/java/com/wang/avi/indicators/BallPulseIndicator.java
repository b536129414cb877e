/*
 * Animates a row of three pulsing dots. onCreateAnimators builds one looping animator per dot and
 * ties each to its dot index through BallScaleListener, and draw centres the row in the bounds and
 * scales each dot by its scaleFloats entry.
 */
package com.wang.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

import java.util.ArrayList;

/**
 * Draws three dots in a row; scaleFloats[i] is the scale draw applies to dot i, and all start at
 * full size.
 */
public class BallPulseIndicator extends Indicator {

    float[] scaleFloats = {1f, 1f, 1f};

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Starts are staggered 120 ms apart, so the dots dip one after another rather than
        // together.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            // Each dot goes from full size to 30% and back over 750 ms, repeating forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new BallScaleListener(this, i));
            animators.add(scaleAnim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters plus two 4px gaps fill the shorter side; for a 60px side that gives (60
        // - 8) / 6 ≈ 8.7.
        float radius = (Math.min(getWidth(), getHeight()) - 8.0F) / 6.0F;
        float x = getWidth() / 2 - (2 * radius + 4);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + 4 * i;
            canvas.translate(translateX, y);
            // Scaling after the translate shrinks each dot about its own centre.
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

}
