/*
 * Receives the detail list for a TimuSingleNoSubFragment and picks the view to show, dropping
 * either outcome once the fragment is inactive. On success the first detail is stored; an
 * answerless timu then gets the tips view and next button, while any other loads its saved answer,
 * then shows and renders content. Failure shows the load-error view.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.timu.single.detail.TimuSingleDetail;

import java.util.List;

class NoSubDetailCallback extends ApiBeanSubscriber<List<TimuSingleDetail>> {
    final TimuSingleNoSubFragment fragment;

    NoSubDetailCallback(TimuSingleNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleData(List<TimuSingleDetail> timuSingles) {
        if (!fragment.isActive()) {
            return;
        }
        // Only the first element is used, so the list must hold at least one entry.
        fragment.timuDetail = timuSingles.get(0);
        if (fragment.isAnswerlessTimu()) {
            fragment.showTipsView();
            fragment.updateNextButton();
        } else {
            fragment.loadSavedAnswer();
            fragment.showContent();
            fragment.renderContent();
        }
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.showLoadError();
    }
}
