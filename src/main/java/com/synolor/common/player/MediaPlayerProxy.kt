package com.synolor.common.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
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

        // Same as getInstance: a new proxy with its own MediaPlayer
        @JvmStatic
        fun newInstance() : MediaPlayerProxy {

            return MediaPlayerProxy()
        }
    }

    private lateinit var player: MediaPlayer
    private var listener : PlayerListener? = null
    private var proxyListener : IMediaPlayerProxyListener? = null

    private var dataSource = ""
    // 0: path or url, 1: uri, 2: asset file name
    private var sourceType = 0
    // 1 idle, 2 data source set, 3 preparing, 4 prepared, 5 playing, 6 paused, 7 stopped, 8 completed, 9 released or failed
    private var state = 1
    // Decides what onPrepared does next
    private var expectedState = 1
    // Set by preLoadUrl: the source is prepared but not started
    private var prepareOnly = false
    // Applied at every start; playUrl without a speed and playAsset play at normal speed
    private var playSpeed = 1f
    // Set once the MediaPlayer has been released; later release and reset calls do nothing
    private var released = false

    init {
        // state is still 1 here, so initPlayer always creates the MediaPlayer.
        initPlayer()
    }



    @JvmOverloads
    fun playUrl(url: String, speed: Float = 1f) {
        sourceType = 0
        playSpeed = speed
        playSource(url)
    }

    fun playAsset(assetName: String) {
        sourceType = 2
        playSpeed = 1f
        playSource(assetName)
    }

    fun playAssets(assetName: String) = playAsset(assetName)

    // A local file path; setDataSource takes paths and urls alike
    fun playNativePath(path: String) = playUrl(path)

    /**
     * Opens and prepares url without starting it, so duration is known (onPrepared) before play.
     * A later playUrl or playContinue with the same url starts it without preparing again.
     */
    fun preLoadUrl(url: String) {
        synchronized<Unit>(this) {
            logState("preLoad", "url=$url")
            if (state == 1 || !TextUtils.equals(dataSource, url)) {
                sourceType = 0
                playSpeed = 1f
                prepareOnly = true
                dataSource = url
                when(state) {
                    1, 4, 5, 6, 7, 8 -> openOrReport()
                    3 -> expectedState = 5
                }
            }
        }
    }
    private fun playSource(source: String) {
        synchronized<Unit>(this) {
            logState("play", "url=$source")
            prepareOnly = false
            // A different source, or an idle player, means opening again; the same source
            // continues from the current state.
            if (state == 1 || !TextUtils.equals(dataSource, source)) {
                dataSource = source
                when(state) {
                    1 -> openOrReport()
                    // Preparing cannot be interrupted, so the new dataSource is kept and
                    // onPrepared reopens it instead of starting the old one.
                    3 -> expectedState = 5
                    4, 5, 6, 7, 8 -> openOrReport()
                }
            } else if (state != 4 && state != 6) {
                // Same source: stopped must prepare again, completed can start at once, one
                // preloaded or paused while preparing starts once prepared; in any other state
                // the call has no effect.
                if (state == 7 || state == 8) {
                    expectedState = 8
                    prepareOrStart()
                } else if (state == 3 && expectedState == 6) {
                    expectedState = 8
                }
            } else {
                // Already prepared, so start needs no prepare.
                expectedState = 8
                startPlayer()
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

    // The exception reaches the caller, unless an IMediaPlayerProxyListener is set: that one hears
    // onError instead.
    private fun openOrReport() {
        try {
            openDataSource()
        } catch (e: Exception) {
            val l = proxyListener ?: throw e
            AppLog.warn("MediaPlayerProxy", "open failed: $dataSource $e")
            dataSource = ""
            l.onError()
        }
    }

    private fun openDataSource() {
        expectedState = if (prepareOnly) 6 else 8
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
            8 -> startPlayer()
        }
    }

    private fun startPlayer() {
        player.start()
        // PlaybackParams need API 23; older systems play at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && player.playbackParams.speed != playSpeed) {
            player.playbackParams = player.playbackParams.setSpeed(playSpeed)
        }
        state = 5
        listener?.onStart()
        proxyListener?.onStarted()
    }


    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

    }

    override fun onCompletion(mp: MediaPlayer?) {
        logState("onCompletion", "")
        // Also called after onError (state 9); the IMediaPlayerProxyListener heard onError then,
        // so it gets no onCompleted.
        val failed = state == 9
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
        if (!failed) proxyListener?.onCompleted()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        logState("onError", "{what = $what ,extra = $extra}")
        if (expectedState == 9) {
            // A release deferred while preparing completes here; its listeners are already cleared.
            player.release()
            released = true
            this.state = 9
            return true
        }
        this.state = 9
        // Cleared so the next play of the same source counts as a new one.
        dataSource = ""
        listener?.onError2()
        if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            proxyListener?.onMediaFormatError()
        } else {
            proxyListener?.onError()
        }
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
                openOrReport()
            }
            6 -> {
                this.state = 4
                proxyListener?.onPrepared()
            }
            8 -> {
                // Starts only if no other call moved the state during preparing.
                if (this.state == 2 || this.state == 3) {
                    this.state = 4
                    proxyListener?.onPrepared()
                    startPlayer()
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
           if(state == 5 || state == 6) {
               player.stop()
               listener?.onStop()
               proxyListener?.onStopped()
               state = 7
           }
       }
    }

    fun pause() {
        synchronized<Unit>(this) {
            logState("pause", "")
            when(state) {
                5 -> {
                    player.pause()
                    state = 6
                    proxyListener?.onPaused()
                }
                // Still preparing: it stays prepared instead of starting
                3 -> if (expectedState == 8) {
                    expectedState = 6
                    proxyListener?.onPaused()
                }
            }
        }
    }

    // Resumes what pause stopped, or starts a preloaded source
    fun playContinue() {
        synchronized<Unit>(this) {
            logState("playContinue", "")
            when(state) {
                4, 6 -> {
                    expectedState = 8
                    startPlayer()
                }
                3 -> if (expectedState == 6) expectedState = 8
            }
        }
    }

    // ms from the start; allowed once prepared and until stopped. onSeekCompleted follows.
    fun seekTo(ms: Int) {
        synchronized<Unit>(this) {
            if (state == 4 || state == 5 || state == 6 || state == 8) {
                player.seekTo(ms)
            }
        }
    }

    // In ms; 0 until a source is prepared
    val duration: Int
        get() = if (state in 4..8) player.duration else 0

    fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    fun setListener(listener: IMediaPlayerProxyListener) {
        this.proxyListener = listener
    }

    fun release() {
        synchronized(this) {
            if (released) return
            expectedState = 9
            // Cleared first so no callback reaches the listener after release, including a release
            // deferred to onPrepared.
            this.listener = null
            this.proxyListener = null
            when(state) {
                1 ->  {
                    player.release()
                    released = true
                    state = 9
                }
                2, 3 -> {
                    // Released from onPrepared or onError once preparing has finished
                }
                else -> {

                    player.reset()
                    player.release()
                    released = true
                    state = 9
                }
            }
        }
    }

    private fun logState(action: String, detail: String) {
        AppLog.debug("MediaPlayerProxy", "[$action] 期望状态 = $expectedState  \n  当前状态 = $state \n$detail")
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        proxyListener?.onSeekCompleted()
    }

    fun reset() {
        synchronized(this) {
            if (released) return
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

    interface IMediaPlayerProxyListener {
        fun onPrepared()
        fun onStarted()
        fun onPaused()
        fun onStopped()
        fun onCompleted()
        fun onSeekCompleted()
        // Unsupported or malformed media
        fun onMediaFormatError()
        fun onError()
    }


}
