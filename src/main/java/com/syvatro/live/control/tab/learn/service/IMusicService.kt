/*
 * Declares a playback contract: open audio from a url, name and start position, control transport,
 * seek, set play mode, and query progress.
 */
package com.syvatro.live.control.tab.learn.service

interface IMusicService {
    fun getCurrentPosition(): Int
    fun getDuration(): Int
    fun getPlayMode(): Int
    fun isPlaying(): Boolean
    fun openAudio(url: String, name: String, position: Int)
    fun pause()
    fun release()
    fun seekTo(progress: Int)
    fun setPlayMode(playmode: Int)
    fun start()
    fun stop()
}
