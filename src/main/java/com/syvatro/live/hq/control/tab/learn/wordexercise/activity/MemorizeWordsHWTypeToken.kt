package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.google.gson.reflect.TypeToken
import com.synolor.common.hq.network.bean.response.AfterClassEnglishWordAnswerVo

/**
 * TypeToken 用于反序列化 AfterClassEnglishWordAnswerVo 列表
 */
class MemorizeWordsHWTypeToken : TypeToken<List<AfterClassEnglishWordAnswerVo>>()
