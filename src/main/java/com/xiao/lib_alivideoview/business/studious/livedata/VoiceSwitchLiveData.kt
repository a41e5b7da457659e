package com.xiao.lib_alivideoview.business.studious.livedata

import com.synolor.framework.livedata.UnPeekLiveData

/**
 * Description: 音量开关
 */

object VoiceSwitchLiveData : UnPeekLiveData<Boolean>()
