/*
 * Shows one supplementary resource handed over in intent extras and, for the mp4 type only, plays
 * it in the shared video view held by StudiousVideoViewHolder. The start helper writes type, URL,
 * name and introduction into extras that initData reads back, with each defaulting to an empty
 * string. Every onResume for an mp4 registers this activity's listeners, prepares the URL inside
 * mVideoViewContainer and marks the video as playing; onStop pauses it, and finish detaches the
 * view and clears the listeners. Orientation callbacks from the player keep screenMode and the
 * layout in step, and the page's own seek bar forwards its events to the player's seek listener.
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
import android.widget.SeekBar.OnSeekBarChangeListener
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder
import kotlinx.android.synthetic.main.activiry_sup_info_item_datail.*

/**
 * 补充资料Detail页
 */
class SupInfoItemDetailActivity : CommonActivity() {

    // Values compared against fileType; in this class only FILE_MP4 changes behaviour.
    companion object {
        @JvmField
        val FILE_PDF = "pdf"
        @JvmField
        val FILE_MP3 = "mp3"
        @JvmField
        val FILE_MP4 = "mp4"

        @JvmStatic
        fun start(context: Context, fileType: String, resourceUrl: String,
                  resourceName: String, introduce: String) {
            // The extra keys must match the ones initData reads, or the fields fall back to empty
            // strings.
            context.startActivity(Intent(context, SupInfoItemDetailActivity::class.java)
                    .putExtra("fileType", fileType)
                    .putExtra("resourceUrl", resourceUrl)
                    .putExtra("resourceName", resourceName)
                    .putExtra("introduce", introduce))
        }
    }

    //video
    private var playing: Boolean = false
    // The player's own seek listener, fetched in onResume; while it is null (before the first
    // resume and after onDestroy) seekBarListener forwards nothing.
    private var seekBarChangeListener: OnSeekBarChangeListener? = null

    private var fileType: String = ""
    private var resourceUrl: String = ""
    private var resourceName: String = ""
    private var introduce: String = ""
    // Starts as Small and changes only in onOrientationChange; onBackPressed reads it to decide
    // between leaving full screen and closing.
    private var screenMode: AliScreenMode = AliScreenMode.Small

    // The playing flag guards the call, so a second onStop or a stop after the player already
    // reported a halt does not pause again.
    private fun pauseVideo() {
        if (playing) {
            playing = false
            StudiousVideoViewHolder.pause()
        }
    }

    // Listeners are cleared before the view is removed so the shared holder stops calling back
    // into this closing activity; pause is sent only if the flag still says playing.
    private fun releaseVideo() {
        StudiousVideoViewHolder.clearListener()
        StudiousVideoViewHolder.hideControlView()
        StudiousVideoViewHolder.removeFromParent()
        if (playing) {
            StudiousVideoViewHolder.pause()
            playing = false
        }
    }

    // The shared view is released before the activity finishes, and the exit transition uses the
    // studious detail animations.
    override fun finish() {
        releaseVideo()
        super.finish()
        overridePendingTransition(R.anim.studious_anim_detail_no_anim, R.anim.studious_anim_detail_exit)
    }

    override fun getContentViewId(): Int = R.layout.activiry_sup_info_item_datail

    override fun initData(savedInstanceState: Bundle?) {
        // A missing fileType becomes empty, never matches FILE_MP4, and so no video is prepared.
        fileType = intent.getStringExtra("fileType") ?: ""
        resourceUrl = intent.getStringExtra("resourceUrl") ?: ""
        resourceName = intent.getStringExtra("resourceName") ?: ""
        introduce = intent.getStringExtra("introduce") ?: ""
    }

    override fun initializeViews() {

    }

    // In full screen the first back press only returns to small mode; a second press, with
    // screenMode now Small, closes the page.
    override fun onBackPressed() {
        if (screenMode == AliScreenMode.Full) {
            StudiousVideoViewHolder.changeScreenMode(AliScreenMode.Small, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // A status bar height of zero or less hides the background strip; otherwise content is laid
    // out under the status bar and the strip is sized to cover it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        mStatusBarBgView.layoutParams.height = statusBarHeight
        if (statusBarHeight <= 0) {
            mStatusBarBgView.gone()
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            mStatusBarBgView.visible()
        }

        mVideoSb.setOnSeekBarChangeListener(seekBarListener)


    }

    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        // Posted to the container so the cut-out insets reach the holder on a later pass of the UI
        // thread instead of inside this callback.
        mVideoViewContainer.post { StudiousVideoViewHolder.setCutOut(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom) }
    }

    override fun onDestroy() {
        // Dropping the player's listener here means late seek bar events are not forwarded to it.
        seekBarChangeListener = null
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the background prepares the same URL
        // again with fresh listeners.
        if (fileType == FILE_MP4) {
            //设置控制栏的自动关闭及显示
            StudiousVideoViewHolder.setControlViewShowListener(videoControlViewShowListener)
            StudiousVideoViewHolder.setViewState(1, false)
            StudiousVideoViewHolder.setReplayInfoListener(videoReplayInfoListener)
            StudiousVideoViewHolder.prepare(resourceUrl, "",
                    mVideoViewContainer, videoInfoListener)
            seekBarChangeListener = StudiousVideoViewHolder.getSeekChangedListener()
            // Set as soon as prepare is called; onInfo later corrects the flag from the player's
            // status codes.
            playing = true
        }
    }

    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    private val videoInfoListener = object : StudiousVideoView.OnVideoInfoListener {
        override fun onOrientationChange(mode: AliScreenMode) {
            screenMode = mode
            // Small mode restores the portrait layout: the seek bar and status strip come back,
            // the full-screen window flags are cleared and orientation is locked to portrait by
            // sensor.
            if (mode == AliScreenMode.Small) {
                mVideoCl.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mVideoViewContainer.layoutParams.height = 0
                mVideoSb.visible()
                val statusBarHeight = DisplayUtil.getStatusBarHeight(this@SupInfoItemDetailActivity)
                mStatusBarBgView.layoutParams.height = statusBarHeight
                if (statusBarHeight <= 0) {
                    mStatusBarBgView.gone()
                } else {
                    mStatusBarBgView.visible()
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else if (mode == AliScreenMode.Full) {
                mVideoCl.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mVideoViewContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mVideoSb.gone()
                mStatusBarBgView.gone()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                window.navigationBarColor = Color.BLACK
            }
        }

        override fun onInfo(code: Int) {
            //根据播放状态码更新播放标记，状态码为8时提示网络状态
            when (code) {
                // Codes 0 and 1 clear the flag and 3 sets it, which keeps pauseVideo and
                // releaseVideo from pausing a player that is already halted; other codes are
                // ignored.
                0 -> {
                    playing = false
                }
                1 -> {
                    playing = false
                }
                3 -> {
                    playing = true
                }
                8 -> {
                    if (!NetworkUtil.isNetworkConnected(this@SupInfoItemDetailActivity)) {
                        XToast.show(this@SupInfoItemDetailActivity, "当前无网络", null, 1, 1)
                    } else {
                        // With a connection present, StudiousUtil shows its no-wifi tip instead of
                        // the offline toast.
                        StudiousUtil.showNoWifiTips(this@SupInfoItemDetailActivity)
                    }
                }
            }

        }
    }

    //控制栏显示监听事件
    private val videoControlViewShowListener = object : StudiousVideoView.OnControlViewShowListener {
        override fun show() {
            // The seek bar is only touched in portrait, since full mode hides it; max is set again
            // on each show so it picks up the holder's current duration.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                //获取视频长度，给拖动栏设置max值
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

    private val videoReplayInfoListener = object : StudiousVideoView.OnReplayInfoListener {
        override fun onNext() {
        }

        override fun onShare() {
        }

        override fun onLike(isLike: Boolean) {
        }
    }

    // Forwards every event from the page's seek bar to the player's listener, if one has been
    // fetched.
    private val seekBarListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            seekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // The bar's tag is true while a finger is dragging it and reset to false when the drag
            // ends.
            seekBar?.tag = true
            seekBarChangeListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.tag = false
            seekBarChangeListener?.onStopTrackingTouch(seekBar)
        }
    }

    override fun setViewListeners() {
    }

    override fun getStatisticTag(): String = "SupInfoItemDetailActivity"

    override fun hasFragment(): Boolean = false

}
