/*
 * Handles the question-template request. On success the template is cached through
 * QuestionTemplateCache and the activity goes on to request the questions. On failure the activity
 * shows its retry state.
 */
package com.syvatro.live.control.timu.single.pager;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

class QuestionTemplateCallback extends ApiSubscriber<QuestionTemplate> {
    final TimuSinglePagerActivity activity;

    QuestionTemplateCallback(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuestionTemplate entity) {
        QuestionTemplateCache.saveQuestionTemplate(this.activity.getApplicationContext(), entity);
        this.activity.requestQuestions();
    }

    @Override
    public void onFailed(int errorType, String errorMsg, boolean netErrorShown) {
        // No question request is made after a failure.
        this.activity.showRetryState();
    }
}
