/*
 * Handles the result content response for the answer result fragment. It numbers and filters the
 * parts, hands them to the result adapter, then counts graded and correct questions to set the
 * score and the pending-grading flag. From those it sets button and box visuals, builds share info
 * once, and triggers the result view and score animation. Responses that arrive after the fragment
 * stops being active are dropped.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.graphics.Color;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.account.UserSession;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.config.H5Urls;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.response.curriculum.ten.TenTitleInfo;
import com.synolor.common.network.bean.reponse.share.ShareInfo;
import com.syvatro.live.R;

import java.util.ArrayList;
import java.util.Iterator;

class ResultContentCallback extends ApiSubscriber<TenKHZYContent> {
    final TenTimuTikuAnswerResultFragment resultFragment;
    /**
     * Copied into the fragment's isRetest flag when content loads successfully.
     */
    final boolean finished;

    ResultContentCallback(TenTimuTikuAnswerResultFragment fragment, boolean finished) {
        this.resultFragment = fragment;
        this.finished = finished;
    }

    @Override
    public void onSuccess(TenKHZYContent data) {
        if (!resultFragment.isActive()) return;
        // A null response or an empty part list shows the error tips instead of results.
        if (data == null || data.getTenKHZYPartInfoList().isEmpty()) {
            resultFragment.showErrorTips();
            return;
        }
        resultFragment.isRetest = finished;
        // Parts are numbered before empty ones are removed, so numbers keep their server order.
        // For example, parts A, B (empty) and C get 1, 2 and 3, and the list shown keeps A as 1
        // and C as 3.
        for (int i = 0; i < data.getTenKHZYPartInfoList().size(); i++) {
            data.getTenKHZYPartInfoList().get(i).setPartNumber(i + 1);
        }
        // The iterator's remove deletes parts while walking the list without skipping elements.
        Iterator<TenKHZYPartInfo> iterator = data.getTenKHZYPartInfoList().iterator();
        while (iterator.hasNext()) {
            TenKHZYPartInfo partInfo = iterator.next();
            if (partInfo.getWorkQuestionList() == null || partInfo.getWorkQuestionList().isEmpty()) {
                iterator.remove();
            }
        }
        resultFragment.content = data;
        resultFragment.resultAdapter.setPartList(resultFragment.content.getTenKHZYPartInfoList());
        resultFragment.resultAdapter.notifyDataSetChanged();
        // These are reset before counting so that a reload does not carry over state from the
        // previous response.
        resultFragment.isFinished = false;
        resultFragment.score = 0;
        boolean hasWrongAnswer = false;
        int totalCount = 0;
        int correctCount = 0;
        for (int i = 0; i < resultFragment.content.getTenKHZYPartInfoList().size(); i++) {
            ArrayList<TenTitleInfo> titleInfoList = resultFragment.content.getTenKHZYPartInfoList().get(i).getWorkQuestionList();
            totalCount += titleInfoList.size();
            for (int j = 0; j < titleInfoList.size(); j++) {
                // Any ungraded question sets isFinished, which forces the score to 0 below. Graded
                // questions that are not RIGHT, half-right ones included, count as wrong.
                if (titleInfoList.get(j).getCorrectFlag() != TenTitleInfo.HASCORRECT) {
                    resultFragment.isFinished = true;
                } else if (titleInfoList.get(j).getRightFlag() == TenTitleInfo.RIGHT) {
                    correctCount++;
                } else {
                    hasWrongAnswer = true;
                }
            }
        }
        // The view-answer button appears only when at least one graded question is not fully
        // right, and each visibility change is reported to VdsAgent straight after it is made.
        int viewAnswerVisibility = hasWrongAnswer ? View.VISIBLE : View.GONE;
        resultFragment.viewAnswerButton.setVisibility(viewAnswerVisibility);
        VdsAgent.onSetViewVisibility(resultFragment.viewAnswerButton, viewAnswerVisibility);
        resultFragment.practiceButton.setBackgroundResource(hasWrongAnswer ? R.drawable.ten_timu_tiku_again_practice : R.drawable.ten_timu_tiku_practice_button_bg_2);
        resultFragment.hintText.setTextColor(hasWrongAnswer ? resultFragment.getResources().getColor(R.color.color_FD6363) : Color.WHITE);
        // The percentage is truncated toward zero: for example, 7 correct out of 9 gives 77.7 and
        // then 77. If every part was removed, 0.0/0 gives NaN and the int cast yields 0.
        resultFragment.score = resultFragment.isFinished ? 0 : (int)((double)correctCount / totalCount * 100);
        // While grading is pending the box area is hidden and the divider is shown, and the image
        // is still set to the box_b drawable.
        if (resultFragment.isFinished) {
            resultFragment.boxContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultFragment.boxContainer, View.GONE);
            resultFragment.itemDivider.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resultFragment.itemDivider, View.VISIBLE);
            resultFragment.imageLoader.displayResource(resultFragment.getContext(), R.drawable.ten_timu_tiku_layer_box_b, resultFragment.boxImage, GlideLoader.noCacheOptions);
        } else {
            resultFragment.boxContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resultFragment.boxContainer, View.VISIBLE);
            resultFragment.itemDivider.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(resultFragment.itemDivider, View.GONE);
            // Graded results above 60 show box_b; 60 or below shows the wrong-answer icon, so
            // exactly 60 counts as low.
            if (resultFragment.score > 60) {
                resultFragment.imageLoader.displayResource(resultFragment.getContext(), R.drawable.ten_timu_tiku_layer_box_b, resultFragment.boxImage, GlideLoader.noCacheOptions);
            } else {
                resultFragment.imageLoader.displayResource(resultFragment.getContext(), R.drawable.ten_timu_tiku_wrong_answer_icon, resultFragment.boxImage, GlideLoader.noCacheOptions);
            }
        }
        // Share info is built only once per fragment, so later reloads keep the first title, which
        // includes class rank and lesson number. The result callback is told about it only at that
        // point.
        if (resultFragment.shareInfo == null) {
            resultFragment.shareInfo = new ShareInfo();
            resultFragment.shareInfo.setTitle(UserSession.getInstance().getStudent().getName() + "第" + resultFragment.content.getClassRank() + "名完成第" + resultFragment.lessonNum + "次课的课前预习");
            resultFragment.shareInfo.setDesc(resultFragment.content.getCourseName());
            resultFragment.shareInfo.setImgUrl("https://cdn.example/file/logo/logo.png");
            resultFragment.shareInfo.setShareUrl(H5Urls.getLaUrl() + "app/ss-preparation-statistics?assignmentId=" +
                    resultFragment.assignmentId + "&studentID=" + UserSession.getInstance().getStudentId());
            if (resultFragment.resultCallback != null) {
                resultFragment.resultCallback.onShare(resultFragment.shareInfo);
            }
        }
        // Both calls come last, after the score, the flags and the content are all set on the
        // fragment.
        resultFragment.showResultState();
        resultFragment.updateScoreAnimation();
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!resultFragment.isActive()) return;
        resultFragment.showErrorTips();
    }
}
