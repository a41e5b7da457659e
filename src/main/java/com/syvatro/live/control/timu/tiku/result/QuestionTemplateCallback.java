/*
 * Handles the question template request for the answer result activity. On success it saves the
 * template to QuestionTemplateCache with the application context and only then calls
 * requestResult, so the result load follows the template. Any failure shows the activity's error
 * tips.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

class QuestionTemplateCallback extends ApiSubscriber<QuestionTemplate> {

    final TimuTikuAnswerResultActivity activity;

    QuestionTemplateCallback(TimuTikuAnswerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.showErrorTips();
    }

    @Override
    public void onSuccess(QuestionTemplate tikusentence) {
        QuestionTemplateCache.saveQuestionTemplate(activity.getApplicationContext(), tikusentence);
        activity.requestResult();
    }

}
