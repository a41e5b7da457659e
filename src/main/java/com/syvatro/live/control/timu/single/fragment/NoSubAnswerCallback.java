/*
 * Applies the reply to an answer submission for a TimuSingleNoSubFragment. Both outcomes first end
 * the loading state. Success stores the answer and right flag in timuData and re-renders the
 * fragment; failure only shows the server message as a toast.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.util.ToastUtils;

class NoSubAnswerCallback extends ApiBeanSubscriber<Boolean> {
    final TimuSingleNoSubFragment fragment;
    final String answer;
    final boolean rightFlag;

    NoSubAnswerCallback(TimuSingleNoSubFragment fragment, String answer, boolean rightFlag) {
        this.fragment = fragment;
        this.answer = answer;
        this.rightFlag = rightFlag;
    }

    @Override
    public void handleData(Boolean aBoolean) {
        // The Boolean payload is never read, so the stored answer and flag are the values fixed
        // when this callback was built.
        fragment.dismissLoading();
        fragment.timuData.setStudentAnswer(answer);
        fragment.timuData.setRightFlag(rightFlag ? 1 : 0);
        fragment.renderContent();
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        fragment.dismissLoading();
        ToastUtils.showToastWithDefaultOffset(fragment.getContext(), message, null, 1, 1);
    }
}
