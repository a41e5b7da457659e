/*
 * Lets ObjectAnimator read and write ClearCacheView's progress; set goes through setProgress,
 * which also invalidates, and both methods use the passed object.
 */
package com.syvatro.live.common.widget.circle;

import android.util.Property;

class ProgressProperty extends Property<ClearCacheView, Float> {

    final ClearCacheView clearCacheView;

    ProgressProperty(ClearCacheView view, Class<Float> type, String property) {
        super(type, property);
        this.clearCacheView = view;
    }

    @Override
    public Float get(ClearCacheView object) {
        return object.getProgress();
    }

    @Override
    public void set(ClearCacheView object, Float value) {
        object.setProgress(value);
    }
}
