/*
 * Handles the question template request for FinalExamActivity. On success it caches the template
 * and then asks the activity to load the exam data; on failure it shows the error tips.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate
import com.syvatro.live.personalmenu.QuestionTemplateCache

/**
 * 题目模板回调
 */
class QuestionTemplateCallback(private val activity: FinalExamActivity) : ApiSubscriber<QuestionTemplate>() {

    override fun onSuccess(result: QuestionTemplate) {
        // Both handlers drop the result once the activity is finishing or destroyed, so no screen
        // work runs after it has closed.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        QuestionTemplateCache.saveQuestionTemplate(activity.applicationContext, result)
        activity.loadFinalExamData()
    }

    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.showErrorTips()
    }
}
