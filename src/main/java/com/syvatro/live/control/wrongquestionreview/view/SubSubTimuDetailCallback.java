/*
 * Handles the question-detail request started by the fragment, and both outcomes first check that
 * the fragment is still active. On success the detail is stored on the fragment and in
 * WQRActivity. The fragment then takes the activity's answer entity for its positions, the parent
 * fragment renders the big question, and the answer view is refreshed.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuDetail;

class SubSubTimuDetailCallback extends ApiSubscriber<WtTimuDetail> {

    final WQRSubSubFragment fragment;

    SubSubTimuDetailCallback(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        // On failure only the fragment's lifecycle tasks are disposed; no retry starts here.
        fragment.disposeLifecycleTasks();
    }

    @Override
    public void onSuccess(WtTimuDetail wtTimuDetail) {
        if (!this.fragment.isActive()) {
            return;
        }
        WQRSubSubFragment subSubFragment = this.fragment;
        subSubFragment.timuDetail = wtTimuDetail.getWtTimuDetailInfo();
        // The student answer from the server is cleared before the detail is handed to the
        // activity.
        subSubFragment.timuDetail.setStudentAnswer(null);
        WQRActivity activity = (WQRActivity) fragment.getActivity();
        activity.updateTimuDetail(subSubFragment.bigPosition, subSubFragment.smallPosition, subSubFragment.timuDetail);
        subSubFragment.answerEntity = activity.getTimuAnswerEntity(subSubFragment.bigPosition, subSubFragment.smallPosition);
        ((WQRHasSubFragment) subSubFragment.getParentFragment()).renderBigTimu();
        subSubFragment.showLoading();
        subSubFragment.refreshAnswerView();
    }
}
