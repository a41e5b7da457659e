/*
 * Drives a compact controller overlay for a list video. It inflates its layout into itself and
 * shows a voice or mute icon taken from the shared StudiousVideoView.mCurrentVoice. Taps on the
 * whole view go to an optional listener, and taps on the voice button flip the voice state and
 * post it to VoiceSwitchLiveData. Playback data arrives in order: setMediaInfo stores the duration
 * and sets the bar maximum, then setVideoPosition feeds positions into updateProgress, which draws
 * the bar and the remaining time. reset zeroes both values and hides the time label.
 */
package com.xiao.lib_alivideoview.business.studious.childview.list

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.aliyun.player.nativeclass.MediaInfo
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.business.studious.livedata.VoiceSwitchLiveData
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.control.ControlView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener

class ListControlView : ControlView {
    private lateinit var mRootView: View
    private var progress: Int = 0      //当前视频播放时间 毫秒
    private var duration: Int = 0      //传入的视频时长 毫秒

    /**
     * Read once, when the view is built: any volume other than exactly 0f counts as on. After
     * that, only taps on the voice button change it, not later changes to the shared volume.
     */
    private var voiceOn = StudiousVideoView.mCurrentVoice != 0f

    private var playState2: ControlView.PlayState? = ControlView.PlayState.NotPlaying


    interface OnRootViewClickListener {
        fun onClick()
    }

    private var rootViewClickListener: OnRootViewClickListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Kotlin runs this block after the property initializers above it, so voiceOn and the other
     * fields are already set when the layout is inflated.
     */
    init {
        init()
    }

    /**
     * initView must run before bindListeners, because bindListeners dereferences the lateinit
     * mRootView; swapping them would throw UninitializedPropertyAccessException.
     */
    fun init() {
        initView()
        bindListeners()
    }

    fun bindListeners() {
        // If no listener has been set through setOnRootViewClickListener, a tap on the view does
        // nothing.
        mRootView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                rootViewClickListener?.onClick()
            }
        })
        mRootView.findViewById<View>(R.id.mVoiceClickView).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The flag starts from the current volume, matching the initial icon, so each tap
                // flips the shown state and posts it.
                voiceOn = !voiceOn
                if (voiceOn) {
                    mRootView.findViewById<ImageView>(R.id.mVoiceIv).setImageResource(R.drawable.icon_studiousness_voice)
                } else {
                    mRootView.findViewById<ImageView>(R.id.mVoiceIv).setImageResource(R.drawable.icon_studiousness_mute)
                }
                VoiceSwitchLiveData.postValue(voiceOn)
            }
        })


    }


    fun initView() {
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.view_studious_list_video_controller, this, true)
        // Uses the same test as voiceOn, exactly 0f gives the mute icon, so the icon and the flag
        // start out agreeing; for example, 0.1f shows the voice icon.
        if (StudiousVideoView.mCurrentVoice == 0f) {
            mRootView.findViewById<ImageView>(R.id.mVoiceIv)
                .setImageResource(R.drawable.icon_studiousness_mute)
        } else {
            mRootView.findViewById<ImageView>(R.id.mVoiceIv)
                .setImageResource(R.drawable.icon_studiousness_voice)
        }
    }

    override fun destroy() {
        super.destroy()
    }

    /**
     * The label shows the remaining time, not the elapsed time: with duration 60000 and progress
     * 15000 it formats 45000. The label is only ever revealed here, when it is hidden and the
     * remaining time is nonzero, never hidden again.
     */
    fun updateProgress() {
        mRootView.findViewById<ProgressBar>(R.id.mListProgressBar).progress = progress
        mRootView.findViewById<TextView>(R.id.mTimeTv).text =
            TimeFormater.formatMs(duration.toLong() - progress)
        // inflate with attachToRoot true returns the root, so mRootView is this view itself, and
        // both lookups find the same TextView.
        findViewById<TextView>(R.id.mTimeTv).let {
            if (it.visibility == View.GONE && duration.toLong() - progress != 0L) {
                it.visible()
            }
        }
        Log.d("fffff",TimeFormater.formatMs(duration.toLong() - progress))
    }

    /**
     * Clears the play state and both times, so later positions are ignored until setMediaInfo
     * supplies a positive duration again.
     */
    override fun reset() {
        super.reset()
        mHideType = null
        playState2 = ControlView.PlayState.NotPlaying
        isSeekbarTouching = false
        progress = 0
        duration = 0
        // Hiding the label before updateProgress matters: the remaining time is then 0 - 0 = 0, so
        // updateProgress leaves the label gone and only sets the bar to 0.
        findViewById<TextView>(R.id.mTimeTv).let {
            it.gone()
        }
        updateProgress()
    }

    override fun setMediaInfo(aliyunMediaInfo: MediaInfo?, currentQuality: String?) {
        super.setMediaInfo(aliyunMediaInfo, currentQuality)
        // Null media info gives a duration of 0, which makes setVideoPosition drop every position.
        duration = aliyunMediaInfo?.duration ?: 0
        mRootView.findViewById<ProgressBar>(R.id.mListProgressBar).max= duration
    }

    fun setOnRootViewClickListener(listener: OnRootViewClickListener) {
        rootViewClickListener = listener
    }

    override fun setVideoPosition(position: Int) {
        super.setVideoPosition(position)
        // Positions that arrive before a positive duration is known are discarded, not stored.
        if (duration > 0) {
            progress = position
            updateProgress()
        }
    }


}
