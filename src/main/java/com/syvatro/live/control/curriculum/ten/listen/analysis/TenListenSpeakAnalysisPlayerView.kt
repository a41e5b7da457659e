/*
 * Plays one audio url through a MediaPlayerProxy inside a FrameLayout that holds a play/pause
 * button, a seek bar and current-time and duration labels. Clicks toggle start and pause. Proxy
 * callbacks update the playing flag, the button icon and the labels. Positions are kept in whole
 * seconds: onPrepared reads the duration, and a one-second Rx interval advances currentPosition
 * and the seek bar while playing. Seek bar drags stop that timer and seek the proxy in
 * milliseconds; destroy releases the proxy, after which every proxy call is skipped.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 听说解析播放控件
 */
class TenListenSpeakAnalysisPlayerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attributeSet, defStyle) {

    /**
     * Stored by setUrl and passed to the proxy on each start.
     */
    private var url: String = ""

    /**
     * Nullable so destroy can release and drop it, which is why every use goes through a safe
     * call.
     */
    private var mediaPlayer : MediaPlayerProxy? = MediaPlayerProxy.newInstance()

    private var listener: PlayerListener? = null

    /**
     * Set true by start before the proxy confirms playback, and cleared by pause, stop, errors and
     * completion; timer ticks and onSeekCompleted read it.
     */
    private var playing = false

    /**
     * Length in whole seconds, from integer division of the proxy's milliseconds; it is also the
     * seek bar maximum.
     */
    private var duration = 0

    /**
     * Position in whole seconds, shared by the timer, the seek bar and the current-time label.
     */
    private var currentPosition = 0

    private var progressTimer: Disposable? = null

    /**
     * Chooses the action from the playing flag, not from the proxy's own state.
     */
    private var clickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            if (playing){
                pause()
            } else {
                start()
            }
        }
    }

    private var seekBarListener = object : SeekBar.OnSeekBarChangeListener{
        // Fires both for user drags and for the progress the timer sets, so the label follows
        // either.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            currentPosition = progress
            findViewById<TextView>(R.id.mCurrentPosTv).text = formatTime(currentPosition)
        }

        // Stops ticks during a drag so the timer does not move the thumb under the finger.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            stopProgressTimer()
        }

        // The timer is restarted only by onSeekCompleted, and only if still playing.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekTo(findViewById<SeekBar>(R.id.mPlayerSeekBar).progress)
        }
    }

    private fun seekTo(playbackPos: Int){
        currentPosition = playbackPos
        findViewById<TextView>(R.id.mCurrentPosTv).text = formatTime(currentPosition)
        // The proxy takes milliseconds, so 75 s becomes 75000.
        mediaPlayer?.seekTo(currentPosition * 1000)
    }

    var mediaListener = object : MediaPlayerProxy.IMediaPlayerProxyListener{
        // The timer starts here, once the proxy reports playback, rather than in start.
        override fun onStarted() {
            listener?.onStart()
            startProgressTimer()
        }

        // Only clears the flag; the next timer tick sees it and disposes itself.
        override fun onStopped() {
            playing = false
        }

        override fun onMediaFormatError() {
            XToast.show(context,"音频格式错误", null, 1, 1)
            playing = false
            findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_play)
            stopProgressTimer()
        }

        override fun onError() {
            XToast.show(context, "网络错误，请稍后再试", null, 1, 1)
            playing = false
            findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_play)
            stopProgressTimer()
        }

        // Seeks made while paused leave the timer stopped.
        override fun onSeekCompleted() {
            if (playing) {
                startProgressTimer()
            }
        }

        override fun onCompleted() {
            stopProgressTimer()
            playing = false
            currentPosition = 0
            findViewById<TextView>(R.id.mCurrentPosTv).text = formatTime(currentPosition)
            findViewById<SeekBar>(R.id.mPlayerSeekBar).progress = 0
            findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_play)
        }

        // Leaves playing untouched, since pause already cleared it.
        override fun onPaused() {
            findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_play)
            stopProgressTimer()
        }

        // For example, 95400 ms gives duration 95, a label of 01:35 and a seek bar max of 95.
        override fun onPrepared() {
            currentPosition = 0
            mediaPlayer?.let {
                duration = it.duration / 1000
                findViewById<TextView>(R.id.mCurrentPosTv).text = formatTime(currentPosition)
                findViewById<TextView>(R.id.mDurationTv).text = formatTime(duration)
                findViewById<SeekBar>(R.id.mPlayerSeekBar).progress = 0
                findViewById<SeekBar>(R.id.mPlayerSeekBar).max = duration
            }
        }
    }

    init {
        // Inflated with no parent, so the layout root's layout_ attributes are dropped and addView
        // gives it FrameLayout default params.
        LayoutInflater.from(context).inflate(R.layout.ten_layout_listen_speak_analysis_player, null, false).also {
            addView(it)
        }
        findViewById<SeekBar>(R.id.mPlayerSeekBar).setOnSeekBarChangeListener(seekBarListener)
        mediaPlayer?.setListener(mediaListener)
        findViewById<ImageView>(R.id.mPlayBtn).setOnClickListener(clickListener)
    }

    /**
     * Pads both parts to two digits, e.g. 125 gives "02:05"; minutes are not capped, so 3700 gives
     * "61:40".
     */
    private fun formatTime(second: Int): String{
        val minute = second / 60
        val minuteStr = if (minute >= 10){
            "$minute"
        } else {
            "0$minute"
        }
        val sec = second % 60
        val secStr = if (sec >= 10){
            "$sec"
        } else {
            "0$sec"
        }
        return "$minuteStr:$secStr"
    }

    fun setListener(listener: PlayerListener){
        this.listener = listener
    }

    fun setUrl(url: String){
        this.url = url
        // Hands the url to the proxy ahead of any start call.
        mediaPlayer?.preLoadUrl(url)
    }

    fun start(){
        // With no network, it returns before touching the flag or icon.
        if (!NetworkUtil.isNetworkConnected(context)){
            XToast.show(context,"网络错误，请稍后再试", null, 1, 1)
            return
        }
        // Flag and icon flip before playback begins; the error callbacks revert them.
        playing = true
        findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_pause)
        if (url != null){
            mediaPlayer?.playUrl(url)
        }
    }

    fun pause(){
        playing = false
        findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_play)
        mediaPlayer?.pause()
    }

    /**
     * Resets the position, labels and icon at once instead of waiting for a proxy callback.
     */
    fun stop(){
        playing = false
        currentPosition = 0
        findViewById<TextView>(R.id.mCurrentPosTv).text = formatTime(currentPosition)
        findViewById<SeekBar>(R.id.mPlayerSeekBar).progress = 0
        findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.ten_listen_speak_analysis_audio_play)
        mediaPlayer?.stop()
    }

    /**
     * Unhooks the listeners and disposes the timer; later start or pause still change the icon but
     * skip the proxy.
     */
    fun destroy(){
        listener = null
        mediaPlayer?.release()
        mediaPlayer = null
        findViewById<SeekBar>(R.id.mPlayerSeekBar).setOnSeekBarChangeListener(null)
        findViewById<ImageView>(R.id.mPlayBtn).setOnClickListener(null)
        stopProgressTimer()
    }

    private fun startProgressTimer(){
        // Disposes any earlier interval so only one ticks at a time.
        stopProgressTimer()
        // The first tick comes one second after the call, and ticks are delivered on the main
        // thread so views can be updated.
        progressTimer = Observable.interval(1L,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (playing){
                        // Stops at the duration, e.g. with duration 95 it ticks up to 95 and then
                        // disposes.
                        if (currentPosition < duration){
                            currentPosition += 1
                            findViewById<SeekBar>(R.id.mPlayerSeekBar).progress = currentPosition
                        } else {
                            stopProgressTimer()
                        }
                    } else {
                        stopProgressTimer()
                    }
                }
    }

    private fun stopProgressTimer(){
        progressTimer?.let {
            if (!it.isDisposed){
                it.dispose()
            }
        }
    }

    /**
     * Notified from the proxy's onStarted callback each time playback begins.
     */
    interface PlayerListener{
        fun onStart()
    }
}
