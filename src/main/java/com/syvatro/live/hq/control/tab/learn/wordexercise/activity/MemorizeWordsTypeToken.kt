package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.google.gson.reflect.TypeToken
import com.synolor.common.hq.network.bean.response.WordsEnglishWordQuestion

/**
 * TypeToken 用于反序列化 WordsEnglishWordQuestion 列表
 */
class MemorizeWordsTypeToken : TypeToken<List<WordsEnglishWordQuestion>>()
