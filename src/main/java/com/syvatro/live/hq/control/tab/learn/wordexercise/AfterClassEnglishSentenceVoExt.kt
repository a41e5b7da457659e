/*
 * Keeps per-item exercise state for AfterClassEnglishSentenceVo, which has no status field of its
 * own, in a WeakHashMap keyed by the item and filled on first access. The first sentence, first
 * audio URL and score are recomputed from sentenceList on every read. For example, sentence scores
 * 80.0, 0.0 and 91.0 average to 85.5, which rounds to 86. The mutable properties all read and
 * write the one cached WeakHashMap entry for the item.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceVo
import com.synolor.common.hq.network.bean.response.WordQuestionStatus
import java.util.WeakHashMap
import kotlin.math.roundToInt

/** 明细条目没有独立的 status 字段，用 WeakHashMap 存储扩展属性，key 弱引用不阻止 GC */
private val statusCache = WeakHashMap<AfterClassEnglishSentenceVo, WordQuestionStatus>()

/**
 * The status is created on the first access of any mutable property with "no_record" and zero
 * values, so its second argument reflects only the sentence scores present at that moment.
 */
private fun AfterClassEnglishSentenceVo.getOrCreateStatus(): WordQuestionStatus =
    statusCache.getOrPut(this) {
        // The second argument is true when any sentence already scored above 0.0, and false when
        // sentenceList is null or has no positive score.
        WordQuestionStatus(
            "no_record",
            sentenceList?.any { it.score > 0.0 } ?: false,
            null,
            0,
            0
        )
    }

/**
 * Returns an empty string when sentenceList is null or empty, or when the first entry's sentence
 * is null.
 */
val AfterClassEnglishSentenceVo.firstSentence: String
    get() = this@firstSentence.sentenceList?.firstOrNull()?.sentence.orEmpty()

/** 各句中大于 0 的得分取平均并四舍五入，没有则为 0；设置无效 */
var AfterClassEnglishSentenceVo.score: Int
    get() = (this@score.sentenceList ?: emptyList())
        .map { it.score }
        .filter { it > 0.0 }
        .takeIf { it.isNotEmpty() }
        ?.average()
        ?.roundToInt() ?: 0
    set(value) {}

/**
 * Returns null in the same cases, or when the first entry has no audioUrl.
 */
val AfterClassEnglishSentenceVo.firstAudioUrl: String?
    get() = this@firstAudioUrl.sentenceList?.firstOrNull()?.audioUrl

/** 匹配结果 JSON */
var AfterClassEnglishSentenceVo.matchingJson: String?
    get() = this@matchingJson.getOrCreateStatus().matchingJson
    set(value) { this@matchingJson.getOrCreateStatus().matchingJson = value }

/**
 * These properties pass straight through to the cached status, so a value set on an item is read
 * back only from that same item.
 */
var AfterClassEnglishSentenceVo.recordStatus: String
    get() = this@recordStatus.getOrCreateStatus().recordStatus
    set(value) { this@recordStatus.getOrCreateStatus().recordStatus = value }

var AfterClassEnglishSentenceVo.pronAccuracy: Int
    get() = this@pronAccuracy.getOrCreateStatus().pronAccuracy
    set(value) { this@pronAccuracy.getOrCreateStatus().pronAccuracy = value }

var AfterClassEnglishSentenceVo.pronFluency: Int
    get() = this@pronFluency.getOrCreateStatus().pronFluency
    set(value) { this@pronFluency.getOrCreateStatus().pronFluency = value }

var AfterClassEnglishSentenceVo.isComplete: Boolean
    get() = this@isComplete.getOrCreateStatus().isComplete
    set(value) { this@isComplete.getOrCreateStatus().isComplete = value }
/** 学生录音地址存于 matchingJson；地址非空或已有句子得分即标记为完成 */
var AfterClassEnglishSentenceVo.stuAudioUrl: String
    get() = this@stuAudioUrl.getOrCreateStatus().matchingJson.orEmpty()
    set(value) { this@stuAudioUrl.getOrCreateStatus().apply {
        // The URL is written into the matchingJson slot, so the matchingJson property afterwards
        // returns this URL.
        matchingJson = value
        // Recomputed on every set, so clearing the URL to "" leaves the item complete only if some
        // sentence has a positive score.
        isComplete = value.isNotEmpty() ||
                this@stuAudioUrl.sentenceList?.any { it.score > 0.0 } ?: false
    } }
