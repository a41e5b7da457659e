/*
 * Handles the server reply to WordTestFragment.submitAnswer. A failure rolls the question back to
 * its unanswered state: the result icon is hidden, the stored answer is cleared, the right flag is
 * set to -1, the page is re-rendered and a network-error toast appears. Success marks the fragment
 * submitted and refreshes the next button.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

import android.view.View;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.TimuHtmlRenderer;

/**
 * 提交答案回调
 */
class WordTestSubmitCallback extends ApiSubscriber<EmptyEntity> {

    final WordTestFragment fragment;

    WordTestSubmitCallback(WordTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.resultIcon.setVisibility(View.GONE);
        fragment.relativeQuestion.setStudentAnswer(null);
        fragment.relativeQuestion.setRightFlag(-1);
        // 重新加载
        String html = TimuHtmlRenderer.renderWordPass(fragment.getContext(), fragment.relativeQuestion, fragment.detailInfo);
        fragment.webView.setHtml(html);
        ToastUtils.showToastResId(fragment.getContext(), R.string.local_net_error, null, 1, 1);
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.submitted = true;
        fragment.updateNextButton();
    }
}
