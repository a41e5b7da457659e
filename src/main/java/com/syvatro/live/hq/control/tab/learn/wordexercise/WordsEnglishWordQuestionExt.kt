/*
 * Keeps mutable practice state beside each word question in a weak map, and joins the word's
 * explanations into one translation. Each property accessor goes through getOrCreateStatus, so the
 * first read or write of any of them creates the single status object they all share.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

import com.synolor.common.hq.network.bean.response.WordQuestionStatus
import com.synolor.common.hq.network.bean.response.WordsEnglishWordQuestion
import java.util.WeakHashMap

/**
 * Weak keys let an entry vanish once its question is unreferenced elsewhere; lookup uses the
 * question's equals and hashCode.
 */
private val statusCache = WeakHashMap<WordsEnglishWordQuestion, WordQuestionStatus>()

private fun WordsEnglishWordQuestion.getOrCreateStatus(): WordQuestionStatus {
    var status = statusCache[this]
    if (status == null) {
        // The URL is read only once, at creation: a non-empty value seeds "record_complete" and
        // true, null or empty seeds "no_record" and false, and later URL changes don't update a
        // cached status.
        val audioUrl = stuAudioUrl
        status = WordQuestionStatus(
            if (!audioUrl.isNullOrEmpty()) "record_complete" else "no_record",
            !audioUrl.isNullOrEmpty(),
            null,
            0,
            0
        )
        statusCache[this] = status
    }
    return status
}

var WordsEnglishWordQuestion.recordStatus: String
    get() = getOrCreateStatus().recordStatus
    set(value) {
        getOrCreateStatus().recordStatus = value
    }

var WordsEnglishWordQuestion.matchingJson: String?
    get() = getOrCreateStatus().matchingJson
    set(value) {
        getOrCreateStatus().matchingJson = value
    }

var WordsEnglishWordQuestion.pronAccuracy: Int
    get() = getOrCreateStatus().pronAccuracy
    set(value) {
        getOrCreateStatus().pronAccuracy = value
    }

var WordsEnglishWordQuestion.pronFluency: Int
    get() = getOrCreateStatus().pronFluency
    set(value) {
        getOrCreateStatus().pronFluency = value
    }

var WordsEnglishWordQuestion.isComplete: Boolean
    get() = getOrCreateStatus().isComplete
    set(value) {
        getOrCreateStatus().isComplete = value
    }

/**
 * 拼接多个词性的释义为翻译字符串
 */
fun WordsEnglishWordQuestion.buildTranslation(): String {
    val parts = mutableListOf<String>()
    if (speechPartList.isNotEmpty()) {
        for (sp in speechPartList) {
            // Null or blank explanations are skipped after trimming, so three parts with one blank
            // give two lines, and none usable gives an empty string.
            sp.explanation?.trim()?.let { if (it.isNotEmpty()) parts.add(it) }
        }
    }
    return parts.joinToString("\n")
}
