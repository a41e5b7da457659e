/*
 * Renders one image answer option and animates its feedback once an answer is checked. The same
 * image is loaded into two image views, and only one is visible at a time: mIvContent when idle,
 * mIvContent2 when selected or answered. setSelectedItem shows a tentative pick,
 * refreshSelectedItem shows a correct or wrong result with a sound, and resetUI returns the option
 * to its idle look. A main-looper Handler delays the feedback animations by 160 ms after the sound
 * starts.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.synolor.common.network.bean.gf.UnfamiliarWordListInfo
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.AnimUtil
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.databinding.ViewUnfamiliarOptionItemImgBinding

class UnfamiliarOptionItemImgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    private var binding:ViewUnfamiliarOptionItemImgBinding?=null
    /**
     * Bound to the main looper so the delayed feedback runnables touch views on the UI thread.
     */
    private val  handler =  Handler(Looper.getMainLooper())

    init {
        binding =  DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_unfamiliar_option_item_img,this,true)
        context.obtainStyledAttributes(attrs,R.styleable.UnfamiliarOptionItemView).recycle()
        // Starts every new view in the idle state, with the first image shown and the default
        // background.
        resetUI()
    }

    fun setImageVisibility(isSelected: Boolean) {
        if(isSelected){
            binding!!.mIvContent.gone()
            binding!!.mIvContent2.visible()
        }else{
            binding!!.mIvContent.visible()
            binding!!.mIvContent2.gone()
        }
    }

    /**
     * Example: a wrong answer sets the error background and plays the error sound at once, then
     * shakes 160 ms later. The shake lasts 600 ms and its end calls resetUI, so the option looks
     * idle again about 760 ms after this call. The correct path calls no reset, so its background
     * stays.
     */
    fun refreshSelectedItem(isCorrect:Boolean){
        binding?.let {
            it.mIvContent.gone()
            it.mIvContent2.visible()
            if(isCorrect){
                it.mClRoot.setBackgroundResource(R.drawable.bg_unfamiliar_item_selected_correct_img)
                SoundUtils.playSound2(context, R.raw.error_word_correct)
                //正确的需要播放动画
                handler.postDelayed({
                    playCorrectAnim(it)
                }, 160)
            }else{
                it.mClRoot.setBackgroundResource(R.drawable.bg_unfamiliar_item_selected_error_img)
                //错误的需要震动+播放音效
                SoundUtils.playSound2(context, R.raw.error)
                handler.postDelayed( {
                    runErrorShake(this,it)
                }, 160)
            }
        }
    }

    private fun playCorrectAnim(it: ViewUnfamiliarOptionItemImgBinding){
        AnimUtil.startUnfamiliarOptionCorrectAnim(it.mClRoot)
    }

    private fun runErrorShake(view: UnfamiliarOptionItemImgView,it:ViewUnfamiliarOptionItemImgBinding) {
        view.shakeHorizontally(it.mClRoot)
    }

    fun setSelectedItem(isSelected:Boolean){
        setImageVisibility(isSelected)
        if(isSelected){
            binding!!.mClRoot.setBackgroundResource(R.drawable.bg_unfamiliar_item_selected_img)
        }else{
            binding!!.mClRoot.setBackgroundResource(R.drawable.bg_unfamiliar_item_word_default_img)
        }
    }

    fun shakeHorizontally(targetView: ConstraintLayout) {
        // The keyframes swing the root 15 px left and right twice and then return to 0, spread
        // evenly over the 600 ms duration.
        val animator = ObjectAnimator.ofFloat(targetView, "translationX", 0f, -15f, 15f, -15f, 15f, 0f).apply {
            // 动画时长
            duration = 600
        }
        animator.start()
        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // 确保动画结束后重置 UI
                resetUI()
            }
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }

    fun resetUI(){
        binding?.let {
            setImageVisibility(false)
            it.mClRoot.setBackgroundResource(R.drawable.bg_unfamiliar_item_word_default_img)
        }
    }

    fun setData(wordInfo: UnfamiliarWordListInfo) {
        binding?.let {
            // Both image views get the same URL, so toggling them with setImageVisibility changes
            // only which view is shown, not the picture.
            WordBankUtils.setImageView(context,wordInfo.imageUrl,it.mIvContent)
            WordBankUtils.setImageView(context,wordInfo.imageUrl,it.mIvContent2)
        }
    }
}
