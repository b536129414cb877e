/*
 * Shorthands that build PropertyValuesHolder objects for the View rotation and X/Y translation
 * properties, to pass to a property animator.
 */
package geeta.apps.heartswallpapersforchat.extra;

import android.animation.PropertyValuesHolder;

public class AnimationValues {
	/**
	 * The values are keyframes in order.
	 */
	public static PropertyValuesHolder ofRotation(float... values) {
		return PropertyValuesHolder.ofFloat("rotation", values);
	}

	public static PropertyValuesHolder ofTranslationX(float... values) {
		return PropertyValuesHolder.ofFloat("translationX", values);
	}

	public static PropertyValuesHolder ofTranslationY(float... values) {
		return PropertyValuesHolder.ofFloat("translationY", values);
	}
}
