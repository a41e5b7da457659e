/*
 * Handles a tap on a tab by first reporting it to the GrowingIO click agent, then jumping the
 * indicator's pager to the tapped tab's index without smooth scrolling.
 */
package com.synolor.common.widget.indicator;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TabClickListener implements View.OnClickListener {
    final UnderlinePageIndicator indicator;

    TabClickListener(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The tag holds the Integer index that addTab stored on the tab.
        int pos = (int) v.getTag();
        indicator.setCurrentItem(pos, false);
    }
}
