/*
 * Network callback for a question's detail. On failure it shows the load-failed state, and on
 * success it hands the detail to the activity and redraws. Both paths do nothing once the fragment
 * is inactive.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuDetail;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

class NoSubDetailCallback extends ApiSubscriber<WtTimuDetail> {
    final WtTimuReviewNoSubFragment fragment;

    NoSubDetailCallback(WtTimuReviewNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        if (this.fragment.isActive()) {
            this.fragment.showLoadFailed();
        }
    }

    @Override
    public void onSuccess(WtTimuDetail wtTimuDetail) {
        if (this.fragment.isActive()) {
            this.fragment.detailInfo = wtTimuDetail.getWtTimuDetailInfo();
            // Any student answer that arrives with the detail is cleared before the detail is
            // stored.
            this.fragment.detailInfo.setStudentAnswer(null);
            WtTimuReviewActivity activity = (WtTimuReviewActivity) this.fragment.getActivity();
            activity.updateTimuDetail(this.fragment.position, 0, this.fragment.detailInfo);
            // Requested only after updateTimuDetail has been called for the same position and sub
            // index 0.
            this.fragment.answerEntity = activity.getTimuAnswerEntity(this.fragment.position, 0);
            this.fragment.showLoading();
            this.fragment.refreshView();
        }
    }
}
