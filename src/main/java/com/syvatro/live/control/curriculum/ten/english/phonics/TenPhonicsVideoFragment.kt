/*
 * Plays one phonics video for a word inside its host activity, drawing its own overlay of loading
 * indicator, play toggle, seek bar, replay or retry group and next button over an ijk video view.
 * The url, word and assignmentId come in through the arguments bundle and are read in initData.
 * initializeViews then builds the MediaController, and onVisible either starts the video fresh or
 * reloads the current item and seeks to the position onInvisible stored in PlayHistory. Player and
 * click events reach the fragment through listener objects that are given this fragment, and the
 * state flags they and the UI methods share (userPaused, completed, showingError,
 * pausedInBackground) are plain fields with no locking. Fullscreen switches between a portrait
 * card layout and a landscape layout, and orientation set to 1 marks the fullscreen state that
 * readArguments reports.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import cn.welvitor.player.entity.PlayHistory
import cn.welvitor.player.entity.PlayItem
import cn.welvitor.player.entity.VideoEntity
import cn.welvitor.player.fragment.PlayerEventListener

import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.util.ViewAnimUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_ten_phonics_video.*

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.widget.IMediaController
import tv.danmaku.ijk.media.widget.MediaController

/**
 * Implements PlayerEventListener, so onComplete, onResumeDemand and onInfo are driven by the
 * player side rather than by this class.
 */
class TenPhonicsVideoFragment : CommonFragment(), PlayerEventListener {
    companion object Factory {
        /**
         * The values go into the arguments bundle under the same keys initData reads. Because of
         * this they are restored when the framework recreates the fragment from its arguments.
         */
        fun newInstance(url: String, word: String, assignmentId: String): TenPhonicsVideoFragment {
            val fragment = TenPhonicsVideoFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("word", word)
            bundle.putString("assignmentId", assignmentId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * All three stay null until initData runs. onVisible starts playback only when assignmentId
     * and url are both non-null, while word is assigned to mWordText as it is, even when null.
     */
    private var assignmentId: String? = null
    private var url: String? = null
    private var word: String? = null

    internal lateinit var mediaController: MediaController // 播放控制器
    /**
     * Assigned only in startPlayback. The loadMedia(media, false) path in onVisible therefore
     * needs an earlier startPlayback call, because reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var media: PlayItem // 当前播放的媒体
    private lateinit var videoEntity: VideoEntity // 视频实体

    // ********************* 状态 *********************

    private var orientation = 0
    /**
     * Set on the first completion and never cleared here. exitFullscreen reads it to bring
     * mNextBtn back once the video has ended at least once.
     */
    private var nextVisible = false
    /**
     * Read by togglePlayback to choose between starting and pausing, and by resumeIfPaused, which
     * acts only while it is true.
     */
    internal var userPaused = false // 用户是否手动暂停播放
    /**
     * Set by showRetry and cleared by onResumeDemand, restartPlayback and resumeIfPaused.
     */
    private var showingError = false // 是否显示错误视图
    /**
     * Set by onComplete and cleared by the same three restart paths that clear showingError.
     */
    internal var completed = false // 当前播放是否已播放完毕
    /**
     * Set by onInvisible and consumed by the next onVisible, which then reloads and seeks instead
     * of building a fresh entity.
     */
    private var pausedInBackground = false


    // ********************* 导航栏间距 *********************

    internal var safeInsetStart = 0
    /**
     * Filled by updateSafeInsets from the navigation bar height. onVisible only checks whether
     * either value is positive.
     */
    internal var safeInsetEnd = 0

    // ********************* 事件监听器 *********************

    private val infoListener: IMediaPlayer.OnInfoListener =
        TenPhonicsInfoListener(this)

    /**
     * Each listener is built with this fragment when the instance is created, so it exists before
     * setViewListeners attaches it to mVideoView.
     */
    private val errorListener: IMediaPlayer.OnErrorListener =
        TenPhonicsErrorListener(this)

    private val completionListener: IMediaPlayer.OnCompletionListener =
        TenPhonicsCompletionListener(this)

    /**
     * One shared instance serves all five clickable views in setViewListeners, so it must tell
     * them apart itself.
     */
    private val clickListener: DebouncedClickListener = TenPhonicsClickListener(this)

    /**
     * Passed to the MediaController in setupMediaController, and its hideControl is called there
     * once to start with the controls hidden.
     */
    private val controllerListener: IMediaController =
        TenPhonicsMediaController(this)

    override fun getLoadMode(): Int {
        return 12
    }

    override fun getLogTag(): String {
        return "TenPhonicsVideoFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_ten_phonics_video

    /**
     * If arguments is null, all three fields stay null and onVisible skips playback.
     */
    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            url = it.getString("url")
            word = it.getString("word")
            assignmentId = it.getString("assignmentId")
        }
    }

    /**
     * updateSafeInsets runs before setupMediaController so the inset fields are ready before any
     * fullscreen switch. The loading animation is loaded into mProgressBar here, and
     * setupMediaController shows it.
     */
    override fun initializeViews() {
        GlideLoader.fromFragment(this)
            .displayResource(requireContext(), R.raw.img_loading, mProgressBar, GlideLoader.avatarGifOptions)
        updateSafeInsets()
        setupMediaController()
    }

    /**
     * The video view listeners are attached here, after initializeViews has given mVideoView its
     * MediaController.
     */
    override fun setViewListeners() {
        mBack.setOnClickListener(clickListener)
        mFullscreenClickView.setOnClickListener(clickListener)
        mToggle.setOnClickListener(clickListener)
        mRetryClick.setOnClickListener(clickListener)
        mNextBtn.setOnClickListener(clickListener)
        mVideoView.setOnInfoListener(infoListener)
        mVideoView.setOnErrorListener(errorListener)
        mVideoView.setOnCompletionListener(completionListener)
    }

    /**
     * Pausing first keeps the position stable while savePlaybackPosition reads it. The flag then
     * makes the next onVisible resume from the saved point instead of restarting.
     */
    override fun onInvisible() {
        super.onInvisible()
        // 保存播放进度
        mVideoView.pause()
        savePlaybackPosition()
        pausedInBackground = true
    }

    /**
     * With both arguments present, a fragment returning from the background reloads the same media
     * item without forceStart so loadMedia seeks to the saved position. Any other visible event
     * builds a new entity and plays from the start. The volume check runs in both cases.
     */
    override fun onVisible() {
        super.onVisible()
        // 只有在参数完整时才开始播放
        if (assignmentId != null && url != null) {
            if (pausedInBackground) {
                pausedInBackground = false
                loadMedia(media, false)
            } else {
                startPlayback()
            }
            checkVolume()
        }
        // The window loses FLAG_FULLSCREEN and gains FLAG_LAYOUT_NO_LIMITS. The decor view gets
        // only the light status bar flag, whichever inset branch is taken.
        activity?.apply {
            // 清除全屏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            if (safeInsetStart > 0 || safeInsetEnd > 0) {
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        )
            } else {
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeping the instance keeps media, the flags and orientation across configuration changes
        // such as the rotation that enterFullscreen and exitFullscreen request.
        retainInstance = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every new view starts in the portrait layout with orientation reset to 0, even if the
        // retained instance was fullscreen before.
        exitFullscreen()
        mWordText.text = word
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released after the base class has torn down the view, every time the view
        // is destroyed.
        releasePlayer()
    }

    override fun refresh(isRefresh: Boolean) {
        // 不需要刷新功能
    }

    /**
     * Returns true only while orientation is 1, which enterFullscreen sets and exitFullscreen
     * resets to 0.
     */
    fun readArguments(): Boolean {
        return orientation == 1
    }

    /**
     * In fullscreen, back only leaves fullscreen. Otherwise it asks the host for its back dialog,
     * and does nothing when the host is not a TenPhonicsActivity.
     */
    fun handleBack() {
        if (readArguments()) {
            exitFullscreen()
        } else {
            (activity as? TenPhonicsActivity)?.showBackDialog()
        }
    }

    /**
     * Shows the replay tips, then calls restartPlayback, which resets the flags and starts the
     * video again from the beginning. In portrait the next button is animated in only while it is
     * still GONE, so repeated completions do not replay the animation. In fullscreen the button
     * waits for exitFullscreen, which shows it because nextVisible is now true.
     */
    override fun onComplete() {
        completed = true
        if (!nextVisible) {
            nextVisible = true
        }
        // 显示重播按钮
        mRetryGroup.visible()
        mToggle.gone()
        mTips.visible()
        mTips.setText(R.string.ten_phonics_video_replay)
        updateMask()
        // 显示下一个按钮
        if (!readArguments() && mNextBtn.visibility == View.GONE) {
            showNextButton()
        }
        restartPlayback()
    }

    /**
     * Clears the same three flags restartPlayback clears and shows loading with the pause icon,
     * but it does not reload the media.
     */
    override fun onResumeDemand() {
        userPaused = false
        showingError = false
        completed = false
        mediaController.showLoading()
        mToggle.setImageResource(R.drawable.ic_ten_phonics_video_pause)
    }

    override fun onInfo(player: IMediaPlayer?, what: Int, extra: Int) {}

    /**
     * Each call replaces videoEntity with a new entity. The PlayItem is built from its name, which
     * is null, and its url. forceStart is true, so no saved position is applied.
     */
    private fun startPlayback() {
        // 创建视频实体并开始播放
        val videoEntity = VideoEntity().apply {
            type = 1
            url = this@TenPhonicsVideoFragment.url
            lessonId = assignmentId
            isLocal = false
            name = null
        }
        setVideoEntity(videoEntity)
        mediaController.setIsLive(false)
        mediaController.setIsLocal(false)
        media = PlayItem(
            this.videoEntity.name, this.videoEntity.url
        )
        loadMedia(media, true)
    }


    /**
     * Only a music stream volume of exactly 0 triggers the toast. The ringer mode is logged but
     * does not affect the check.
     */
    private fun checkVolume() {
        activity?.let {
            // 检查音量是否为0
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            AppLog.debug(logTag, "audioManager.ringerMode=" + audioManager.ringerMode)
            AppLog.debug(logTag, "volum=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.showToastWithDefaultOffset(context, "请打开手机音量", null, 0, 1)
            }
        }
    }

    private fun setVideoEntity(videoEntity: VideoEntity) {
        this.videoEntity = videoEntity
    }

    /**
     * Minutes are not capped at 59, so 125 gives 02:05 and 3725 gives 62:05. Locale.US keeps the
     * digits in ASCII form.
     */
    internal fun formatTime(second: Int): String {
        val sec = second % 60
        val min = second / 60
        return String.format(Locale.US, "%02d:%02d", min, sec)
    }

    /**
     * The controller is bound to mVideoView and mControllerContainer and given the seek bar and
     * gesture tip view. With instant seeking turned off it is left to the controller when a seek
     * takes effect. The controls start hidden and the key listener is cleared, and the loading
     * view stays up until the player reports otherwise.
     */
    private fun setupMediaController() {
        // 初始化播放控制器
        mediaController = MediaController(activity, mVideoView, mControllerContainer)
        mediaController.setMediaPlayer(mVideoView)
        mediaController.setIMediaController(controllerListener)
        mediaController.setGestureTipView(mGestureTipsView)
        mediaController.setSeekBar(mSeekBar)
        mediaController.setInstantSeeking(false)
        mediaController.setStatusBarHeight(ScreenUtils.getStatusBarHeight(context))
        mediaController.setIsLocal(false)
        mediaController.setIsLive(false)

        hidePlaybackControls()
        controllerListener.hideControl()

        mVideoView.setMediaController(mediaController)
        mVideoView.setOnKeyListener(null)

        // 设置播放进度条thumb
        val drawable: Drawable = resources.getDrawable(R.drawable.ic_ten_phonics_video_progress, context?.theme)
        mSeekBar.thumb = drawable

        // 显示加载动画
        mediaController.showLoading()
    }

    /**
     * forceStart true plays from position 0. forceStart false seeks to the stored history entry
     * when there is one.
     */
    private fun loadMedia(mediaItem: PlayItem?, forceStart: Boolean) {
        // A missing item or a null url shows the error view and starts nothing.
        if (mediaItem == null || mediaItem.url == null) {
            mediaController.showErrorView()
            return
        }

        // The view is marked as not live before the path is set, matching the setIsLive(false)
        // calls on the controller.
        mVideoView.setLive(false)
        // The two-argument path is used only when the extra is non-empty.
        if (!TextUtils.isEmpty(mediaItem.extra)) {
            mVideoView.setVideoPath(mediaItem.url, mediaItem.extra)
        } else {
            mVideoView.setVideoPath(mediaItem.url)
        }

        // 保存播放记录
        val videoId = mediaItem.mediaId
        // The history record is keyed by the media id when it is non-null, otherwise by the url. It is added
        // only when no record exists, so an earlier saved position is not overwritten before it is
        // read below.
        if (videoId != null) {
            if (!PlayHistory.getInstance(context).containsMediaId(videoId)) {
                PlayHistory.getInstance(context).add(mediaItem)
            }
        } else {
            if (media.url != null && !PlayHistory.getInstance(context)
                    .containsPath(mediaItem.url)
            ) {
                PlayHistory.getInstance(context).add(mediaItem)
            }
        }

        // 恢复播放进度
        var playHistory: PlayItem? = null
        // The lookup tries the media id key first, then the url key. This is the same pair of keys
        // saveProgress writes with.
        if (PlayHistory.getInstance(context).findByMediaId(mediaItem.mediaId) != null) {
            playHistory = PlayHistory.getInstance(context).findByMediaId(mediaItem.mediaId)
        } else if (PlayHistory.getInstance(context).findByPath(mediaItem.url) != null) {
            playHistory = PlayHistory.getInstance(context)
                .findByPath(mediaItem.url)
        }

        // 如果不要求从头播放且有播放记录，跳转到上次播放位置
        if (playHistory != null && !forceStart) {
            // The seek is issued before start, so playback resumes at the saved millisecond
            // position.
            mVideoView.seekTo(playHistory.mediaTime)
        }

        // Start runs on both paths, with or without a saved position.
        mVideoView.start()
    }

    /**
     * Saves one second before the current point so resuming replays a little context. With a
     * duration of 60000 ms, position 30500 saves 29500 and position 500 clamps to 0. Position
     * 59500 leaves less than 1000 ms, so 0 is saved and the next load starts over. A duration of 0
     * or less, as before the video is prepared, saves nothing.
     */
    fun savePlaybackPosition() {
        if (media == null) {
            return
        }
        var currentPos = mVideoView.currentPosition.toLong()
        val totalDuration = mVideoView.duration.toLong()
        if (totalDuration <= 0) {
            return
        }
        if (totalDuration - currentPos >= 1000) {
            currentPos = currentPos - 1000
            if (currentPos < 0) {
                currentPos = 0
            }
        } else {
            // 接近结尾时从头播放
            currentPos = 0
        }
        saveProgress(currentPos)
    }

    /**
     * Uses readArguments as the current mode and switches to the other one.
     */
    internal fun toggleFullscreen() {
        if (readArguments()) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    /**
     * Sets the tips text color back from the one showLoading uses, then hides the mask if no
     * overlay view remains visible.
     */
    internal fun hideProgressBar() {
        mProgressBar.gone()
        updateMask()
        mTips.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Does nothing when the host is not a TenPhonicsActivity.
     */
    internal fun playNext() {
        // 播放下一个视频
        if (activity is TenPhonicsActivity) {
            (activity as TenPhonicsActivity).next()
        }
    }

    /**
     * Hides the toggle and the whole time and seek row, then lets updateMask hide the mask if
     * nothing else needs it.
     */
    private fun hidePlaybackControls() {
        // 隐藏播放控制栏
        mToggle.gone()
        mCurrentTime.gone()
        mSeekBar.gone()
        mTotalTime.gone()
        mFullscreenController.gone()
        updateMask()
    }

    /**
     * Hides the controller before rebuilding the entity. Because startPlayback loads with
     * forceStart true, a replay always begins at 0 rather than at a saved position.
     */
    internal fun restartPlayback() {
        userPaused = false
        showingError = false
        completed = false
        mediaController.showLoading()
        mediaController.hide()
        mToggle.setImageResource(R.drawable.ic_ten_phonics_video_pause)
        startPlayback()
    }

    /**
     * Pauses before releasing the player.
     */
    private fun releasePlayer() {
        // 停止播放
        if (mVideoView != null) {
            mVideoView.pause()
            mVideoView.release(true)
        }
    }

    internal fun resetOnExit() {
        exitFullscreen()
    }

    /**
     * Acts only when the user had paused. Unlike togglePlayback it leaves the controller's show
     * and hide state untouched.
     */
    internal fun resumeIfPaused() {
        if (userPaused) {
            userPaused = false
            mToggle.setImageResource(R.drawable.ic_ten_phonics_video_pause)
            completed = false
            showingError = false
            mVideoView.start()
        }
    }

    /**
     * Pausing also hides the progress bar so no loading indicator stays over the paused frame.
     * Both branches end by showing the controls and letting the controller hide them after a
     * delay.
     */
    internal fun togglePlayback() {
        if (userPaused) {
            userPaused = false
            mToggle.setImageResource(R.drawable.ic_ten_phonics_video_pause)
            mVideoView.start()
            controllerListener.hideControl()
        } else {
            userPaused = true
            mToggle.setImageResource(R.drawable.ic_ten_phonics_video_start)
            hideProgressBar()
            mVideoView.pause()
        }
        mediaController.justShowControlAndHideDelay()
    }

    /**
     * Requests sensor landscape and uses layout 6, which showControlsAnimated checks to decide on
     * the back button. Insets are applied only when the host is a TenPhonicsActivity. The
     * navigation bar height goes to the end blank when the screen height is below the real height,
     * and to the bottom blank otherwise. All margins and the card radius drop to 0, and the next
     * button is hidden.
     */
    internal fun enterFullscreen() {
        activity?.let {
            val heightPixels = ScreenUtils.getScreenHeight(it)
            val realHeight = ScreenUtils.getRealMetricsHeight(it)
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

            it.mVideoView.setVideoLayout(6)
            if (activity is TenPhonicsActivity) {
                if (heightPixels < realHeight) {
                    // The argument order is top, start, end, bottom. The navigation bar height
                    // goes to the end side when screen height is below real height, otherwise to
                    // the bottom.
                    applySafeInsets(
                        ScreenUtils.getStatusBarHeight(context),
                        (activity as TenPhonicsActivity).safeInsetTop,
                        ScreenUtils.getNavigationBarHeight(context),
                        0
                    )
                } else {
                    applySafeInsets(
                        ScreenUtils.getStatusBarHeight(context),
                        (activity as TenPhonicsActivity).safeInsetTop,
                        0,
                        ScreenUtils.getNavigationBarHeight(context)
                    )
                }
            }
            if (activity is TenPhonicsActivity) {
                (activity as TenPhonicsActivity).setProgressVisible(false)
            }
            // 修改布局参数使视频全屏
            val params = it.mVideoViewContainer.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)

            val params1 = it.mControlBottomLayout.layoutParams as ConstraintLayout.LayoutParams
            params1.setMargins(0, 0, 0, 0)

            it.mVideoCardView.radius = 0.toFloat()
            it.mLandscapeGone.gone()
            it.mNextBtn.gone()
            it.mFullscreenBackground.visible()
            it.mBack.visible()

            // 浅色状态栏，布局延伸到状态栏下
            it.window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            orientation = 1
        }
    }

    /**
     * Restores sensor portrait with layout 4 and 1 px inset blanks. The video container gets 23 dp
     * side margins and top and bottom margins of 9/16 of that, computed with integer division: at
     * 69 px for 23 dp, 9 * 69 / 16 = 38 px. The next button returns only if nextVisible is set.
     */
    internal fun exitFullscreen() {
        activity?.let {
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            it.mVideoView.setVideoLayout(4)
            applySafeInsets(0, 0, 0, 0)
            if (activity is TenPhonicsActivity) {
                (activity as TenPhonicsActivity).setProgressVisible(true)
            }
            // 按16:9比例计算上下边距
            val dp23 = ScreenUtils.dpToPx(context, 23.toFloat())
            val dp41 = 9 * dp23 / 16
            // 修改布局参数退出全屏
            val params = it.mVideoViewContainer.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(dp23, dp41, dp23, dp41)

            val params1 = it.mControlBottomLayout.layoutParams as ConstraintLayout.LayoutParams
            params1.setMargins(dp23, 0, dp23, 0)

            it.mVideoCardView.radius = ScreenUtils.dpToPx(context, 12.toFloat()).toFloat()
            it.mLandscapeGone.visible()
            if (nextVisible) {
                it.mNextBtn.visible()
            }
            it.mFullscreenBackground.gone()
            it.mBack.gone()
            orientation = 0

            // 浅色状态栏，布局延伸到状态栏下
            it.window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Only changes a GONE mask, so a mask that is visible or mid-animation is left alone.
     */
    private fun showMask() {
        if (mMask.visibility == View.GONE) {
            mMask.visible()
        }
    }

    /**
     * The toggle fades in only when neither the loading indicator nor the retry view is showing.
     * The back button fades in only while the video layout is 6, the fullscreen value.
     */
    internal fun showControlsAnimated() {
        if (mProgressBar.visibility != View.VISIBLE && mRetry.visibility != View.VISIBLE) {
            ViewAnimUtils.fadeInAnim(activity, mToggle, R.anim.fade_in)
        }
        if (mVideoView.videoLayout == 6) {
            ViewAnimUtils.fadeInAnim(activity, mBack, R.anim.fade_in)
        }
        ViewAnimUtils.fadeInAnim(activity, mMask, R.anim.fade_in)
        ViewAnimUtils.fadeInAnim(activity, mCurrentTime, R.anim.fade_in)
        ViewAnimUtils.fadeInAnim(activity, mSeekBar, R.anim.fade_in)
        ViewAnimUtils.fadeInAnim(activity, mTotalTime, R.anim.fade_in)
        ViewAnimUtils.fadeInAnim(activity, mFullscreenController, R.anim.fade_in)
        mFullscreenClickView.visible()
    }

    /**
     * The mask fades out only if no overlay view is VISIBLE at the moment of the check, right
     * after the fade-outs have been started.
     */
    internal fun hideControlsAnimated() {
        ViewAnimUtils.fadeOutAnim(activity, mToggle, R.anim.fade_out)
        ViewAnimUtils.fadeOutAnim(activity, mBack, R.anim.fade_out)
        ViewAnimUtils.fadeOutAnim(
            activity, mCurrentTime, R.anim.fade_out
        )
        ViewAnimUtils.fadeOutAnim(activity, mSeekBar, R.anim.fade_out)
        ViewAnimUtils.fadeOutAnim(activity, mTotalTime, R.anim.fade_out)
        ViewAnimUtils.fadeOutAnim(
            activity, mFullscreenController, R.anim.fade_out
        )
        if (mSeekBar.visibility != View.VISIBLE
            && mToggle.visibility != View.VISIBLE
            && mTips.visibility != View.VISIBLE
            && mRetry.visibility != View.VISIBLE
            && mProgressBar.visibility != View.VISIBLE
        ) {
            ViewAnimUtils.fadeOutAnim(activity, mMask, R.anim.fade_out)
        }
        mFullscreenClickView.gone()
    }

    /**
     * Arguments are in pixels, and each blank gets one extra pixel. The all-zero call in
     * exitFullscreen leaves four 1 px blanks, and a 48 px end inset gives a 49 px width.
     */
    private fun applySafeInsets(top: Int, start: Int, end: Int, bottom: Int) {
        mTopSafeBlank.layoutParams.height = top+1
        mLeftSafeBlank.layoutParams.width = start+1
        mRightSafeBlank.layoutParams.width = end+1
        mBottomSafeBlank.layoutParams.height = bottom+1
    }

    /**
     * A height shortfall puts the navigation bar on the end side and a width shortfall on the
     * start side. Height is checked first, so if both are short only safeInsetEnd is set. For
     * example, screen height 2200 against real height 2340 sets safeInsetEnd to the navigation bar
     * height and safeInsetStart to 0.
     */
    private fun updateSafeInsets() {
        val screenHeight = ScreenUtils.getScreenHeight(context)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val realHeight = ScreenUtils.getRealMetricsHeight(context)
        val realWidth = ScreenUtils.getRealMetricsWidth(context)

        when {
            screenHeight < realHeight -> {
                this.safeInsetEnd = ScreenUtils.getNavigationBarHeight(context)
                this.safeInsetStart = 0
            }
            screenWidth < realWidth -> {
                this.safeInsetStart = ScreenUtils.getNavigationBarHeight(context)
                this.safeInsetEnd = 0
            }
            else -> {
                this.safeInsetStart = 0
                this.safeInsetEnd = 0
            }
        }
    }

    /**
     * The counterpart of hideProgressBar: it shows the indicator and the mask and switches the
     * tips text color.
     */
    internal fun showLoading() {
        mProgressBar.visible()
        showMask()
        mTips.setTextColor(Color.parseColor("#956cde"))
    }

    /**
     * Only hides the mask, and only when all five overlay views are not VISIBLE. Showing it is
     * left to showMask and the animated paths.
     */
    internal fun updateMask() {
        if (mSeekBar.visibility != View.VISIBLE
            && mToggle.visibility != View.VISIBLE
            && mTips.visibility != View.VISIBLE
            && mRetry.visibility != View.VISIBLE
            && mProgressBar.visibility != View.VISIBLE
        ) {
            mMask.gone()
        }
    }

    /**
     * Swaps the toggle for the retry group with the retry tips, and keeps the mask up behind them.
     */
    internal fun showRetry() {
        showingError = true
        hideProgressBar()
        mTips.visible()
        mRetryGroup.visible()
        mToggle.gone()
        mTips.setText(R.string.ten_phonics_video_retry)
        showMask()
    }

    /**
     * Alpha is set to 0 right after the view is made visible, so it appears through the animation.
     * For 300 ms the alpha goes from 0 to 1 and the scale from 0.9 to 1, and the button slides up
     * by 50 px.
     */
    private fun showNextButton() {
        mNextBtn.visible()
        mNextBtn.alpha = 0f

        val alphaAnimator = ObjectAnimator.ofFloat(mNextBtn, "alpha", 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(mNextBtn, "scaleX", 0.9f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(mNextBtn, "scaleY", 0.9f, 1f)
        val translationYAnimator = ObjectAnimator.ofFloat(mNextBtn, "translationY", 50f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, translationYAnimator)
        animatorSet.start()
    }

    private fun saveProgress(position: Long) {
        // This picks the key the same way loadMedia does (media id if present, else url), so the
        // position saved here is the one loadMedia finds again.
        if (media?.mediaId != null) {
            PlayHistory.getInstance(context)
                .updateByMediaId(media?.mediaId, PlayHistory.HistoryKey.MEDIA_TIME, position)
        } else {
            PlayHistory.getInstance(context)
                .updateByPath(media?.url, PlayHistory.HistoryKey.MEDIA_TIME, position)
        }
    }

}
