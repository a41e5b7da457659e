/*
 * Plays one video, named by intent extras, inside this screen through the statically called
 * StudiousVideoViewHolder, and shows its title and description beside it. CommonActivity's hooks
 * read the extras and fill the text views. onResume attaches this screen's listeners, hands the
 * URL and container to the holder and marks playback started. onStop pauses and finish releases
 * the holder. isPlaying and screenMode are kept in step with holder callbacks, so back-press,
 * pause and release decide from those fields, while the bottom SeekBar only forwards its events to
 * the listener the holder returns after prepare.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar

import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder
import kotlinx.android.synthetic.main.activiry_sup_video.*

import java.util.ArrayList

class SupVideoActivity2 : CommonActivity() {

    private var resourceUrl=""
    private var resourceName=""
    private var introduce=""
    /**
     * Set true by onResume and code 3 and false by codes 0 and 1, pauseVideo and releaseVideo; it
     * gates whether pause is sent.
     */
    private var isPlaying: Boolean = false
    private var screenMode: AliScreenMode = AliScreenMode.Small
    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
    override fun getContentViewId(): Int {
        return R.layout.activiry_sup_video

    }

    override fun getStatisticTag(): String {
        return "SupVideoActivity"

    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so later setText and prepare calls never receive
        // null.
        resourceUrl=intent.getStringExtra("resourceUrl")?:""
        resourceName=intent.getStringExtra("resourceName")?:""
        introduce=intent.getStringExtra("introduce")?:""
    }

    override fun setViewListeners() {
        mTitleView.getLeftImageView().setOnClickListener {
            finish()
        }
    }

    override fun initializeViews() {
        mFileTitle.text=resourceName
        mTvDescContent.text=introduce
    }

    override fun onBackPressed() {
        // In Full mode back only asks the holder for Small; the layout and orientation changes
        // come back through onOrientationChange, not from here.
        if (screenMode == AliScreenMode.Full) {//全屏模式下，返回键退出全屏
            StudiousVideoViewHolder.changeScreenMode(AliScreenMode.Small, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once; the forwarding target seekBarListener is only filled in onResume, so
        // events before then go nowhere through the safe calls.
        mVideoSb.setOnSeekBarChangeListener(seekBarChangeListener)

    }

    /**
     * 暂停播放
     */
    private fun pauseVideo() {
        // The guard avoids a second pause, for example onStop after the player already reported
        // code 0 or 1.
        if (isPlaying) {
            isPlaying = false
            StudiousVideoViewHolder.pause()
        }
    }

    /**
     * 释放播放器的监听和视图，播放中则暂停
     */
    private fun releaseVideo() {
        // Listeners are cleared and the view removed first; isPlaying is reset only when a pause
        // was actually sent.
        with(StudiousVideoViewHolder) {
            clearListener()
            hideControlView()
            removeFromParent()
            if (isPlaying) {
                pause()
                isPlaying = false
            }
        }
    }

    override fun finish() {
        // Release runs before super.finish, and overridePendingTransition has to follow finish
        // directly for the exit animation to apply.
        releaseVideo()
        super.finish()
        overridePendingTransition(R.anim.studious_anim_detail_no_anim, R.anim.studious_anim_detail_exit)
    }
    //在该方法中初始化播放器。
    override fun onResume() {
        super.onResume()
        // Set again on every resume because releaseVideo clears the holder's listeners; listeners
        // and view state go in before prepare.
        StudiousVideoViewHolder.setControlViewShowListener(controlViewShowListener)
        StudiousVideoViewHolder.setViewState(1, false)
        StudiousVideoViewHolder.setReplayInfoListener(replayListener)
        val sid =
            ArrayList<String>().apply { }
        sid.add("1bfcafb2f9c74240b42fd435cb0ae52b")

        StudiousVideoViewHolder.prepare(
            resourceUrl ,
            "", mVideoViewContainer, videoInfoListener
        )
        // Read only after prepare; onDestroy nulls it so forwarding stops.
        seekBarListener = StudiousVideoViewHolder.getSeekChangedListener()
        // Assumed playing at once; later onInfo codes correct the flag.
        isPlaying = true
        // Only the first slot, the title, is filled; the rest stay null, with one empty string.
        StudiousVideoViewHolder.setInfo(PlayingVideoVO(resourceName, null, null, null,
        null, null, null, null, null,"", null,null))
    }

    //页面不可见时暂停播放
    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    private val videoInfoListener = object : StudiousVideoView.OnVideoInfoListener {
        override fun onOrientationChange(mode: AliScreenMode) {
            // Stored first so onBackPressed sees the new mode.
            screenMode = mode

            if (mode == AliScreenMode.Small) {//退出全屏情况
                    // Portrait restores the wrapped height, shows the seek bar, drops the
                    // fullscreen window flags while keeping content laid out under the status bar,
                    // and locks to sensor portrait.
                    mVideoCl.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    mVideoViewContainer.layoutParams.height = 0
                    mVideoSb.visible()
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else if (mode == AliScreenMode.Full) {
                    // Full fills the screen with the video, hides the app's own seek bar, turns to
                    // sensor landscape and paints the navigation bar black.
                    mVideoCl.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    mVideoViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    mVideoSb.gone()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    window.navigationBarColor = Color.BLACK
            }
        }

        override fun onInfo(code: Int) {
            // Codes 0 and 1 mark stopped, 3 marks playing; any other code but 8 is ignored.
            when (code) {
                0 -> {
                    isPlaying = false
                }
                1 -> {
                    isPlaying = false
                }
                3 -> {
                    isPlaying = true
                }
                8 -> {//检查网络提示后继续播放
                    // With no connection a toast is shown, otherwise the no-Wi-Fi notice; play is
                    // called in both cases.
                    if (!NetworkUtil.isNetworkConnected(this@SupVideoActivity2)) {
                        XToast.show(this@SupVideoActivity2, "当前无网络", null, 1, 1)
                    } else {
                        StudiousUtil.showNoWifiTips(this@SupVideoActivity2)
                    }
                    StudiousVideoViewHolder.play()
                }
            }
        }
    }

    /**
     * Every callback is empty; the object exists only to be passed to setReplayInfoListener.
     */
    private var replayListener = object : StudiousVideoView.OnReplayInfoListener {
        override fun onLike(isLike: Boolean) {
        }

        override fun onNext() {
        }

        override fun onShare() {
        }
    }

    private var controlViewShowListener = object : StudiousVideoView.OnControlViewShowListener {
        override fun show() {
            // Tests requestedOrientation, so the bar appears only in portrait; its max is
            // refreshed from the holder's duration each time the controls show.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT){
                mVideoSb.max = StudiousVideoViewHolder.duration
                mVideoSb.visible()
            }
        }

        override fun hide() {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                mVideoSb.gone()
            }
        }

    }


    override fun onDestroy() {
        seekBarListener = null
        super.onDestroy()
    }
    
    /**
     * Marks the bar's tag true from touch start to touch stop, and forwards each event to the
     * holder's listener; after onDestroy nulls it nothing is forwarded.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            seekBarListener?.onProgressChanged(seekBar,progress,fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            seekBar?.tag = true
            seekBarListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.tag = false
            seekBarListener?.onStopTrackingTouch(seekBar)
        }

    }

    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        // Deferred with post, so the insets reach the holder on a later main-thread pass, not
        // inside this callback.
        mVideoViewContainer.post { applyCutOutInsets(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom) }
    }

    private fun applyCutOutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        StudiousVideoViewHolder.setCutOut(left,top,right,bottom)
    }

    override fun isContentFillStatusbar(): Boolean = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        @JvmStatic
        fun start(context: Context,resourceUrl:String,resourceName:String,introduce:String) {
            context.startActivity(Intent(context, SupVideoActivity2::class.java)
                .putExtra("resourceUrl",resourceUrl)
                .putExtra("resourceName",resourceName)
                .putExtra("introduce",introduce))
        }
    }
}
