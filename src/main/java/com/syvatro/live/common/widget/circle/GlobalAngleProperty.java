/*
 * Adapts CircleProgress's rotation angle to Property so ObjectAnimator can animate it; get and set
 * act on the object passed in, not on the stored field.
 */
package com.syvatro.live.common.widget.circle;

import android.util.Property;

class GlobalAngleProperty extends Property<CircleProgress, Float> {

    final CircleProgress circleProgress;

    GlobalAngleProperty(CircleProgress progress, Class<Float> type, String property) {
        super(type, property);
        this.circleProgress = progress;
    }

    @Override
    public Float get(CircleProgress object) {
        return object.getCurrentGlobalAngle();
    }

    @Override
    public void set(CircleProgress object, Float value) {
        object.setCurrentGlobalAngle(value);
    }
}
