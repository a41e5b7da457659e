/*
 * Click handler for MainActivity's three bottom tabs. It maps tabChooseLayout, tabLearnLayout and
 * tabPersonalLayout to positions 0, 1 and 2 and compares each with activity.currentPosition. A
 * click on any other view does nothing beyond the VdsAgent report.
 */
package com.syvatro.live;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.model.TabReselectedEvent;
import com.synolor.framework.bus.RxBus;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;
    TabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is told of every click before the tab logic runs.
        VdsAgent.onClick(this, v);
        // Tapping the tab already shown posts its index as a TabReselectedEvent instead of switching. Any
        // other tab bounces first, then is switched to.
        if (v == activity.tabChooseLayout) {
            if (activity.currentPosition==0) {
                RxBus.getInstance().post(new TabReselectedEvent(0));
            }else {
                // Example: with currentPosition 2, a tap on tabChooseLayout bounces it and calls
                // selectTab(0), while a tap on tabPersonalLayout only posts TabReselectedEvent(2).
                activity.tabChooseLayout.startBounceAnimation();
                activity.selectTab(0);
            }
        }else if (v == activity.tabLearnLayout) {
            if (activity.currentPosition==1) {
                RxBus.getInstance().post(new TabReselectedEvent(1));
            }else {
                activity.tabLearnLayout.startBounceAnimation();
                activity.selectTab(1);
            }
        }else if (v == activity.tabPersonalLayout) {
            if (activity.currentPosition==2) {
                RxBus.getInstance().post(new TabReselectedEvent(2));
            }else {
                activity.tabPersonalLayout.startBounceAnimation();
                activity.selectTab(2);
            }
        }
    }
}
