package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * One detailList entry of StartAiReadResp, carrying both audio URLs and integer pronunciation
 * scores.
 */
data class StartAiReadDetailListResp(
    val readContentId :String, //朗读内容ID;
    val readConfigId :String, //课程ID;
    val name :String, //课程名称;
    val originalAudioUrl :String, //音频原地址;
    val audioUrl :String, //音频地址;
    val detailId :String, //明细记录ID;
    val suggestedScore :Int, //建议得分;
    val pronAccuracy :Int,//发音准确度;
    val pronFluency :Int,//发音流利度
):IGsonBean
