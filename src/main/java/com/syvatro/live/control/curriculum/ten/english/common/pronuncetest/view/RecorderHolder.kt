/*
 * A function object that returns MediaPlayerProxy.getInstance() on each call, so callers ask for
 * the player only at the time they need it.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.player.MediaPlayerProxy

/** 获取播放器实例 */
object RecorderHolder : () -> MediaPlayerProxy {
    override fun invoke() = MediaPlayerProxy.getInstance()
}
