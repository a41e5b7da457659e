/*
 * On each animation frame, sets the filter list's layout height to the animator's current value.
 * That value is cast to Integer, so the animator must be built with int values.
 */
package com.syvatro.live.control.curriculum.mine;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MyCurriculumFragment fragment;

    HeightAnimatorUpdateListener(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = this.fragment.filterRecyclerView.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        this.fragment.filterRecyclerView.setLayoutParams(params);
    }

}
