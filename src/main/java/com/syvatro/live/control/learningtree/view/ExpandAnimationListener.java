/*
 * Clears the animation state once a group's expand animation ends. The adapter stops animating
 * that position and is refreshed, and the dummy view's tag goes back to 0. Unlike the collapse
 * listener, it makes no call on the list itself.
 */
package com.syvatro.live.control.learningtree.view;

import android.view.animation.Animation;

/**
 * 分组展开动画的监听器
 */
class ExpandAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;
    final int position;
    final AnimatedExpandableListView.DummyView dummyView;

    ExpandAnimationListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int position,
            AnimatedExpandableListView.DummyView dummyView) {

        this.adapter = adapter;
        this.position = position;
        this.dummyView = dummyView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        adapter.stopAnimation(position);
        adapter.notifyDataSetChanged();
        dummyView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
