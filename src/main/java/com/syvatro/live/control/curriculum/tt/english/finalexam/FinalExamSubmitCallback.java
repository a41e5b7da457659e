/*
 * Handles the server reply to a final-exam answer submission by working directly on the fragment's
 * fields. On failure it undoes the recorded answer and redraws the question, then shows a
 * network-error toast. Types where isMultipleOrBlank is true are redrawn by re-rendering the web
 * view's HTML; other types are redrawn by rebuilding the blank views. On success it marks the
 * fragment loaded and either shows the next button at once or schedules ResetAnswerTask after 2.5
 * seconds. On the last position it also posts a FinalExamFinishedEvent on the bus.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.FinalExamFinishedEvent;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.TimuHtmlRenderer;

/**
 * 提交答案回调
 */
class FinalExamSubmitCallback extends ApiSubscriber<EmptyEntity> {

    final FinalExamTimuFragment fragment;
    /**
     * When true, a successful submit shows the next button at once instead of scheduling
     * ResetAnswerTask.
     */
    final boolean skipDelay;

    FinalExamSubmitCallback(FinalExamTimuFragment fragment, boolean skipDelay) {
        this.fragment = fragment;
        this.skipDelay = skipDelay;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        if (!fragment.isActive()) {
            return;
        }
        // 隐藏结果图标
        fragment.resultImage.setVisibility(View.GONE);
        // 重置状态
        fragment.relativeQuestion.setStudentAnswer(null);
        // -1 is neither of the 1 or 0 values a graded answer gets.
        fragment.relativeQuestion.setRightFlag(-1);
        if (QuestionTypeUtils.isMultipleOrBlank(fragment.detailInfo.getQuestionTypeId())) {
            String html = TimuHtmlRenderer.renderWordPass(fragment.getContext(), fragment.relativeQuestion, fragment.detailInfo);
            fragment.webView.setHtml(html);
        } else {
            // Takes one back from wrongCount, the value that onSuccess compares against 2.
            fragment.wrongCount--;
            fragment.removeBlankViews();
            Context context = fragment.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            fragment.renderBlankView(context, inflater);
        }
        ToastUtils.showToastResId(fragment.getContext(), R.string.local_net_error, null, 1, 1);
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.loaded = true;
        if (QuestionTypeUtils.isMultipleOrBlank(fragment.detailInfo.getQuestionTypeId())) {
            fragment.updateNextButton();
        } else {
            if (skipDelay) {
                fragment.updateNextButton();
            } else {
                // With wrongCount at 2 or more the next button shows at once. With 0 or 1,
                // ResetAnswerTask is posted on scrollView and runs 2500 ms later.
                if (fragment.wrongCount >= 2) {
                    fragment.updateNextButton();
                } else {
                    fragment.scrollView.postDelayed(new ResetAnswerTask(this), 2500);
                }
            }
        }
        // With totalCount 10 the event is posted when position 9 succeeds. With totalCount 0 the
        // bound is -1, so any non-negative position posts it.
        if (fragment.currentPosition >= fragment.totalCount - 1) {
            RxBus.getInstance().post(new FinalExamFinishedEvent(fragment.pageFrom, fragment.assignmentId));
        }
    }
}
