/*
 * Holds one question's submitted answers, identified by questionRelId, to be nested inside a quiz
 * commit request.
 */
package com.synolor.common.network.bean.request.live

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * studentAnswer is a list, so one question can carry several answer strings.
 */
data class LiveQuestionCommitAnswerDetailsParam(
        @SerializedName("questionRelId")
        val questionRelId: Int,
        @SerializedName("studentAnswer")
        val studentAnswer: ArrayList<String>,
) : IGsonBean
