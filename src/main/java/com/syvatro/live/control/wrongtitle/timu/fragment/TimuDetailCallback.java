/*
 * Receives the question-detail request result for one sub-question fragment. On success it stores
 * the detail in the fragment, publishes it to the hosting review activity and pulls back the
 * answer entity. It then has the parent render the shared big-question stem and refreshes the
 * fragment's views.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuDetail;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

class TimuDetailCallback extends ApiSubscriber<WtTimuDetail> {
    final WtTimuReviewSubSubFragment fragment;

    TimuDetailCallback(WtTimuReviewSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        // Callbacks can arrive after the fragment is gone, so both paths stop when it is no longer
        // alive.
        if (!fragment.isAlive()) return;

        fragment.disposeLifecycleTasks();
    }

    @Override
    public void onSuccess(WtTimuDetail result) {
        if (!fragment.isAlive()) return;

        fragment.detailInfo = result.getWtTimuDetailInfo();
        // The student answer is cleared before the detail is shared, so it never carries an answer
        // into the activity.
        fragment.detailInfo.setStudentAnswer(null);

        // The host must be a WtTimuReviewActivity, and the parent must be a
        // WtTimuReviewHasSubFragment. The detail is stored under the fragment's (bigPosition,
        // smallPosition) pair, and the answer entity is read back for that same pair.
        WtTimuReviewActivity activity = (WtTimuReviewActivity)fragment.getActivity();
        activity.updateTimuDetail(fragment.bigPosition, fragment.smallPosition, fragment.detailInfo);
        fragment.answerEntity = activity.getTimuAnswerEntity(fragment.bigPosition, fragment.smallPosition);

        ((WtTimuReviewHasSubFragment)fragment.getParentFragment()).disposeLifecycleTasks();
        // The parent call renders the big-question stem if it is not visible yet, before this
        // fragment shows its own content.
        fragment.showContent();
        fragment.refreshTikuView();
    }
}
