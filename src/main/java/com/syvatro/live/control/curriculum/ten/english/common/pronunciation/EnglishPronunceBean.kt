package com.syvatro.live.control.curriculum.ten.english.common.pronunciation

/**
 * Only stuAudioUrl and score are var; every other field is fixed at construction.
 */
data class EnglishPronunceBean(
        val mPapQuestionId: Int,//试题id
        val num: Int,    // 序号
        val wordOrSymbol: String,    // 单词 or 音标
        val symbol: String,           // 音标
        val audioUrl: String,    // 官方发音url
        var stuAudioUrl: String,    // 学生自己发音url
        var score: Int, //评分
        val explanation: String,
        val symbolSplitJson: String,
        val pronunceType: Int

)
