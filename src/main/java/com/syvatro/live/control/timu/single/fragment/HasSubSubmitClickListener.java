/*
 * Click handler that switches the multi-part question fragment back to its empty tips view and
 * then calls loadDetail to fetch the question detail again.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

class HasSubSubmitClickListener implements View.OnClickListener {

    final TimuSingleHasSubFragment fragment;

    HasSubSubmitClickListener(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.showEmptyTips();
        fragment.loadDetail();
    }

}
