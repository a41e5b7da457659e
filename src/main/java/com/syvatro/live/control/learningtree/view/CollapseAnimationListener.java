/*
 * Finishes an animated group collapse once the shrink animation ends. On end it stops the
 * adapter's animation for the position, collapses the group in the list, and refreshes the
 * adapter. It then resets the shared per-animation state: the GroupInfo's dummyHeight goes to -1
 * and the DummyView's tag goes to 0.
 */
package com.syvatro.live.control.learningtree.view;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

/**
 * 分组收起动画的监听器，动画结束时真正收起分组
 */
class CollapseAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;
    final int position;
    final ExpandableListView listView;
    final AnimatedExpandableListView.GroupInfo owner;
    final AnimatedExpandableListView.DummyView dummyView;

    CollapseAnimationListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int position,
            ExpandableListView listView, AnimatedExpandableListView.GroupInfo owner,
            AnimatedExpandableListView.DummyView dummyView) {

        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
        this.owner = owner;
        this.dummyView = dummyView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.stopAnimation(position);
        // The list collapses the group only here, after the animation, and the adapter is
        // refreshed straight after so the list redraws without the animated rows.
        listView.collapseGroup(position);
        adapter.notifyDataSetChanged();
        owner.dummyHeight = -1;
        dummyView.setTag(0);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
