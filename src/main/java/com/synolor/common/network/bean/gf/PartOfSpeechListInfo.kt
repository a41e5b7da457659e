/*
 * Holds one part-of-speech entry of a word, its Chinese and English meanings and examples, as a
 * read-only value that Gson can map and Java can serialize.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

data class PartOfSpeechListInfo(
    val partOfSpeechId: String,
    val wordId: String,
    val partOfSpeech: String,
    val chineseMeaning: String,
    val englishMeaning: String,
    val chineseExample: String,
    val englishExample: String
) : IGsonBean, Serializable
