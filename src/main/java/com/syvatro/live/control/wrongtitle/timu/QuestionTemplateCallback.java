/*
 * Handles the question-template request for the review activity. On success it caches the template
 * and continues loading with the book info; on failure it shows the activity's error view.
 */
package com.syvatro.live.control.wrongtitle.timu;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

class QuestionTemplateCallback extends ApiSubscriber<QuestionTemplate> {

    final WtTimuReviewActivity activity;

    QuestionTemplateCallback(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String error, boolean netErrorShown) {
        activity.showErrorView();
    }

    @Override
    public void onSuccess(QuestionTemplate template) {
        // The application context is passed to the cache rather than the activity itself. The
        // template is saved before loadBookInfo runs.
        QuestionTemplateCache.saveQuestionTemplate(activity.getApplicationContext(), template);
        activity.loadBookInfo();
    }
}
