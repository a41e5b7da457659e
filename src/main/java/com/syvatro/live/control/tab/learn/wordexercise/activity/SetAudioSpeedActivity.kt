/*
 * Settings screen where the user picks an audio playback speed and an English text size, each from
 * three radio choices. initializeViews reads the stored values through SpDurationUtils under the
 * keys "speed" and "en_size" and checks the matching buttons. The listeners set in
 * setViewListeners map each newly checked button back to its value and write it to the same key,
 * so each choice is stored as soon as it changes.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.os.Bundle

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivitySetAudioSpeedBinding
import com.syvatro.live.util.SpDurationUtils

/**
 * @describe 设置音频播放速度
 */
class SetAudioSpeedActivity: CommonDataBindingActivity<ActivitySetAudioSpeedBinding>() {

    /**
     * Defaults match the fallback values used when nothing is stored yet.
     */
    private var audioSpeed = 1f
    private var textSize = 16

    override fun initializeViews() {
        audioSpeed = SpDurationUtils.getFloat(this,"speed",1f)
        // Exact float comparison: a stored speed other than 0.6, 1 or 1.4 leaves no speed button
        // checked.
        if (audioSpeed == 0.6f){
            mDataBinding.mRdSpeed.check(R.id.mRbSpeed06)
        }else if (audioSpeed == 1f){
            mDataBinding.mRdSpeed.check(R.id.mRbSpeed10)
        }else if (audioSpeed == 1.4f){
            mDataBinding.mRdSpeed.check(R.id.mRbSpeed14)
        }
        // A size other than 16, 20 or 24 likewise leaves the size group unchecked.
        textSize = SpDurationUtils.getInt(this,"en_size",16)
        when(textSize){
            16 -> mDataBinding.mRgTextSize.check(R.id.mRbSizeSmall)
            20 -> mDataBinding.mRgTextSize.check(R.id.mRbSizeMiddle)
            24 -> mDataBinding.mRgTextSize.check(R.id.mRbSizeLarge)
        }
    }

    override fun setViewListeners() {
        mDataBinding.mTitleView.leftImageView.setOnClickListener {
            finish()
        }
        mDataBinding.mRdSpeed.setOnCheckedChangeListener { group, checkedId ->
            audioSpeed = when (checkedId) {
                R.id.mRbSpeed06 -> {
                    0.6f
                }
                R.id.mRbSpeed10 -> {
                    1f
                }
                R.id.mRbSpeed14 -> {
                    1.4f
                }
                else ->{
                    // An unknown button id keeps the previous speed, which is then saved again
                    // unchanged.
                    audioSpeed
                }
            }
            SpDurationUtils.setFloat(this,"speed",audioSpeed)
        }
        mDataBinding.mRgTextSize.setOnCheckedChangeListener { group, checkedId ->
            textSize = when ( checkedId) {
                R.id.mRbSizeSmall -> {
                    16
                }
                R.id.mRbSizeMiddle -> {
                    20
                }
                R.id.mRbSizeLarge -> {
                    24
                }
                else ->{
                    textSize
                }
            }
            // The value is saved on every change, so closing via the title's back arrow needs no
            // extra step.
            SpDurationUtils.setInt(this,"en_size",textSize)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_set_audio_speed
    }

    override fun getStatisticTag(): String {
        return "SetAudioSpeedActivity"
    }

}
