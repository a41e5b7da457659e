/*
 * Keeps a lazily created practice status per sentence-pattern question in a weak map, plus
 * shortcuts to the first sentence's text and audio. Each accessor goes through getOrCreateStatus.
 * The student recording URL is stored in the status's matchingJson slot, so stuAudioUrl and
 * matchingJson read and overwrite the same value. Setting the URL also recomputes completion.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

import com.synolor.common.hq.network.bean.response.WordQuestionStatus
import com.synolor.common.hq.network.bean.response.WordsSentencePatternQuestion
import java.util.WeakHashMap

/**
 * Weak keys drop an entry once its question is no longer referenced; equal questions share one
 * status.
 */
private val statusCache = WeakHashMap<WordsSentencePatternQuestion, WordQuestionStatus>()

private fun WordsSentencePatternQuestion.getOrCreateStatus(): WordQuestionStatus {
    var status = statusCache[this]
    if (status == null) {
        // A new status always starts as "no_record" with null JSON and zero scores, and its flag
        // is set only when avgScore is above 0.
        status = WordQuestionStatus(
            "no_record",
            avgScore > 0,
            null,
            0,
            0
        )
        statusCache[this] = status
    }
    return status
}

/**
 * 第一个句子的音频 URL
 */
val WordsSentencePatternQuestion.firstAudioUrl: String?
    get() = sentenceList.firstOrNull()?.audioUrl

/**
 * 第一个句子的文本，没有时为空串
 */
val WordsSentencePatternQuestion.firstSentence: String
    get() = sentenceList.firstOrNull()?.sentence ?: ""

var WordsSentencePatternQuestion.recordStatus: String
    get() = getOrCreateStatus().recordStatus
    set(value) {
        getOrCreateStatus().recordStatus = value
    }

var WordsSentencePatternQuestion.matchingJson: String?
    get() = getOrCreateStatus().matchingJson
    set(value) {
        getOrCreateStatus().matchingJson = value
    }

/**
 * 获取评测准确度
 */
var WordsSentencePatternQuestion.pronAccuracy: Int
    get() = getOrCreateStatus().pronAccuracy
    set(value) {
        getOrCreateStatus().pronAccuracy = value
    }

/**
 * 获取评测流畅度
 */
var WordsSentencePatternQuestion.pronFluency: Int
    get() = getOrCreateStatus().pronFluency
    set(value) {
        getOrCreateStatus().pronFluency = value
    }

var WordsSentencePatternQuestion.isComplete: Boolean
    get() = getOrCreateStatus().isComplete
    set(value) {
        getOrCreateStatus().isComplete = value
    }

/**
 * 学生录音地址，存放在状态的 matchingJson 字段中
 */
var WordsSentencePatternQuestion.stuAudioUrl: String
    get() = getOrCreateStatus().matchingJson ?: ""
    set(value) {
        getOrCreateStatus().apply {
            matchingJson = value
            // Example: setting "" with avgScore 0 marks it incomplete, while avgScore 70 keeps it
            // complete whatever the URL.
            isComplete = value.isNotEmpty() || avgScore > 0
        }
    }

/**
 * 分数取自 avgScore，写入被忽略
 */
var WordsSentencePatternQuestion.score: Int
    get() = avgScore
    set(value) {
    }
