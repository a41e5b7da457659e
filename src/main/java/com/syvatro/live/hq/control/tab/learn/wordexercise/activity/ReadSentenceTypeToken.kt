package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.google.gson.reflect.TypeToken
import com.synolor.common.hq.network.bean.response.WordsSentencePatternQuestion

/**
 * TypeToken 用于反序列化 WordsSentencePatternQuestion 列表
 */
class ReadSentenceTypeToken : TypeToken<List<WordsSentencePatternQuestion>>()
