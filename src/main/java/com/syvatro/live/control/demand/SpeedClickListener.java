/*
 * Click handler that reports each click to VdsAgent, then matches the clicked view by identity
 * against speedOptions entries 0 to 4 and passes its index to selectSpeed; any other view is
 * ignored.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SpeedClickListener implements View.OnClickListener
{
    final SpeedSelectView view;

    SpeedClickListener(SpeedSelectView view) {
        this.view = view;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == view.speedOptions[0]) {
            view.selectSpeed(0);
        } else if (v == view.speedOptions[1]) {
            view.selectSpeed(1);
        } else if (v == view.speedOptions[2]) {
            view.selectSpeed(2);
        } else if (v == view.speedOptions[3]) {
            view.selectSpeed(3);
        } else if (v == view.speedOptions[4]) {
            view.selectSpeed(4);
        }
    }
}
