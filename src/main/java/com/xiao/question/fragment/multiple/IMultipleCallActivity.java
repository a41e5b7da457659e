/*
 * Contract for the Activity that hosts the multiple-question fragment and its sub-question
 * fragments. The fragments pull question details and live answers by big-question position, and
 * push every status change back through onStatusChanged so the Activity can redraw its controls.
 * They also call back to move between big questions. The Activity owns the shared controls, answer
 * input view and video player, and hands them to the fragments through the getters.
 */
package com.xiao.question.fragment.multiple;

import android.view.View;

import com.xiao.question.model.api.response.QuestionDetailBean;
import com.xiao.question.model.custom.AnswerEntity;
import com.xiao.question.view.input.InputAnswerView;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;

import java.util.ArrayList;

/**
 * MultipleQuestionFragment及其小题Fragment所在的Activity需实现的接口
 */
public interface IMultipleCallActivity {
    /**
     * 题目列表是否已加载
     */
    boolean isDataLoaded();

    /**
     * 某大题的题目详情
     */
    QuestionDetailBean getTimuDetail(int position);

    /**
     * 某大题各小题的实时答案
     */
    ArrayList<AnswerEntity> getTimuAnswer(int position);

    /**
     * 当前题目状态变化（切换小题、作答后），Activity据此刷新底部按钮等
     */
    void onStatusChanged(int bigPosition, int smallPosition, boolean isLastSmallQuestion,
                         boolean isShowChooseResultView, boolean isSubmitted, boolean canSubmit,
                         Integer answerTypeId, String answerTypeName,
                         Integer questionTypeId, String questionTypeName);

    /**
     * 进入上一大题
     */
    void toPreFragment();

    /**
     * 进入下一大题
     */
    void toNextFragment();

    /**
     * Returns a control view that belongs to the Activity, so every fragment works with the same
     * instance.
     */
    View getLeftControlButton();

    View getPreButton();

    /**
     * Like getPreButton, this view belongs to the Activity and not to any fragment.
     */
    View getNextButton();

    /**
     * The answer input view is shared: the fragments use the Activity's single instance instead of
     * creating their own.
     */
    InputAnswerView getInputAnswerView();

    /**
     * Video playback is handed up to the Activity and given the display name plus the playable
     * address.
     */
    void playVideo(String videoName, VideoPlayUrl videoPlayUrl);
}
