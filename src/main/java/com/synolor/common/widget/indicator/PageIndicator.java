/*
 * Marker type for views that follow ViewPager page changes; it adds no methods of its own.
 */
package com.synolor.common.widget.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
