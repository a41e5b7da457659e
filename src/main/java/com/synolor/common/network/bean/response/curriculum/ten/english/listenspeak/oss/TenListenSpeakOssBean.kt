package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss

import com.synolor.framework.network.bean.IGsonBean

/**
 * 存在 OSS 上的听说题详情；具体类型为 TenListenSpeakImitationBean 或 TenListenSpeakInfoAccessBean
 */
interface TenListenSpeakOssBean : IGsonBean
