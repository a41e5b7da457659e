/*
 * Word entry with pronunciation, image and part-of-speech data, plus an error tally.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

/**
 * Only errorCount is mutable; it starts at 0 unless passed in.
 */
data class UnfamiliarWordListInfo(
    val wordId:String,//单词id
    val wordLibraryId: String,//单词库id
    val name: String,//单词名字
    val phonetic: String,//音标
    val pronunciationMp3Url: String,//发音MP3URL
    val imageUrl: String,//图片URL
    val status: String,//状态
    val partOfSpeechList: List<PartOfSpeechListInfo>,
    var errorCount:Int = 0,
) :IGsonBean, Serializable {
}
