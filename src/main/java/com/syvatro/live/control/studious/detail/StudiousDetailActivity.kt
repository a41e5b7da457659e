/*
 * Shows one video in a detail screen by attaching the shared player from StudiousVideoViewHolder
 * to the container view and feeding that player its listeners, playback state and display info.
 * The view model is built lazily from the launch extras, and the player is prepared either in
 * afterLoadData after a successful load or in onResume. The isVideoReady flag is set when the
 * player is prepared and cleared by pauseVideo, releaseVideo and some player info codes, so it
 * decides whether onResume prepares the player again. Player progress and buffer arrive through
 * LiveData and drive the page's own seek bar, whose tag marks a drag in progress. Screen-mode
 * callbacks from the player switch the layout, orientation and window flags between portrait and
 * full screen.
 */
package com.syvatro.live.control.studious.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.studious.livedata.BufferLiveData
import com.xiao.lib_alivideoview.business.studious.livedata.ProgressLiveData
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.DataBindingConfig
import com.synolor.common.base.view.activity.MvvmBaseActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.KeyBoradJudge
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousUtil
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO
import com.syvatro.live.control.studious.homepage.StudiousVideoViewHolder

class StudiousDetailActivity : MvvmBaseActivity() {

    companion object {
        const val KEY_CURRENT_VIDEO = "currentVideo"
        const val KEY_VIDEO_ID = "videoId"
        const val KEY_PAGE_FROM = "pageFrom"

        /**
         * Launches the page with a full video object, which the view model reads from
         * KEY_CURRENT_VIDEO; pageFrom defaults to the literal shown and is passed on to the view
         * model factory.
         */
        fun start(context: Context, videoVO: StudiousDetailVideoVO,pageFrom:String="好学") {
            val intent = Intent(context, StudiousDetailActivity::class.java)
            // A non-Activity context has no task to join, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Log.e("StudiousDetail", "pageFrom=$pageFrom")
            Log.e("StudiousDetail", "videoVO=${Gson().toJson(videoVO)}")
            intent.putExtra(KEY_CURRENT_VIDEO, videoVO)
            intent.putExtra(KEY_PAGE_FROM, pageFrom)
            // From an Activity, the page opens for a result with request code 1200 and a custom
            // enter animation; other contexts use a plain start with no animation.
            if (context is Activity) {
                context.startActivityForResult(intent,1200)
                context.overridePendingTransition(
                    R.anim.studious_anim_detail_enter,
                    R.anim.studious_anim_detail_no_anim
                )
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Same as the other overload, but passes only an id, so the view model gets a null video
         * object and this id.
         */
        fun start(context: Context, videoId: Long,pageFrom:String="好学") {
            val intent = Intent(context, StudiousDetailActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_VIDEO_ID,videoId)
            intent.putExtra(KEY_PAGE_FROM, pageFrom)
            if (context is Activity) {
                context.startActivityForResult(intent,1200)
                context.overridePendingTransition(
                    R.anim.studious_anim_detail_enter,
                    R.anim.studious_anim_detail_no_anim
                )
            } else {
                context.startActivity(intent)
            }
        }
    }

    private var keyBoardJudge: KeyBoradJudge?=null

    private var isVideoReady: Boolean = false
    private var shouldResumeVideo = false
    private var seekChangedListener: SeekBar.OnSeekBarChangeListener? = null
    private var screenMode: AliScreenMode = AliScreenMode.Small

    /**
     * Lazy so that the intent extras are read only on first use; a missing id becomes 0 and a
     * missing pageFrom falls back to the same default as start.
     */
    private val viewModelLazy = lazy {
        val studiousDetailVideoVO = intent?.getParcelableExtra<StudiousDetailVideoVO?>(KEY_CURRENT_VIDEO)
        val videoId = intent?.getLongExtra(KEY_VIDEO_ID,0)?:0
        val pageFrom = intent?.getStringExtra(KEY_PAGE_FROM)?:"好学"
        this.getActivityViewModel(StudiousDetailViewModel::class.java,StudiousDetailViewModel.Factory(studiousDetailVideoVO,videoId,pageFrom))
    }

    val studiousViewModel by viewModelLazy

    private val videoInfoListener = object : StudiousVideoView.OnVideoInfoListener {
        // Called by the player when it changes screen mode; screenMode is kept so that
        // onBackPressed can leave full screen before closing the page.
        override fun onOrientationChange(mode: AliScreenMode) {
            screenMode = mode
            // Small mode wraps the video area, shows the page's seek bar, sizes the status-bar
            // background to the real status-bar height, and asks for portrait.
            if (mode == AliScreenMode.Small) {
                findViewById<ConstraintLayout>(R.id.mVideoCl).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<FrameLayout>(R.id.mVideoViewContainer).layoutParams.height = 0
                findViewById<SeekBar>(R.id.mVideoSb).visible()

                val statusBarHeight = DisplayUtil.getStatusBarHeight(this@StudiousDetailActivity)
                findViewById<View>(R.id.mStatusBarBgView).layoutParams.height = statusBarHeight
                Log.e("StudiousDetail", "onCreate2: $statusBarHeight")
                // When the reported status-bar height is 0 or less, the background view is hidden
                // rather than shown with no height.
                if (statusBarHeight <= 0) {
                    findViewById<View>(R.id.mStatusBarBgView).gone()
                } else {
                    findViewById<View>(R.id.mStatusBarBgView).visible()
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else if (mode == AliScreenMode.Full) {
                findViewById<ConstraintLayout>(R.id.mVideoCl).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<FrameLayout>(R.id.mVideoViewContainer).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<SeekBar>(R.id.mVideoSb).gone()
                findViewById<View>(R.id.mStatusBarBgView).gone()

                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                window.navigationBarColor = Color.BLACK
            }
        }

        override fun onInfo(code: Int) {
            // Codes 0 and 1 clear isVideoReady and code 3 sets it; other codes except 8 are
            // ignored.
            when (code) {
                0 -> {
                    isVideoReady = false
                }
                1 -> {
                    isVideoReady = false
                }
                3 -> {
                    isVideoReady = true
                }
                8 -> {
                    // The visit count is raised only when the saved progress is exactly 0, so a
                    // video resumed from a later position does not count again.
                    if (studiousViewModel.currentVideoVO.get()!!.videoProgress.get().toLong() == 0L) {
                        studiousViewModel.incretVisiAmount()
                    }
                    // With no connection a toast is shown; otherwise StudiousUtil decides whether
                    // to show its Wi-Fi tip, and playback starts in both cases.
                    if (!NetworkUtil.isNetworkConnected(this@StudiousDetailActivity)) {
                        XToast.show(this@StudiousDetailActivity, "当前无网络", null, 1, 1)
                    } else {
                        StudiousUtil.showNoWifiTips(this@StudiousDetailActivity)
                    }
                    StudiousVideoViewHolder.play()
                }
            }
        }
    }

    private val replayInfoListener = object : StudiousVideoView.OnReplayInfoListener {
        override fun onLike(isLike: Boolean) {
            studiousViewModel.like("视频播放器")
        }

        override fun onShare() {
            studiousViewModel.trackShare("视频播放器")
        }

        // Does nothing when the view model has no next series video; otherwise it loads that
        // video's data and prepares the player with its ids and poster in the same container.
        override fun onNext() {
            studiousViewModel.getNextSeriesVideo()?.let {
                studiousViewModel.loadData(it, "系列视频")
                isVideoReady = true
                StudiousVideoViewHolder.prepare(it.aliyunVideoIds, it.poster.get(), findViewById(R.id.mVideoViewContainer), videoInfoListener)
            }
        }
    }

    private val controlViewShowListener = object : StudiousVideoView.OnControlViewShowListener {
        override fun show() {
            // The page's seek bar follows the player's control view only while portrait is
            // requested; in landscape it stays hidden. Its max is refreshed from the player's
            // duration each time it is shown.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                findViewById<SeekBar>(R.id.mVideoSb).max = StudiousVideoViewHolder.duration
                findViewById<SeekBar>(R.id.mVideoSb).visible()
            }
        }

        override fun hide() {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                findViewById<SeekBar>(R.id.mVideoSb).gone()
            }
        }
    }

    /**
     * Forwards every seek event to the player's own listener, once onResume or afterLoadData has
     * fetched it.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            seekChangedListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // The tag is true while the user drags, and onProgressUpdated skips updates then so
            // the thumb does not jump back under the finger.
            seekBar?.tag = true
            seekChangedListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.tag = false
            seekChangedListener?.onStopTrackingTouch(seekBar)
        }
    }


    override fun isContentFillStatusbar() = true

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds the layout to the view model under binding variable id 19; calling
        // studiousViewModel here is what first triggers the lazy creation.
        return DataBindingConfig(R.layout.studious_detail_activity, 19, studiousViewModel)
    }

    override fun onBackPressed() {
        // In full screen, back only returns the player to small mode; the page closes only from
        // small mode.
        if (screenMode == AliScreenMode.Full) {
            StudiousVideoViewHolder.changeScreenMode(AliScreenMode.Small, false)
        } else {
            super.onBackPressed()
        }

    }

    override fun observerLiveData() {
        // A login change reloads the page data, which can reach afterLoadData again through
        // showSuccessView.
        getAppViewModel().mUserLogin.observe(this, Observer {
            onUserLoginChanged(it)
        })
        ProgressLiveData.observe(this) { onProgressUpdated(it) }
        BufferLiveData.observe(this) { onBufferUpdated(it) }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        subscribeEvent(RxEvents.ChangeToWifiNetworkEvent::class.java) {
            onWifiNetworkChanged(it)
        }
        subscribeEvent(RxEvents.ChangeToMobileNetworkEvent::class.java) {
            onMobileNetworkChanged(it)
        }
        subscribeEvent(RxEvents.ChangeToNoNetEvent::class.java) {
            onNoNetworkChanged(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the status-bar background on creation with the same rule as the small-mode branch;
        // the window is drawn under the status bar only when that bar has a height.
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this@StudiousDetailActivity)
        findViewById<View>(R.id.mStatusBarBgView).layoutParams.height = statusBarHeight
        Log.e("StudiousDetail", "onCreate1: $statusBarHeight")
        if (statusBarHeight <= 0) {
            findViewById<View>(R.id.mStatusBarBgView).gone()
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            findViewById<View>(R.id.mStatusBarBgView).visible()
        }

        findViewById<SeekBar>(R.id.mVideoSb).setOnSeekBarChangeListener(seekBarChangeListener)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        GrowingIOSource.SOURCE = "视频详情页"
        // Re-prepares only when the player is not marked ready and the view model holds a video,
        // comparing its first id with the id the shared player holds.
        if (!isVideoReady && !studiousViewModel.isVideoEmpty()) {
            val isSameVideo = TextUtils.equals(studiousViewModel.currentVideoVO.get()!!.aliyunVideoIds[0],StudiousVideoViewHolder.videoId)
            val isVideoCompleted = StudiousVideoViewHolder.isVideoCompleted()
            shouldResumeVideo = !isVideoCompleted
            // If this video was played to completion and is still loaded, nothing is prepared;
            // otherwise, a different video first stops the shared player.
            if(shouldResumeVideo || !isSameVideo){
                if (!isSameVideo) {
                    StudiousVideoViewHolder.stop()
                }
                // Compared again after the stop; the result is passed to setViewState along with
                // mode 1.
                val needShowNextSeriesVideo = TextUtils.equals(studiousViewModel.currentVideoVO.get()!!.aliyunVideoIds[0],StudiousVideoViewHolder.videoId)
                StudiousVideoViewHolder.setControlViewShowListener(controlViewShowListener)
                StudiousVideoViewHolder.setViewState(1,needShowNextSeriesVideo)
                StudiousVideoViewHolder.setReplayInfoListener(replayInfoListener)
                StudiousVideoViewHolder.prepare(studiousViewModel.currentVideoVO.get()!!.aliyunVideoIds, studiousViewModel.currentVideoVO.get()!!.poster.get()
                        , findViewById(R.id.mVideoViewContainer), videoInfoListener)
                // Forwarding in seekBarChangeListener starts working only after this assignment.
                seekChangedListener = StudiousVideoViewHolder.getSeekChangedListener()
                isVideoReady = true
            }
        }
        // Reset on every resume, even when the branch above did not run.
        shouldResumeVideo = false

    }

    override fun onStop() {
        super.onStop()
        // Pausing on stop also clears isVideoReady, so the next onResume goes through the prepare
        // path again.
        pauseVideo()
    }

    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        // Posted to the container so the player gets the cutout insets after the view has been
        // through the current layout pass.
        findViewById<FrameLayout>(R.id.mVideoViewContainer).post {
            StudiousVideoViewHolder.setCutOut(safeInsetLeft,safeInsetTop,safeInsetRight,safeInsetBottom)
        }
    }

    override fun onDestroy() {
        seekChangedListener = null
        keyBoardJudge?.clear()
        keyBoardJudge = null
        super.onDestroy()
    }

    override fun isCutoutEnable() = true

    override fun finish() {
        // Releasing before super.finish detaches the shared player from this page; the exit
        // animation replaces the default transition.
        releaseVideo()
        super.finish()
        overridePendingTransition(R.anim.studious_anim_detail_no_anim, R.anim.studious_anim_detail_exit)
    }

    override fun showSuccessView() {
        afterLoadData()
    }

    override fun showErrorView(errorCode: Int, reason: String?) {

    }

    override fun showEmptyView() {
    }

    override fun showLoadingView() {
        // The return value is discarded, so this only evaluates isVideoEmpty.
        studiousViewModel.isVideoEmpty()
    }

    /**
     * Prepares the player only when not already marked ready, then always refreshes the player's
     * info, so a reload after login updates the title, like state and counts.
     */
    fun afterLoadData() {
        if(!isVideoReady){
            StudiousVideoViewHolder.setControlViewShowListener(controlViewShowListener)
            StudiousVideoViewHolder.setViewState(1,TextUtils.equals(studiousViewModel.currentVideoVO.get()!!.aliyunVideoIds[0],StudiousVideoViewHolder.videoId))
            StudiousVideoViewHolder.setReplayInfoListener(replayInfoListener)
            StudiousVideoViewHolder.prepare(studiousViewModel.currentVideoVO.get()!!.aliyunVideoIds, studiousViewModel.currentVideoVO.get()!!.poster.get()
                    , findViewById(R.id.mVideoViewContainer), videoInfoListener)
            seekChangedListener = StudiousVideoViewHolder.getSeekChangedListener()
            isVideoReady = true
        }
        // May be null; the next poster and title are then passed as null.
        val nextSeriesVideo = studiousViewModel.getNextSeriesVideo()
        // The visit count is shown with a fixed suffix string, and the last two fields join title
        // with videoId and ipName with ipId, separated by a hyphen.
        StudiousVideoViewHolder.setInfo(PlayingVideoVO(studiousViewModel.currentVideoVO.get()!!.title.get(),
                studiousViewModel.currentVideoVO.get()!!.mListPlayProgress,
                nextSeriesVideo?.poster?.get(),
                nextSeriesVideo?.title?.get(),
                studiousViewModel.currentVideoVO.get()!!.isLike.get(),
                studiousViewModel.currentVideoVO.get()!!.likeAmount.get(),
                studiousViewModel.currentVideoVO.get()!!.mShareUrl,
                studiousViewModel.currentVideoVO.get()!!.title.get(),
                studiousViewModel.currentVideoVO.get()!!.visitAmount.get().toString() + "人已加入学习",
                "",studiousViewModel.currentVideoVO.get()!!.title.get().toString()+"-"+studiousViewModel.currentVideoVO.get()!!.videoId.get(),studiousViewModel.currentVideoVO.get()!!.ipName.get().toString()+"-"+studiousViewModel.currentVideoVO.get()!!.ipId))
    }

    private fun onUserLoginChanged(isLogin: Boolean?) {
        studiousViewModel.refreshData()
    }

    private fun onProgressUpdated(progress: Long) {
        // A null tag means no drag has started yet, so the update goes through.
        if (findViewById<SeekBar>(R.id.mVideoSb).tag != null && findViewById<SeekBar>(R.id.mVideoSb).tag as Boolean) {
            return
        }
        // The max is refreshed on every update because the duration is read from the shared
        // player, which may have switched videos.
        findViewById<SeekBar>(R.id.mVideoSb).max = StudiousVideoViewHolder.duration
        findViewById<SeekBar>(R.id.mVideoSb).progress = progress.toInt()

    }

    private fun onBufferUpdated(percent: Long) {
        // The incoming value is set as the seek bar's secondary progress without rescaling.
        findViewById<SeekBar>(R.id.mVideoSb).secondaryProgress = percent.toInt()
    }

    private fun onWifiNetworkChanged(event: RxEvents.ChangeToWifiNetworkEvent) {
        // Network events are ignored unless the page is resumed, so a page in the background shows
        // no tips.
        if (isResume) {
            StudiousUtil.sShowNoWifiTips = true
        }
    }

    private fun onMobileNetworkChanged(event: RxEvents.ChangeToMobileNetworkEvent) {
        if (isResume) {
            StudiousUtil.showNoWifiTips(this)
        }
    }

    private fun onNoNetworkChanged(event: RxEvents.ChangeToNoNetEvent) {
        // Network state is checked again before the toast, so the toast appears only if the
        // connection is still down.
        if (isResume && !NetworkUtil.isNetworkConnected(this)) {
            XToast.show(this, "当前无网络", null, 1, 1)
        }
    }

    /**
     * Only a ready player is paused, which keeps repeated calls from pausing twice.
     */
    fun pauseVideo() {
        if (isVideoReady) {
            isVideoReady = false
            StudiousVideoViewHolder.pause()
            shouldResumeVideo = true
        }
    }

    private fun releaseVideo() {
        // Clears the listeners and detaches the player view first, so the shared player sends no
        // further callbacks into this page.
        StudiousVideoViewHolder.clearListener()
        StudiousVideoViewHolder.hideControlView()
        StudiousVideoViewHolder.removeFromParent()
        // Pauses only if the player is marked ready, then clears the flag.
        if (isVideoReady) {
            StudiousVideoViewHolder.pause()
            isVideoReady = false
        }

    }

    override fun hasFragment() = false
    override fun getStatisticTag() = "StudiousDetailActivity"
    override fun initData(savedInstanceState: Bundle?) {

    }
}
