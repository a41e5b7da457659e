/*
 * Reports the tapped grid cell's question to the TimuItemAdapter's listener, looking it up by the
 * position fixed at bind time. VdsAgent is told of every click, even when no listener is set.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TimuItemClickListener implements View.OnClickListener {
    final TimuItemAdapter adapter;
    final int position;

    TimuItemClickListener(TimuItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(adapter.items.get(position));
        }
    }
}
