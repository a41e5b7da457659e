/*
 * Handles a tap on a single-question row of TimuGroupAdapter. It passes that group's first entry
 * to the adapter's listener, which is read at click time. VdsAgent is told of every click, even
 * when no listener is set.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class GroupItemClickListener implements View.OnClickListener {
    final TimuGroupAdapter adapter;
    final int position;

    GroupItemClickListener(TimuGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(adapter.groups.get(position).get(0));
        }
    }
}
