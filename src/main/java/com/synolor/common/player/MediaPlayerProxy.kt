package com.synolor.common.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import com.synolor.common.util.AppLog
import com.synolor.framework.BaseApplication

/**
 * Wraps one MediaPlayer and tracks its lifecycle in state, so each call issues only MediaPlayer
 * operations allowed in the current state. Play, stop, release and reset lock on this instance.
 */
class MediaPlayerProxy private constructor(): MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,MediaPlayer.OnPreparedListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {

    companion object {

        // Every call creates a new proxy with its own MediaPlayer
        @JvmStatic
        fun getInstance() : MediaPlayerProxy {

            return MediaPlayerProxy()
        }
    }

    private lateinit var player: MediaPlayer
    private var listener : PlayerListener? = null

    private var dataSource = ""
    // 0: path or url, 1: uri, 2: asset file name
    private var sourceType = 0
    // 1 idle, 2 data source set, 3 preparing, 4 prepared, 5 playing, 7 stopped, 8 completed, 9 released or failed
    private var state = 1
    // Decides what onPrepared does next
    private var expectedState = 1

    init {
        // state is still 1 here, so initPlayer always creates the MediaPlayer.
        initPlayer()
    }



    fun playUrl(url: String) {
        sourceType = 0
        playSource(url)
    }

    fun playAsset(assetName: String) {
        sourceType = 2
        playSource(assetName)
    }
    private fun playSource(source: String) {
        synchronized<Unit>(this) {
            logState("play", "url=$source")
            // A different source, or an idle player, means opening again; the same source
            // continues from the current state.
            if (state == 1 || !TextUtils.equals(dataSource, source)) {
                dataSource = source
                when(state) {
                    1 -> openDataSource()
                    // Preparing cannot be interrupted, so the new dataSource is kept and
                    // onPrepared reopens it instead of starting the old one.
                    3 -> expectedState = 5
                    5, 6, 7, 8 -> openDataSource()
                }
            } else if (state != 4 && state != 6) {
                // Same source: stopped must prepare again, completed can start at once; in any
                // other state the call has no effect.
                if (state == 7 || state == 8) {
                    expectedState = 8
                    prepareOrStart()
                }
            } else {
                // Already prepared, so start needs no prepare.
                expectedState = 8
                player.start()
                state = 5
                listener?.onStart()
            }
        }
    }

    private fun initPlayer() {
        if(state == 1 || state == 9) {
            this.player = MediaPlayer()
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
        player.setLooping(false);
    }

    private fun openDataSource() {
        expectedState = 8
        // setDataSource is only allowed on an idle MediaPlayer, so a used one is reset first; a
        // new one is idle already.
        if(state != 1) {
            player.reset()
        }
        // If openFd or setDataSource throws, the exception reaches the caller with state left at
        // 1, so the next play opens again.
        state = 1
        when (sourceType) {
            0 -> {
                player.setDataSource(dataSource)
            }
            1 ->{
                player.setDataSource(BaseApplication.getApplication(), Uri.parse(dataSource));
            }
            2 -> {
                val app = BaseApplication.getApplication()
                val assetFile = app.getAssets().openFd(dataSource);
                // The asset descriptor spans the packed file, so offset and length select this
                // asset inside it.
                player.setDataSource(assetFile.fileDescriptor, assetFile.startOffset, assetFile.length);
                assetFile.close();
            }
        }
        state = 2
        prepareOrStart()
    }

    private fun prepareOrStart() {
        when(state) {
            // A stopped MediaPlayer must be prepared again before start; a completed one may start
            // directly.
            2, 7 -> {
                player.prepareAsync()
                if(state == 2 || state == 7 || state == 8) {
                    state = 3
                }
            }
            8 -> {
                player.start()
                state = 5
                listener?.onStart()
            }
        }
    }


    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

    }

    override fun onCompletion(mp: MediaPlayer?) {
        logState("onCompletion", "")
        // Asset playback returns to idle after each completion, so the next playAsset opens the
        // descriptor again. Other sources stay at 8, so replaying the same url starts without
        // preparing.
        when(sourceType) {
            2->{
                reset()
                dataSource = ""
                sourceType = 2
            }
            else-> {
                state = 8
            }
        }
        listener?.onCompletion2()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        logState("onError", "{what = $what ,extra = $extra}")
        this.state = 9
        // Cleared so the next play of the same source counts as a new one.
        dataSource = ""
        listener?.onError2()
        // Returning false makes MediaPlayer call onCompletion next, so onCompletion2 follows
        // onError2 and state 9 is overwritten there.
        return false
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        logState("onInfo", "{what = $what ,extra = $extra}")
        return false
    }



    override fun onPrepared(mp: MediaPlayer?) {
        when(expectedState) {
            // A reset or stop came in while preparing: the prepared result is discarded and the
            // player goes back to idle.
            1, 7 -> {
                this.state = 4
                this.player.reset()
                this.state = 1
            }
            5 -> {
                // Another source was requested while preparing
                openDataSource()
            }
            6 -> {
                this.state = 4
            }
            8 -> {
                // Starts only if no other call moved the state during preparing.
                if (this.state == 2 || this.state == 3) {
                    this.state = 4
                    player.start()
                    listener?.onStart()
                    this.state = 5
                }
            }
            9 -> {
                this.state = 4
                release()
            }
        }
    }
    

    fun stop() {
       synchronized(this) {
           logState("stop", "")
           // Set even when not playing, so a prepare still in progress is discarded in onPrepared.
           expectedState = 7
           if(state == 5) {
               player.stop()
               listener?.onStop()
               state = 7
           }
       }
    }

    fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    fun release() {
        synchronized(this) {
            expectedState = 9
            // Cleared first so no callback reaches the listener after release, including a release
            // deferred to onPrepared.
            this.listener = null
            when(state) {
                1 ->  {
                    player.release()
                    state = 9
                }
                2, 3 -> {
                    // Released from onPrepared once preparing has finished
                }
                else -> {

                    player.reset()
                    player.release()
                    state = 9
                }
            }
        }
    }

    private fun logState(action: String, detail: String) {
        AppLog.debug("MediaPlayerProxy", "[$action] 期望状态 = $expectedState  \n  当前状态 = $state \n$detail")
    }

    override fun onSeekComplete(mp: MediaPlayer?) {

    }

    fun reset() {
        synchronized(this) {
            expectedState = 1
            when(state) {
                2, 3 -> {
                    // Reset from onPrepared once preparing has finished
                }
                else -> {
                    logState("reset", "")
                    player.reset()
                    state = 1
                }
            }
        }
    }

    interface PlayerListener {
        fun onStart()
        fun onCompletion2()
        fun onError2()
        fun onStop()
    }


}
