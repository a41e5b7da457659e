/*
 * Shows a countdown overlay that slides in, shows the remaining time each second, warns during the
 * last five seconds with a pulse and sound, and fades out when time runs out or the count is
 * stopped. All animators are built once in initViews and act on the same root layout. A caller
 * usually calls show, then setCountTime once per second, which routes each value to text, look,
 * end or stop handling. countToken lets a new positive count cancel hides still waiting from an
 * earlier end or stop. hide restores the normal look, and reset puts the animated properties back
 * before the next show.
 */
package com.syvatro.live.control.curriculum.live.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.syvatro.live.R

import kotlinx.android.synthetic.main.view_big_class_widget_count.view.*

class BigClassCountView : BaseBigClassCountView {


    private lateinit var mRootView: View
    private var mediaPlayer: MediaPlayerProxy?=null
    private lateinit var slideInAnim:ObjectAnimator
    private lateinit var scaleXAnim:ObjectAnimator
    private lateinit var scaleYAnim:ObjectAnimator
    // Pulse played on every second of the last five, including zero.
    private var scaleSet= AnimatorSet()
    private lateinit var shakeAnim:ObjectAnimator
    private lateinit var alphaAnim:ObjectAnimator
    private lateinit var scaleEndXAnim:ObjectAnimator
    private lateinit var scaleEndYAnim:ObjectAnimator
    // Exit effect: fades and shrinks together, and leaves the layout at alpha 0 and scale 0.6
    // until reset runs.
    private var alphaSet= AnimatorSet()
    // Set by a positive count so that only the first zero after counting starts the time-up
    // sequence.
    private var counting=false
    // Raised on each positive count; delayed callbacks capture it and do nothing if it has changed
    // since.
    private var countToken=0

    private var showListener:OnShowListener?=null

    constructor(context: Context):super(context){
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context, attrs,defStyleAttr){
        initViews()
    }

    private fun initViews(){
        // Attaching to this view lets the synthetic accessors on mRootView reach the inflated
        // children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_widget_count,this,true)
        mediaPlayer=MediaPlayerProxy.getInstance()
        // Slides in from 200 px to the left of its rest position, and the overshoot lets it pass
        // its place slightly before settling.
        slideInAnim = ObjectAnimator.ofFloat(mRootView.mRootLayout,"translationX",-200f,0f)
        slideInAnim.apply {
            duration=333
            interpolator= OvershootInterpolator()
        }
        scaleXAnim = ObjectAnimator.ofFloat(mRootView.mRootLayout,"scaleX",1f, 1.2f,1f)
        scaleYAnim = ObjectAnimator.ofFloat(mRootView.mRootLayout,"scaleY",1f, 1.2f,1f)
        scaleSet.play(scaleXAnim).with(scaleYAnim)
        // The set's duration overrides the durations of both child animators, so X and Y pulse in
        // step.
        scaleSet.duration=200
        scaleSet.interpolator=AccelerateInterpolator()

        // Wobble that tilts 10 degrees each way and returns to upright; used by both the stop and
        // the time-up paths.
        shakeAnim = ObjectAnimator.ofFloat(mRootView.mRootLayout,"rotation",0f,10f,-10f,0f)
        shakeAnim.apply {
            duration=400
            interpolator=OvershootInterpolator()
        }

        alphaAnim= ObjectAnimator.ofFloat(mRootView.mRootLayout,"alpha",1f,0f)
        scaleEndXAnim = ObjectAnimator.ofFloat(mRootView.mRootLayout,"scaleX",1f,0.6f)
        scaleEndYAnim = ObjectAnimator.ofFloat(mRootView.mRootLayout,"scaleY",1f, 0.6f)
        alphaSet.play(alphaAnim).with(scaleEndXAnim).with(scaleEndYAnim)
        alphaSet.duration=200
        alphaSet.interpolator=AccelerateInterpolator()

    }

    /**
     * 显示倒计时
     */
    override fun show(){
        // The listener list is null until the first addListener, so repeated show calls attach the
        // callback only once.
        if (slideInAnim.listeners==null){
            slideInAnim.addListener(object:Animator.AnimatorListener{
                override fun onAnimationRepeat(p0: Animator?) {

                }

                override fun onAnimationEnd(p0: Animator?) {
                    showListener?.onShow()
                }

                override fun onAnimationCancel(p0: Animator?) {
                }
                override fun onAnimationStart(p0: Animator?) {
                }
            })
        }
        slideInAnim.start()
    }

    /**
     * 隐藏倒计时
     */
    override fun hide(){
        if (alphaSet.listeners==null){
            alphaSet.addListener(object :Animator.AnimatorListener{
                override fun onAnimationRepeat(p0: Animator?) {

                }

                // Clearing mFinishTv matters because setTimeText ignores new times while that text
                // is not empty.
                override fun onAnimationEnd(p0: Animator?) {
                    mBackgroundIv.setImageResource(R.drawable.studiousness_bg_countdown_normal)
                    mTimeTv.setTextColor(Color.parseColor("#A764FE"))
                    mFinishTv.text=""
                    showListener?.onHide()
                }

                override fun onAnimationCancel(p0: Animator?) {

                }

                override fun onAnimationStart(p0: Animator?) {

                }

            })
        }
        alphaSet.start()
    }

    /**
     * 停止计数
     */
    override fun stopCount(){
        counting=false
        shakeAnim.start()
        mBackgroundIv.setImageResource(R.drawable.studiousness_bg_countdown_warning)
        mFinishTv.text="老师关闭"
        mTimeTv.text=""
        // Leaves the "老师关闭" message visible for 1 s, then hides, unless a new countdown began.
        val token=countToken
        mTimeTv.postDelayed({
            if (token==countToken) hide()
        },1000)
    }

    /**
     * 时间到,抖动提示后隐藏
     */
    override fun setTimeEnd(){
        // Waits 1 s before shaking and another 1 s before hiding, unless a new countdown began.
        val token=countToken
        mTimeTv.postDelayed({
            if (token!=countToken) return@postDelayed
            shakeAnim.start()
            mFinishTv.text="时间到啦"
            mTimeTv.text=""
            mTimeTv.postDelayed({
                if (token==countToken) hide()
            },1000)
        },1000)
    }

    override fun setTimeText(timeSeconds:Int){

        // A non-empty finish message means an end or stop notice is showing, so the time is left
        // unchanged.
        val finish = mRootView.mFinishTv.text
        if (finish.isNotEmpty()){
            return
        }

        // Minutes are taken modulo 60, so 125 gives "02:05" and 3661 gives "01:01".
        mRootView.mTimeTv.text = String.format("%02d:%02d", timeSeconds/60%60, timeSeconds%60)
    }

    /**
     * 设置到时间距离,最小于5时,改变背景色彩
     */
    override fun setTimeUI(timeSeconds:Int){
        // Zero and negative values also get the warning look and the pulse, but negative values
        // play no sound.
        if (timeSeconds<=5){
            mRootView.mBackgroundIv.setImageResource(R.drawable.studiousness_bg_countdown_warning)
            mRootView.mTimeTv.setTextColor(Color.parseColor("#FF6352"))
            if (timeSeconds==0){
                KLog.d(TAG,"播放结束录音")
                mediaPlayer?.playAsset("count_audio_last.mp3")
            }else if (timeSeconds>0){
                KLog.d(TAG,"播放中途录音")
                mediaPlayer?.playAsset("count_audio.mp3")
            }
            scaleSet.start()
        }else{
            mRootView.mBackgroundIv.setImageResource(R.drawable.studiousness_bg_countdown_normal)
            mRootView.mTimeTv.setTextColor(Color.parseColor("#A764FE"))
        }
    }

    // The text and look are updated first, then the value picks the branch: positive keeps
    // counting, zero ends the count, negative stops it.
    override fun setCountTime(countSeconds: Int) {
        setTimeText(countSeconds)
        setTimeUI(countSeconds)
        if (countSeconds>0){
            mFinishTv.setText("")
            // Makes any hide still waiting from an earlier end or stop skip itself.
            countToken++
            counting=true
        }else if (countSeconds==0){
            // Repeated zeros after the first do not start the time-up sequence again.
            if (counting){
                counting=false
                setTimeEnd()
            }
        }else{
            stopCount()
        }
    }

    override fun setOnShowListener(showListener: OnShowListener?) {
        this.showListener = showListener
    }

    override fun onDestroy() {
        // Releases the player obtained in initViews; later setTimeUI calls still call playAsset on
        // the same reference.
        mediaPlayer?.release()
    }

    override fun reset() {
        // Undoes the values left by the slide, wobble, pulse and fade, so the next show starts
        // from the normal state.
        mRootLayout.alpha=1f
        mRootLayout.scaleX=1f
        mRootLayout.scaleY=1f
        mRootLayout.rotation=0f
        mRootLayout.translationX=0f
    }

    companion object {
        const val TAG = "BigClassCountView"
    }
}
