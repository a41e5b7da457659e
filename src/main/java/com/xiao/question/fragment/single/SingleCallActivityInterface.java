/*
 * Contract for the Activity that hosts the single-question fragment and its sub-question
 * fragments. Status changes, submit results and requests to move on flow up from the fragments.
 * The Activity supplies the shared views the fragments need: the self-assessment pair, the status
 * button and the answer input.
 */
package com.xiao.question.fragment.single;

import android.view.View;

import com.xiao.question.view.input.InputAnswerView;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;

/**
 * SingleQuestionFragment及其小题Fragment所在的Activity需实现的接口
 */
public interface SingleCallActivityInterface {
    /**
     * 题目列表是否已加载
     */
    boolean isDataLoaded();

    /**
     * 当前题目状态变化（切换小题、作答、提交后），Activity据此刷新底部按钮等
     */
    void onStatusChanged(int bigPosition, int smallPosition, boolean isLastSmallQuestion,
                         boolean isShowChooseResultView, boolean isSubmitted, boolean canSubmit,
                         Integer answerTypeId, String answerTypeName,
                         Integer questionTypeId, String questionTypeName);

    /**
     * 答案提交成功
     * @param isRight 是否全部正确
     */
    void onSubmitSuccess(boolean isRight);

    /**
     * 解答题自评的两个按钮：[0]为“对”，[1]为“错”
     */
    View[] getChooseResultView();

    /**
     * 底部状态按钮（对答案/下一题）
     */
    View getStatusBtnView();

    /**
     * Returns the Activity's single shared answer input view, which the fragments use instead of
     * creating their own.
     */
    InputAnswerView getInputAnswerView();

    /**
     * Playback is handed up to the Activity, which receives the video's display name and its
     * playable address.
     */
    void playVideo(String videoName, VideoPlayUrl videoPlayUrl);

    /**
     * 进入下一大题
     */
    void toNextFragment();
}
