/*
 * Holds the answer detail of one homework question as an immutable record that Gson can fill from
 * a response and that Java serialization can write out whole.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Every field has a default, so a response that omits one yields 0, false or null; a missing
 * isGroupQuestion stays 0, which matches none of the listed 1/2/3 codes.
 */
data class QuestionAnswerDetailVo(
    /**
     * 答案
     */
    val answerInfo: String? = null,
    /**
     * 作答情况
     */
    val correctStatus: Int = 0,
    /**
     * 详细讲解
     */
    val explainInfo: String? = null,
    /**
     * 作业试题id
     */
    val homeworkQuestionId: Int = 0,
    /**
     * 是否子试题 1组合试题 2子试题 3普通试题
     */
    val isGroupQuestion: Int = 0,
    /**
     * 试题id
     */
    val libQuestionId: Int = 0,
    /**
     * 这个子试题是否已经作答 1作答了 0未作答
     */
    val rightFlag: Int = 0,
    /**
     * 在整套试卷(试卷_试题关联表)里的顺序
     */
    val sort: Int = 0,
    /**
     * 子试题主键
     */
    val subLibQuestionId: Int = 0,
    /**
     * 子试题排序
     */
    val subSort: Int = 0,
    /**
     * 题目名称
     */
    val titleName: String? = null,
    /**
     * 学生作答内容
     */
    val studentAnswer: String? = null,

    val finish: Boolean = false
) : IGsonBean, Serializable
