/*
 * Receives one question's detail for the fragment; failures dispose the fragment's lifecycle
 * tasks, and both paths do nothing once the fragment is inactive.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuDetail;

class TimuDetailCallback extends ApiSubscriber<WtTimuDetail> {
    final WQRNoSubFragment fragment;

    TimuDetailCallback(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.disposeLifecycleTasks();
    }

    @Override
    public void onSuccess(WtTimuDetail timuDetail) {
        if (!this.fragment.isActive()) {
            return;
        }
        this.fragment.timuDetail = timuDetail.getWtTimuDetailInfo();
        // The student answer is cleared, the detail is stored in the activity at small index 0,
        // and the fragment picks up the activity's answer entity for that slot before redrawing.
        this.fragment.timuDetail.setStudentAnswer(null);
        WQRActivity wqrActivity = (WQRActivity) this.fragment.getActivity();
        wqrActivity.updateTimuDetail(this.fragment.position, 0, this.fragment.timuDetail);
        this.fragment.answerEntity = wqrActivity.getTimuAnswerEntity(this.fragment.position, 0);
        this.fragment.showLoading();
        this.fragment.refreshAnswerView();
    }
}
