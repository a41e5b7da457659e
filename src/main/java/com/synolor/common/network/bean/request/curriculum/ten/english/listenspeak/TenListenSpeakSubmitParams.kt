/*
 * Request body that Gson turns into a JSON object with one array, answerList, whose elements reuse
 * an answer bean from the response package.
 */
package com.synolor.common.network.bean.request.curriculum.ten.english.listenspeak

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakAnswerBean
import com.synolor.framework.network.bean.IGsonBean
import java.util.ArrayList

data class TenListenSpeakSubmitParams(
        @SerializedName("answerList")
        val answerList: ArrayList<TenListenSpeakAnswerBean>
) : IGsonBean
