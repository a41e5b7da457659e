/*
 * Gson-mapped blackboard session info holding the room, board status, start time and answer mode,
 * plus the current user's own answer. myAnswer has no SerializedName, so Gson matches it by field
 * name, and it is the only mutable property.
 */
package io.agora.extension.impl.blackboard

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

data class BlackBoardInfo(

    @SerializedName("roomId")
    val roomId: String = "",

    @SerializedName("boardStatus")
    val boardStatus: Int = 0,

    @SerializedName("startTime")
    val startTime: Long = 0L,

    @SerializedName("answerMode")
    val answerMode: Int = 0,  // 1 图片  2 文字

    var myAnswer: BlackBoardStudent? = null

) : IGsonBean {

    /**
     * One student's answer, with either photo URLs or text content. isOld is a nullable Int
     * defaulting to 0, and replyTime defaults to 0.
     */
    data class BlackBoardStudent(

        @SerializedName("studentId")
        val studentId: String? = null,

        @SerializedName("studentName")
        val studentName: String? = null,

        @SerializedName("answerPhotoUrlList")
        val answerPhotoUrlList: ArrayList<String>? = null,

        @SerializedName("answerContent")
        val answerContent: String? = null,

        @SerializedName("isOld")
        val isOld: Int? = 0,

        @SerializedName("replyTime")
        val replyTime: Long = 0L

    ) : IGsonBean

    /**
     * The ANSWER_MODE values mirror answerMode. The ANSWER_STATE values mark an answer before and
     * after successful submission.
     */
    companion object {
        const val ANSWER_MODE_PICTURE = 1
        const val ANSWER_MODE_TEXT = 2

        const val ANSWER_STATE_ING = 1   //提交成功之前
        const val ANSWER_STATE_BACK = 2  //提交成功
    }
}
