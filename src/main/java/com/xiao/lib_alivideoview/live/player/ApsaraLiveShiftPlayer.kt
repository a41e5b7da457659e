package com.xiao.lib_alivideoview.live.player

import android.content.Context
import com.aliyun.player.AliLiveShiftPlayer
import com.aliyun.player.AliPlayerFactory

/**
 * 直播回看播放器：由阿里云播放器工厂创建，所有调用都交给它。
 */
class ApsaraLiveShiftPlayer(context: Context) :
    AliLiveShiftPlayer by AliPlayerFactory.createAliLiveShiftPlayer(context)
