/*
 * Handles the template request: on success it stores the response in QuestionTemplateCache and
 * moves on to loading the question list; on failure it switches the activity to the error state.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate
import com.syvatro.live.personalmenu.QuestionTemplateCache

internal class QuestionTemplateSubscriber(private val activity: OoCtfxTimuAnswerResultActivity) :
    ApiSubscriber<QuestionTemplate>() {
    override fun onSuccess(response: QuestionTemplate?) {
        QuestionTemplateCache.saveQuestionTemplate(activity.applicationContext, response)
        activity.loadTimuList()
    }

    override fun onFailed(code: Int, msg: String, netErrorShown: Boolean) {
        activity.showError()
    }

}
