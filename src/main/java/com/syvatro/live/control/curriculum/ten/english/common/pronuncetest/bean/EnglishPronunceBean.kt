package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.bean

//发音包实体类
data class EnglishPronunceBean(
    val mPapQuestionId: Int,
    val num: Int,
    val wordOrSymbol: String,
    val symbol: String,
    val audioUrl: String,
    var stuAudioUrl: String,
    var score: Int,//评分
    val explanation: String,
    val symbolSplitJson: String,
    val pronunceType: Int
)
