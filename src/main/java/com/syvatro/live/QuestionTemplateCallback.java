/*
 * On success, caches the fetched question template through QuestionTemplateCache using the
 * application context rather than the activity. A failed request caches nothing.
 */
package com.syvatro.live;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.syvatro.live.personalmenu.QuestionTemplateCache;

class QuestionTemplateCallback extends ApiSubscriber<QuestionTemplate> {
    final MainActivity activity;
    QuestionTemplateCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(QuestionTemplate bean) {
        QuestionTemplateCache.saveQuestionTemplate(activity.getApplicationContext(), bean);
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
