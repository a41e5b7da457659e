/*
 * Moves the ViewPager to this tab's page with a smooth scroll. The position is checked against
 * pageCount first, so an index of pageCount or higher leaves the page unchanged.
 */
package com.syvatro.live.control.learningtree.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * item切换点击监听器
 *
 */
class PagerTabItemClickListener implements View.OnClickListener {
    final int position;
    final PagerTab tab;

    PagerTabItemClickListener(PagerTab tab,int position){
        this.tab = tab;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (position < tab.pageCount) {
            tab.viewPager.setCurrentItem(position, true);
        }
    }
}
