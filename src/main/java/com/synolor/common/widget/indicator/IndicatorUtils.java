/*
 * Shared helpers for indicator animations: a fast-out-slow-in easing curve and integer linear
 * interpolation.
 */
package com.synolor.common.widget.indicator;

import android.view.animation.Interpolator;

public class IndicatorUtils {
    public static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    /**
     * The result is rounded to the nearest int, so lerp(10, 20, 0.25f) is 10 + round(2.5) = 13.
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
