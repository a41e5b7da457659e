/*
 * Hides the input layout when the attached view is clicked, after forwarding the click to
 * VdsAgent.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

//隐藏输入 监听
class HideInputClickListener implements View.OnClickListener {

    final TimuTikuPagerActivity activity;

    HideInputClickListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Passes true, as the Done action does; the touch listener passes false instead.
        activity.hideInputLayout(true);
    }

}
