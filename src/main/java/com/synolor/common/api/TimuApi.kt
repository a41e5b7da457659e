package com.synolor.common.api

import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams
import d.a.i_2
import h.c.a_2
import h.c.e_2
import h.c.l
import h.c.q

/**
 * In getQuestions only moduleType is nullable; workType and the four id strings must always be
 * given. submitWorkAnswer sends its answers as one TimuTikuSubmitParams object.
 */
interface TimuApi {

    /**
     * 题目列表 get
     */
    @e_2("app-teach-service/app/questions")
    fun getQuestions(
        @q("workType") workType: Int,
        @q("moduleType") moduleType: Int?,
        @q("assignmentId") assignmentId: String,
        @q("partId") partId: String,
        @q("lessonId") lessonId: String,
        @q("lessonPlanId") lessonPlanId: String
    ): i_2<ApiGsonBean<TimuList>>

    /**
     * 提交作业答案 post
     */
    @l("app-teach-service/app/questions/submitWorkAnswer")
    fun submitWorkAnswer(@a_2 params: TimuTikuSubmitParams): i_2<ApiGsonBean<TimuTikuSubmittedEntity>>
}
