package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.google.gson.reflect.TypeToken
import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceVo

/**
 * TypeToken 用于反序列化 AfterClassEnglishSentenceVo 列表
 */
class ReadSentenceHWTypeToken : TypeToken<List<AfterClassEnglishSentenceVo>>()
