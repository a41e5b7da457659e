/*
 * A no-argument function object that returns MediaPlayerProxy.getInstance() each time it is
 * invoked.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.player.MediaPlayerProxy

internal object EngineInstanceProvider : () -> MediaPlayerProxy {
    override fun invoke(): MediaPlayerProxy {
        return MediaPlayerProxy.getInstance()
    }

}
