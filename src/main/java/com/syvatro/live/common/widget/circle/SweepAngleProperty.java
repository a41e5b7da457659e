/*
 * Adapts CircleProgress's sweep angle to Property for ObjectAnimator; get and set use the getter
 * and the invalidating setter on the passed object.
 */
package com.syvatro.live.common.widget.circle;

import android.util.Property;

class SweepAngleProperty extends Property<CircleProgress, Float> {

    final CircleProgress circleProgress;

    SweepAngleProperty(CircleProgress progress, Class<Float> type, String property) {
        super(type, property);
        this.circleProgress = progress;
    }

    @Override
    public Float get(CircleProgress object) {
        return object.getCurrentSweepAngle();
    }

    @Override
    public void set(CircleProgress object, Float value) {
        object.setCurrentSweepAngle(value);
    }
}
