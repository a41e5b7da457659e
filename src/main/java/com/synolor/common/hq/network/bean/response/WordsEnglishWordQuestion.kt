package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * 模块详情-模块总节点
 *
 * @param audioUrl 标准语音-音频
 * @param exampleList 例句列表
 * @param id id
 * @param libQuestionId 题库题目指针id
 * @param papQuestionId 题目指针id
 * @param picUrl 图片链接
 * @param score 得分
 * @param speechPartList 音标列表
 * @param stuAudioUrl 学生语音-音频
 * @param symbol 标准音标-整合
 * @param word 英文单词
 */
data class WordsEnglishWordQuestion(
    val audioUrl: String? = null, //==   audioUrl   (String)
    val exampleList: List<WordsExample> = emptyList(), //==   exampleList   (List)
    val id: Int = 0, //==   id   (Integer)
    val libQuestionId: Int = 0, //==   libQuestionId   (Integer)
    val papQuestionId: Int = 0, //==   papQuestionId   (Integer)
    val picUrl: String? = null, //==   picUrl   (String)
    val score: Int = 0, //==   score   (Integer)
    val speechPartList: List<WordsSpeechPart> = emptyList(), //==   speechPartList   (List)
    val stuAudioUrl: String? = null, //==   stuAudioUrl   (String)
    val symbol: String? = null, //==   symbol   (String)
    val word: String? = null, //==   word   (String)
) : IGsonBean
