/*
 * Shows a tap-to-play audio button. A `MediaPlayerProxy2` created in `initView` plays the URL
 * given to `setAudioUrl` when `ivPlay` is tapped or `startPlay` is called. The player's listener
 * starts a scale animation on `ivPlay` when playback starts, but only if `canPlay` is true. It
 * clears that animation on completion, pause, stop or error. `canPlay` also blocks `startPlay`
 * entirely.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.synolor.common.player.MediaPlayerProxy2
import com.synolor.common.util.XToast
import com.synolor.framework.util.AnimationUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.databinding.PlayWordBankViewBinding

class PlayWordBankView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable but assigned in `initView` during construction, which the `!!` uses below rely on.
     */
    private var binding: PlayWordBankViewBinding?=null

    private var player: MediaPlayerProxy2?=null

    private var audioUrl: String?=null

    /**
     * When false, `startPlay` returns at once and `onStarted` skips the animation.
     */
    private var canPlay = true

    /**
     * `onCompleted`, `onError`, `onPaused` and `onStopped` each clear the animation so `ivPlay`
     * stops pulsing. `onPrepared` does nothing.
     */
    private val mediaListener:MediaPlayerProxy2.IMediaPlayerProxyListener2=object: MediaPlayerProxy2.IMediaPlayerProxyListener2 {
        override fun onCompleted() {
            binding!!.ivPlay.clearAnimation()
        }

        override fun onError() {
            XToast.show(mContext, "播放错误", null)
            binding!!.ivPlay.clearAnimation()
        }

        override fun onPaused() {
            binding!!.ivPlay.clearAnimation()
        }

        override fun onPrepared() {
        }

        override fun onStarted() {
            // Checks `canPlay` as it is when playback starts, not when it was requested.
            if (canPlay){
                AnimationUtil.scalePlayMyRecord(mContext, binding?.ivPlay)
            }
        }

        override fun onStopped() {
            binding!!.ivPlay.clearAnimation()
        }
    }

    /**
     * Declared after `mediaListener` but only read inside its callbacks, which run later. It is
     * also set before the `init` block below runs.
     */
    private var mContext: Context? = context

    init {
        initView()
    }

    private fun initView(){
        binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.play_word_bank_view, this, true)
        player = MediaPlayerProxy2()
        player!!.setListener(mediaListener)
        // Taps reach `startPlay` through `OnSingleClickWordbankListener.onSingleClick`.
        binding!!.ivPlay.setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(v: View?) {
                startPlay()
            }
        })
    }

    fun setAudioUrl(url:String?){
        audioUrl=url
    }

    fun setCanPlay(b:Boolean){
        canPlay=b
    }

    fun setPlayImage(id:Int){
        binding!!.ivPlay.setImageResource(id)
    }

    fun startPlay(){
        Log.e("MediaPlayerProxy2", "startPlay mIsCanPlay: " + canPlay)
        Log.e("MediaPlayerProxy2", "startPlay mAudioUrl: " + audioUrl)
        if (!canPlay)
            return
        // Both null and empty give the no-resource toast. Any other value goes through
        // `WordBankUtils.getAudioUrl` before being opened.
        if (audioUrl.isNullOrEmpty()) {
            XToast.show(mContext, "暂无播放资源", null)
        } else {
            player?.openAudio(WordBankUtils.getAudioUrl(audioUrl))
        }
    }

    /**
     * Only forwards to the player. Clearing the animation is left to the listener's callbacks.
     */
    fun stopPlay(){
        player?.stopPlay()
    }
}
