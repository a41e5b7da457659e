/*
 * Receives the question info request for a no-sub fragment and routes the result to it. Results
 * are ignored once the fragment is no longer active.
 */
package com.syvatro.live.control.timu.tiku.pager.base;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.info.TimuInfoEntity;

class QuestionInfoCallback extends ApiSubscriber<TimuInfoEntity> {

    final TimuTikuCommonNoSubFragment fragment;

    QuestionInfoCallback(TimuTikuCommonNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int statue, String message, boolean netErrorShown) {
        // A failure that arrives after the fragment stops being active is dropped.
        if (!fragment.isActive()) return;
        fragment.showErrorTips();
    }

    @Override
    public void onSuccess(TimuInfoEntity data) {
        if (!fragment.isActive()) return;
        // The entity is stored before the subclass hook below runs, the same order as the
        // self-input branch of loadQuestion.
        fragment.infoEntity = data;
        fragment.showLoadingView();
        //调用子类的方法
        fragment.disposeLifecycleTasks();
    }

}
