/*
 * Gives AfterClassEnglishWordAnswerVo the same weak-keyed, lazily created status as the sentence
 * items, but seeds it from the answer's own stuAudioUrl. All mutable properties read and write
 * that one cached object. buildTranslation joins the trimmed, non-blank explanations with
 * newlines, so " n. apple ", null and "" give "n. apple".
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

import com.synolor.common.hq.network.bean.response.AfterClassEnglishWordAnswerVo
import com.synolor.common.hq.network.bean.response.WordQuestionStatus
import java.util.WeakHashMap

/**
 * AfterClassEnglishWordAnswerVo 的扩展属性。
 */

/** 明细条目没有独立的 status 字段，用 WeakHashMap 存储扩展属性，key 弱引用不阻止 GC */
private val statusCache = WeakHashMap<AfterClassEnglishWordAnswerVo, WordQuestionStatus>()

/**
 * Seeding happens only on the first access, so a later change to stuAudioUrl does not update
 * recordStatus or isComplete.
 */
private fun AfterClassEnglishWordAnswerVo.getOrCreateStatus(): WordQuestionStatus =
    statusCache.getOrPut(this) {
        // Both null and "" count as no recording, which gives "no_record" and not complete.
        val hasUrl = !stuAudioUrl.isNullOrEmpty()
        WordQuestionStatus(
            if (hasUrl) "record_complete" else "no_record",
            hasUrl,
            null,
            0,
            0
        )
    }

/** 匹配结果 JSON */
var AfterClassEnglishWordAnswerVo.matchingJson: String?
    get() = this@matchingJson.getOrCreateStatus().matchingJson
    set(value) { this@matchingJson.getOrCreateStatus().matchingJson = value }

/**
 * Reads and writes pass through to the status created above.
 */
var AfterClassEnglishWordAnswerVo.recordStatus: String
    get() = this@recordStatus.getOrCreateStatus().recordStatus
    set(value) { this@recordStatus.getOrCreateStatus().recordStatus = value }

var AfterClassEnglishWordAnswerVo.pronAccuracy: Int
    get() = this@pronAccuracy.getOrCreateStatus().pronAccuracy
    set(value) { this@pronAccuracy.getOrCreateStatus().pronAccuracy = value }

var AfterClassEnglishWordAnswerVo.pronFluency: Int
    get() = this@pronFluency.getOrCreateStatus().pronFluency
    set(value) { this@pronFluency.getOrCreateStatus().pronFluency = value }

var AfterClassEnglishWordAnswerVo.isComplete: Boolean
    get() = this@isComplete.getOrCreateStatus().isComplete
    set(value) { this@isComplete.getOrCreateStatus().isComplete = value }

/** 组合释义文本 */
fun AfterClassEnglishWordAnswerVo.buildTranslation(): String =
    this@buildTranslation.speechPartList.orEmpty()
        .mapNotNull { it.explanation?.trim() }
        .filter { it.isNotEmpty() }
        .joinToString(separator = "\n")
