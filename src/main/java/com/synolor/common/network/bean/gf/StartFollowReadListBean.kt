package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 开始学习课文朗读列表数据
 */
data class StartFollowReadListBean(
    /**
     * 是否单词跟读，还是句子跟读
     */
    var isWordFollowRead: Boolean = false,
    /**
     * 正确ID
     */
    var id: String = "",
    /**
     * wordId
     */
    var wordId: String = "",
    /**
     * 正确内容
     */
    var name: String = "",
    /**
     * 音标
     */
    var originalPhonetic: String? = "",
    /**
     * 标准发音地址
     */
    var originalAudioUrl: String? = "",
    /**
     * 我的发音地址
     */
    var recordAudioUrl: String? = "",
    /**
     * 单词状态
     */
    var recordStatus: String = "",
    /**
     * 是否当前的朗读结束  true：结束
     */
    var isComplete: Boolean = false,
    /**
     * 匹配字符串json
     */
    var matchingJson: String? = "",
    var sentenceReadId: String = "",
    /**
     * 翻译
     */
    var translation: String? = "",
    /**
     * 参考分
     */
    var suggestedScore: Int = 0,

    /**
     * 发音准确度
     */
    var pronAccuracy: Int = 0,

    /**
     * 发音流畅度
     */
    var pronFluency: Int = 0,

    //是否标准读音播放
    var standardPronounceIsPlaying: Boolean = false,
    //是否我的发音播放
    var myPronounceIsPlaying: Boolean = false

) : IGsonBean
