/*
 * Wraps one play icon that streams a word's audio through a MediaPlayerProxy and pulses the icon
 * while playback runs. Callers set the audio URL and the canPlay flag. A single click on the icon,
 * or a direct startPlay call, passes the URL through WordBankUtils.getAudioUrl to the player. The
 * player's listener then drives the icon: it starts the scale effect on start and clears it on
 * completion, pause, stop, seek or error.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.XToast
import com.synolor.framework.util.AnimationUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.databinding.PlayWordBankViewBinding

class PlayWordBankView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int =0): RelativeLayout(context,attrs,defStyleAttr){

    private var binding:PlayWordBankViewBinding?=null

    private var mediaPlayer: MediaPlayerProxy? = null
    private var audioUrl :String ?=null
    /**
     * Gates both startPlay and the start animation: while it is false, clicks do nothing and an
     * onStarted callback does not pulse the icon.
     */
    private var canPlay = true

    private val mediaListener: MediaPlayerProxy.IMediaPlayerProxyListener =
        object : MediaPlayerProxy.IMediaPlayerProxyListener {
            override fun onCompleted() {
                binding!!.ivPlay.clearAnimation()
            }

            override fun onError() {
                XToast.show(
                    context,
                    "播放错误",
                    null
                )
                binding!!.ivPlay.clearAnimation()
            }

            override fun onMediaFormatError() {
                binding!!.ivPlay.clearAnimation()
            }

            override fun onPaused() {
                binding!!.ivPlay.clearAnimation()
            }

            override fun onPrepared() {}
            override fun onSeekCompleted() {
                binding!!.ivPlay.clearAnimation()
            }

            override fun onStarted() {
                if (canPlay) {
                    AnimationUtil.scalePlayMyRecord(context, binding?.ivPlay)
                }
            }

            override fun onStopped() {
                binding!!.ivPlay.clearAnimation()
            }
        }

    private var context: Context?=context
    init {
        initView()
    }

    private fun initView(){
        // Inflated with attachToRoot true, so the layout becomes this view's child. binding is
        // non-null from here on, which the !! uses elsewhere rely on.
        binding =  DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.play_word_bank_view,this,true)
        mediaPlayer = MediaPlayerProxy.newInstance()
        mediaPlayer!!.setListener(mediaListener)
        binding!!.ivPlay.setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(view: View?) {
                startPlay()
            }
        })
    }

    fun setAudioUrl(url:String?){
        audioUrl = url
    }

    fun setCanPlay(canPlay:Boolean){
        this.canPlay =canPlay
    }

    fun setPlayImage(resId:Int){
        binding!!.ivPlay.setImageResource(resId)
    }

    fun startPlay(){
        Log.e("deaa","startPlay mIsCanPlay: ${canPlay}")
        Log.e("deaa","startPlay mAudioUrl: ${audioUrl}")
        if(!canPlay){
            return
        }
        // Covers both null and empty URLs with a toast before any player call, so the let below
        // only runs with a non-empty string.
        if (audioUrl.isNullOrEmpty()) {
            XToast.show(context,"暂无播放资源", null)
            return
        }
        audioUrl?.let {
            // The stored value is not played as is; WordBankUtils.getAudioUrl produces the URL
            // handed to the player.
            mediaPlayer?.playUrl(
                WordBankUtils.getAudioUrl(it)
            )
        }
    }

    /**
     * Leaves canPlay and audioUrl untouched, so a later startPlay replays the same audio. The icon
     * animation is cleared through the listener's onStopped when the proxy reports the stop.
     */
    fun stopPlay(){
        mediaPlayer?.stop()
    }
}
