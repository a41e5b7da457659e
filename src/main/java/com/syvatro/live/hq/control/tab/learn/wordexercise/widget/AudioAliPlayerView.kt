/*
 * Plays audio by video id through the AliVodPlayerView base class, with all of its overlay views
 * hidden. play starts a network request for a play auth. On success the reply is turned into a
 * VidAuth with a player config and passed to prepareAuth. Player callbacks are bound once in the
 * constructor and forwarded to a single OnAudioPlayerListener. The in-flight request is kept in
 * subscription, replaced on each new request and cancelled in onDestroy, which also drops the
 * listener.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidAuth
import com.xiao.lib_alivideoview.listener.OnVideoStateChangeListener
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.xiao.lib_alivideoview.view.control.TrackView
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.curriculum.recordvideo.AliVideoPlayAuthBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog

class AudioAliPlayerView : AliVodPlayerView {

    private var currentVideoId: String = ""
    private var listener: OnAudioPlayerListener? = null
    /**
     * The in-flight play-auth request; requestPlayAuth drops the old one before starting a new
     * one.
     */
    private var subscription: BaseSubscriber<*>? = null

    /**
     * Times are in milliseconds. onProgress is driven only by CurrentPosition info events, and
     * onError covers both auth request failures and player errors.
     */
    interface OnAudioPlayerListener {
        fun onPrepared(durationMs: Int)
        fun onProgress(currentPositionMs: Int, durationMs: Int)
        fun onComplete()
        fun onPaused()
        fun onStarted()
        fun onError(errorMsg: String)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Listeners are bound once here. The local overlay views are hidden at construction, and the
     * getter overrides hide them again whenever the base class fetches them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bindPlayerListeners()
        localControlView?.visibility = View.GONE
        localTipsView?.visibility = View.GONE
        localGestureView?.visibility = View.GONE
        localSpeedView?.visibility = View.GONE
        localTrackView?.visibility = View.GONE
    }

    fun setOnAudioPlayerListener(listener: OnAudioPlayerListener?) {
        this.listener = listener
    }

    fun play(videoId: String) {
        // An empty id is reported through the listener and no request is made; any current
        // playback is left as it was.
        if (videoId.isEmpty()) {
            listener?.onError("videoId 为空")
            return
        }
        currentVideoId = videoId
        requestPlayAuth(videoId)
    }

    fun pausePlay() {
        pause()
    }

    fun resumePlay() {
        start()
    }

    fun setPlaySpeed(speed: Float) {
        changeSpeed(speed)
    }

    fun setAudioLoop(loop: Boolean) {
        super.setLoop(loop)
    }

    fun seekToPosition(positionMs: Int) {
        seekTo(positionMs)
    }

    fun getCurrentPositionMs(): Int = getProgress().toInt()

    fun getDurationMs(): Int = getDuration()

    fun isPlayingAudio(): Boolean = isPlaying()

    /**
     * Each getter override sets whatever view the base class returns to GONE before handing it
     * back, so the overlays stay hidden.
     */
    override fun getControlView(): ControlView {
        val controlView = super.getControlView()
        controlView.visibility = View.GONE
        return controlView
    }

    override fun getGestureView(): GestureView? {
        val gestureView = super.getGestureView()
        gestureView?.visibility = View.GONE
        return gestureView
    }

    override fun getSpeedView(): SpeedView {
        val speedView = super.getSpeedView()
        speedView.visibility = View.GONE
        return speedView
    }

    override fun getTipsView(): TipsView? {
        val tipsView = super.getTipsView()
        tipsView?.visibility = View.GONE
        return tipsView
    }

    override fun getTrackView(): TrackView {
        val trackView = super.getTrackView()
        trackView.visibility = View.GONE
        return trackView
    }

    private fun requestPlayAuth(videoId: String) {
        // Unsubscribes the previous request before the new one is stored, so the field always
        // refers to the latest request.
        KRetrofit.unsubscriber(subscription)
        subscription = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getRecordVideoPlayAuth(videoId),
            object : BaseNewSubscriber<AliVideoPlayAuthBO>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: AliVideoPlayAuthBO?,
                    hasShowToast: Boolean
                ) {
                    // Only the message is forwarded; errCode, data and hasShowToast are ignored.
                    listener?.onError(msg)
                }

                override fun onNewSuccess(data: AliVideoPlayAuthBO?) {
                    // Uses the videoId captured from this call. A null data still proceeds, with a
                    // null play auth.
                    val vidAuth = VidAuth().apply {
                        setVid(videoId)
                        setPlayAuth(data?.playAuth)
                        setRegion("cn-shanghai")
                    }
                    VidPlayerConfigGen().apply {
                        // The HLS URI token is "app:" followed by the current login token from
                        // AccountManager.
                        setMtsHlsUriToken("app:" + AccountManager.getInstance().loginToken)
                    }.run {
                        vidAuth.setPlayConfig(this)
                        // Preparation then reports back through the prepared or error listener
                        // bound in the constructor.
                        prepareAuth(vidAuth)
                    }
                }
            }
        )
    }

    private fun bindPlayerListeners() {
        // The dispatch helpers read player.listener when the event fires, so a listener set after
        // construction still receives callbacks.
        setOnPreparedListener {
            dispatchPrepared(this)
        }
        setOnCompletionListener {
            dispatchComplete(this)
        }
        setOnErrorListener {
            dispatchError(this, it)
        }
        setOnInfoListener { bean ->
            dispatchProgress(this, bean)
        }
        setOnVideoStateListener(object : OnVideoStateChangeListener {
            override fun onStarted() {
                listener?.onStarted()
            }

            override fun onPaused() {
                listener?.onPaused()
            }

            override fun onStop() {
                // Stop is only logged, not forwarded to the listener.
                KLog.d("AudioAliPlayerView", "onStop")
            }
        })
    }

    private fun dispatchPrepared(player: AudioAliPlayerView) {
        val duration = player.getDuration()
        player.listener?.onPrepared(duration)
    }

    private fun dispatchComplete(player: AudioAliPlayerView) {
        player.listener?.onComplete()
    }

    private fun dispatchError(player: AudioAliPlayerView, info: ErrorInfo?) {
        // Falls back to a fixed message when the error info or its msg is null.
        val message = info?.msg ?: "播放出错"
        player.listener?.onError(message)
    }

    private fun dispatchProgress(player: AudioAliPlayerView, bean: InfoBean?) {
        // Only CurrentPosition events count; for example, extraValue 15300 gives onProgress(15300,
        // duration). Other info codes and null beans are ignored.
        if (bean != null && bean.code == InfoCode.CurrentPosition) {
            val current = bean.extraValue.toInt()
            val duration = player.getDuration()
            player.listener?.onProgress(current, duration)
        }
    }

    /**
     * Cancels any pending auth request and clears the listener, so later callbacks reach nobody.
     */
    override fun onDestroy() {
        super.onDestroy()
        KRetrofit.unsubscriber(subscription)
        listener = null
    }
}
