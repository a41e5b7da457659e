/*
 * Models a student's after-class practice result as read from JSON through Gson: the overall
 * correction status, the teacher-comment status, the correct rate, voice feedback, and questions
 * grouped by name. Each QuestionInfo holds its QuestionDetail list, and both are Parcelable so
 * they can be passed between Android components.
 */
package com.synolor.common.network.bean.response.curriculum.ten.tkkhlx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXVoiceBO
import com.synolor.framework.network.bean.IGsonBean
import kotlinx.android.parcel.Parcelize

/**
 * The status field takes the STATUS_* values and commentStatus takes the COMMENT_STATUS_* values
 * from the companion, though nothing here checks them.
 */
data class TenTKKHLXDetailBean(
        //老师批改后反馈
        @SerializedName("commentStatus")
        val commentStatus:Int? = null,
        //正确率
        @SerializedName("correctRate")
        val correctRate:Double? = null,
        @SerializedName("correctVoiceList")
        val correctVoiceList: ArrayList<KHLXVoiceBO> = arrayListOf(),
        @SerializedName("libQuestionIdList")
        val libQuestionIdList:ArrayList<Int> = arrayListOf(),
        @SerializedName("picAnswerType")
        val picAnswerType: Int? = null,
        @SerializedName("questionInfoList")
        val questionInfoList: ArrayList<QuestionInfo> = arrayListOf(),
        @SerializedName("status")
        val status:Int? = null,
        @SerializedName("testComment")
        val testComment:String = "",
        @SerializedName("studentTestId")
        val studentTestId:Int? = null,
        @SerializedName("courseId")
        val courseId:String = ""
) :IGsonBean{

    companion object{
        //课后练习批改状态
        const val STATUS_DOING = 0       //进行中
        const val STATUS_CHECKING = 1    //批改中
        const val STATUS_CHECKED = 2    //已批改
        //课后练习批改后老师反馈状态
        const val COMMENT_STATUS_NO = 0         //无
        const val COMMENT_STATUS_HAS = 1        //有
    }

    /**
     * Every field is nullable, so a key missing from the JSON leaves null here.
     */
    data class CorrectVoice(
            @SerializedName("readStatus")
            val readStatus:Int?,
            @SerializedName("voiceId")
            val voiceId:Int?,
            @SerializedName("voiceTime")
            val voiceTime:Int?,
            @SerializedName("voiceUrl")
            val voiceUrl:String?

    ){
        companion object{
            //  未阅
            const val READ_STATUS_NO = 0
            //  已阅
            const val READ_STATUS_HAS = 1
        }
    }

    @Parcelize
    data class QuestionInfo(
            @SerializedName("groupName")
                val groupName:String = "",
            @SerializedName("questionDetailList")
                val questionDetailList: ArrayList<QuestionDetail> = arrayListOf()
    )  : Parcelable{
        @Parcelize
        data class QuestionDetail(
                @SerializedName("papQuestionId")
                    val papQuestionId:Int?,
                @SerializedName("rightFlag")
                    val rightFlag:Int?,
                @SerializedName("titleName")
                    val titleName:String?,
                @SerializedName("sort")
                    val sort:Int?,
                @SerializedName("subSort")
                    val subSort:Int?,
                @SerializedName("studentAnswer")
                    val studentAnswer:String?,
                @SerializedName("tikuId")
                    val tikuId:Int?,
                @SerializedName("tikuSubQuestionId")
                    val tikuSubQuestionId:Int = 0,
                @SerializedName("picAnswerType")
                    val picAnswerType: Int = 3
        ) : Parcelable{
            /**
             * rightFlag uses -1 for an unsubmitted answer, so 0 does not mean unanswered.
             */
            companion object{
                //批改状态标示
                const val RIGHT_FLAG_UNSUBMIT = -1    //未提交
                const val RIGHT_FLAG_WRONG = 0        //错误  (没有选择)
                const val RIGHT_FLAG_CORRCET = 1       //正确
                const val RIGHT_FLAG_PARTCORRECT = 2       //部分正确（选择错误)
            }


            var finishFlag = true
            var answerOk = true
        }
    }

    /**
     * These tallies are body properties, so they are outside equals, hashCode, toString and copy,
     * and a copied bean starts them again at zero.
     */
    var wrong = 0 //做错
    var right = 0 //做对
    var half = 0 //半对
    var count = 0 //总数
}
