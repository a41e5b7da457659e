package com.syvatro.live.control.agoralive.entry.control

/**
 * 直播加载回调
 */
interface LiveStreamControlEvent {

    /**
     * 直播加载中
     */
    fun onLoading()
    /**
     * 进入直播间
     */
    fun onEnter()
    /**
     * 页面状态变更
     */
    fun onPageStateChange(roomType:Int)
    /**
     * 直播未开始
     */
    fun onIdle()
    /**
     * 直播异常
     */
    fun onError()
}
