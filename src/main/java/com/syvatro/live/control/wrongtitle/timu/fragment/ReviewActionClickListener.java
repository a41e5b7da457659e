/*
 * Reloads the owning sub-question fragment's detail when the review action view is tapped.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ReviewActionClickListener implements View.OnClickListener {
    final WtTimuReviewSubSubFragment fragment;

    ReviewActionClickListener(WtTimuReviewSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // readArguments runs before loadDetail, so the request uses the freshly read argument
        // fields.
        fragment.readArguments();
        fragment.loadDetail();
    }
}
