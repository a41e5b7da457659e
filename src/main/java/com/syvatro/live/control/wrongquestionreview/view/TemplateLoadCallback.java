/*
 * Handles the question template request. On success it stores the template in
 * QuestionTemplateCache and only then calls loadWrongQuestions, so that load starts after the
 * template is saved. On failure it shows the error state and skips the question load.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

class TemplateLoadCallback extends ApiSubscriber<QuestionTemplate> {
    final WQRActivity activity;

    TemplateLoadCallback(WQRActivity a) { this.activity = a; }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.showErrorState();
    }

    @Override
    public void onSuccess(QuestionTemplate data) {
        QuestionTemplateCache.saveQuestionTemplate(activity.getApplicationContext(), data);
        activity.loadWrongQuestions();
    }
}
