package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 开始学习请求的Bean
 */
data class StartUnfamiliarWordReq(
  val wordLibraryId: String,
) :
  IGsonBean
