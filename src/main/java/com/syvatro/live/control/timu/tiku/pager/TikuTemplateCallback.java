/*
 * Handles the question-template request for the question pager. The template is cached through
 * QuestionTemplateCache and then loadAnswers runs. A failure shows the activity's failed state
 * instead.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

class TikuTemplateCallback extends ApiSubscriber<QuestionTemplate> {
    final TimuTikuPagerActivity activity;

    TikuTemplateCallback(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuestionTemplate entity) {
        QuestionTemplateCache.saveQuestionTemplate(this.activity.getApplicationContext(), entity);
        this.activity.loadAnswers();
    }

    @Override
    public void onFailed(int current, String errorMsg, boolean netErrorShown) {
        this.activity.showSubmitFailedState();
    }
}
