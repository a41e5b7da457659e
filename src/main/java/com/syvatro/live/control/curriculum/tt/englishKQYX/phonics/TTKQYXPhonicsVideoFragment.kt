/*
 * Plays one phonics video, whose URL, word and lesson id arrive as fragment arguments, inside a
 * custom overlay with a play/pause toggle, seek bar, loading spinner, retry prompt and full-screen
 * switch. newInstance packs the arguments, initData reads them back, and initializeViews wires the
 * MediaController to the video view. Each onShow after an onHide loads the video again, resuming
 * from the position stored in MediaDatabase. onHide saves that position and pauses. Player info,
 * error and completion events, together with the mediaControllerCallback object, drive the overlay
 * views and the isPaused, errorShown and isCompleted flags. When playback completes, the fragment
 * asks the host activity to offer its next step and restarts the video from the beginning.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.phonics

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import cn.welvitor.player.entity.Media
import cn.welvitor.player.entity.MediaDatabase
import cn.welvitor.player.entity.VideoEntity
import cn.welvitor.player.fragment.PlayerEventListener
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.englishKQYX.IKQYXControllerInterface
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_tt_kqyx_video.*
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.widget.IMediaController
import tv.danmaku.ijk.media.widget.MediaController

class TTKQYXPhonicsVideoFragment : CommonFragment(), PlayerEventListener {
    /**
     * The argument keys written here must match the ones initData reads back.
     */
    companion object {     
        @JvmStatic
        fun newInstance(url: String, word: String, lessonId: String): TTKQYXPhonicsVideoFragment {
            return TTKQYXPhonicsVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("word", word)
                    putString("lessonId", lessonId)
                }
            }
        }
    }

    /**
     * Starts disabled, and onShow/onHide switch it, so back presses reach this fragment only while
     * it is showing. In full screen a back press leaves full screen first. Otherwise it is passed
     * to the host's handleBackClick, but only when the host is a TTEnglishKQYXActivity.
     */
    private val callback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if(isFullScreen){
                    exitFullScreen()
                } else {
                    (activity as? TTEnglishKQYXActivity).apply {
                        this?.handleBackClick()
                    }
                }
            }
        }
    }

    private var url: String? = null
    private var word: String? = null
    private var lessonId: String? = null

    private var isPaused = false
    /**
     * Set by showNetError and cleared by onResumeDemand, replay and resumeVideo.
     */
    private var errorShown = false
    /**
     * Set in onComplete. While it is true, updateProgress shows the full duration and a filled
     * seek bar.
     */
    private var isCompleted = false
    private lateinit var mediaController: MediaController
    private var bottomNavBarHeight: Int = 0
    private var sideNavBarWidth: Int = 0
    /**
     * 1 means full screen and 0 means portrait. Only enterFullScreen and exitFullScreen change it,
     * and isFullScreen reads it.
     */
    private var fullScreenState: Int = 0
    /**
     * Assigned in loadVideo. Until that runs, reading it (as onHide does) throws, because it is
     * lateinit.
     */
    private lateinit var videoEntity: VideoEntity
    private lateinit var media: Media
    /**
     * Keeps onShow from loading the video twice before an onHide. onHide resets it so the next
     * show loads the video again.
     */
    private var hasShown = false

    override fun getRootViewResId() = R.layout.fragment_tt_kqyx_video
    override fun getStatisticTag() = "ExplanationFragment"
    override fun getFragmentVisibleType() = 12

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            url = it.getString("url")
            word = it.getString("word")
            lessonId = it.getString("lessonId")
        }
    }

    override fun initializeViews() {
        GlideLoader.get(this).displayImage(
            context,
            R.drawable.loading_gif,
            mProgressBar,
            GlideLoader.DEFAULT_OPTIONS_GIF
        )
        updateNavBarSizes()
        setupMediaController()
    }

    /**
     * Compares the app's display size with the real screen size to tell where the navigation bar
     * sits. For example, a height of 1920 against a real height of 2040 means the bar is at the
     * bottom. A smaller width means it is at the side. Equal sizes mean there is no bar.
     */
    private fun updateNavBarSizes() {
        val notFullHeight = DisplayUtil.getDisplayHeight(context)
        val notFullWidth = DisplayUtil.getDisplayWidth(context)
        val fullHeight = DisplayUtil.getRealDisplayHeight(context)
        val fullWidth = DisplayUtil.getRealDisplayWidth(context)

        if (notFullHeight < fullHeight) {
            bottomNavBarHeight = DisplayUtil.getNavigationBarHeight(context)
            sideNavBarWidth = 0
        } else if (notFullWidth < fullWidth) {
            sideNavBarWidth = DisplayUtil.getNavigationBarHeight(context)
            bottomNavBarHeight = 0
        } else {
            bottomNavBarHeight = 0
            sideNavBarWidth = 0
        }
    }

    /**
     * Binds the controller to the video view, the overlay container and the seek bar. With instant
     * seeking off, the seek bar does not seek while it is being dragged. The overlay then starts
     * hidden and the loading spinner shows until playback begins.
     */
    private fun setupMediaController() {
        mediaController = MediaController(activity, mVideoView, mControllerContainer).apply {
            setMediaPlayer(mVideoView)
            setIMediaController(mediaControllerCallback)
            setSeekBar(mSeekBar)
            setInstantSeeking(false)
            setStatusBarHeight(DisplayUtil.getStatusBarHeight(this@TTKQYXPhonicsVideoFragment.context))
            setIsLocal(false)
            setIsLive(false)
        }

        hideAllControls()
        mediaControllerCallback.hideControl()
        mVideoView.setMediaController(mediaController)
        mVideoView.setOnKeyListener(null)

        val drawable = resources.getDrawable(R.drawable.demand_seekbar_thumb_s, context?.theme)
        mSeekBar.thumb = drawable

        mediaController.showLoading()
    }

    /**
     * Hides every playback control and then drops the dim mask, unless a tip, retry prompt or
     * spinner still needs it.
     */
    private fun hideAllControls() {
        mToggle.gone()
        mCurrentTime.gone()
        mSeekBar.gone()
        mTotalTime.gone()
        mFullscreenController.gone()
        hideMaskIfIdle()
    }

    /**
     * The mask is hidden only when all five of these views are not visible. Any one of them keeps
     * the mask up.
     */
    private fun hideMaskIfIdle() {
        if (mSeekBar.visibility != View.VISIBLE &&
            mToggle.visibility != View.VISIBLE &&
            mTips.visibility != View.VISIBLE &&
            mRetry.visibility != View.VISIBLE &&
            mProgressBar.visibility != View.VISIBLE
        ) {
            mMask.gone()
        }
    }

    /**
     * Starts in portrait layout, whatever the previous orientation was, and shows the word under
     * the video.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        exitFullScreen()
        mWordText.text = word
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.let {
            it.onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A retained instance keeps this fragment and its fields across configuration changes,
        // such as the rotation that full screen requests.
        retainInstance = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseVideo()
    }

    override fun onHide() {
        super.onHide()
        callback.isEnabled = false
        hasShown = false
        // Live streams have no resume position to save.
        if (!videoEntity.isLive) {
            savePauseTime()
        }
        mVideoView.pause()
    }

    /**
     * Puts the state back to "loading, playing": it clears every flag, shows the spinner and
     * switches the toggle to its stop icon.
     */
    override fun onResumeDemand() {
        isPaused = false
        errorShown = false
        isCompleted = false
        mediaController.showLoading()
        mToggle.setImageResource(R.drawable.selector_explain_demand_stop)
    }

    override fun onShow() {
        super.onShow()
        callback.isEnabled = true
        // Loads only on the first show since the last hide, and only when both the lesson id and
        // the URL arrived as arguments.
        if(!hasShown && lessonId != null && url != null) {
            hasShown = true
            loadVideo(false)
            toastSilent()
        }
    }

    private fun releaseVideo() {
        mVideoView?.apply {
            pause()
            release(true)
        }
    }

    fun setVideoEntity(videoEntity: VideoEntity) {
        this.videoEntity = videoEntity
    }

    /**
     * fromStart=true skips the seek to the stored position. videoEntity must be set before the
     * Media is built, because the Media copies its id and URL from it.
     */
    private fun loadVideo(fromStart: Boolean) {
        val lessonId = lessonId
        val url = url
        setVideoEntity(VideoEntity().apply {
            videoType = 1
            this.url = url
            videoId = lessonId
            isLocal = false
            verifyCode = null
        })
        mediaController.setIsLive(false)
        mediaController.setIsLocal(false)
        // The lesson id becomes the video id, and MediaDatabase uses it as the key for the resume
        // position.
        media = Media(videoEntity.videoId, videoEntity.url)
        playMedia(media, fromStart)
    }

    /**
     * Registers the media in MediaDatabase if it is missing, keyed by id or else by path. It then
     * reads back the stored record, first by id and then by path, and seeks to the stored time
     * unless fromStart is set. A null media or null path shows the error view instead of playing.
     */
    private fun playMedia(media: Media?, fromStart: Boolean) {
        if (media != null && media.videoPath != null) {
            mVideoView.setLive(false)
            mVideoView.setVideoPath(media.videoPath)
            if (media.videoId != null) {
                if (!MediaDatabase.getInstance(context).mediaItemExistsById(media.videoId)) {
                    MediaDatabase.getInstance(context).addMedia(media)
                }
            } else if (this.media.videoPath != null &&
                !MediaDatabase.getInstance(context).mediaItemExists(media.videoPath)) {
                MediaDatabase.getInstance(context).addMedia(media)
            }

            val playedMedia = if (MediaDatabase.getInstance(context).getMediaByVideoId(media.videoId) != null) {
                MediaDatabase.getInstance(context).getMediaByVideoId(media.videoId)
            } else if (MediaDatabase.getInstance(context).getMedia(media.videoPath) != null) {
                MediaDatabase.getInstance(context).getMedia(media.videoPath)
            } else null
            if (playedMedia != null && !fromStart) {
                mVideoView.seekTo(playedMedia.time)
            }
            mVideoView.start()
        } else {
            mediaController.showErrorView()
        }
    }

    /**
     * Takes whole seconds and gives mm:ss, for example 125 gives 02:05. Minutes are not wrapped at
     * 60, so 3725 gives 62:05.
     */
    private fun formatTime(time: Int): String {
        val second = time % 60
        val minute = time / 60
        return String.format(Locale.US, "%02d:%02d", minute, second)
    }

    /**
     * Stores a resume point 3 s before the current position. With a 60000 ms duration, a position
     * of 30000 stores 27000. A position of 58000 leaves less than 3000 to the end and stores 0. A
     * position of 1000 gives -2000, which is clamped to 0. Nothing is saved while the duration is
     * still unknown (0 or less).
     */
    fun savePauseTime() {
        val fromTime: Long = mVideoView.currentPosition.toLong()
        val duration = mVideoView.duration.toLong()
        if (duration <= 0) {
            return
        }
        // Resume 3s earlier; near the end, start over from the beginning
        var toTime = if (duration - fromTime >= 3000L) fromTime - 3000L else 0L
        if (toTime < 0) {
            toTime = 0
        }
        saveMediaTime(toTime)
    }

    /**
     * One click listener handles all four clickable views, and the player events go to the three
     * listeners below.
     */
    override fun setViewListeners() {
        mBack.setOnClickListener(singleClickListener)
        mFullscreenClickView.setOnClickListener(singleClickListener)
        mToggle.setOnClickListener(singleClickListener)
        mRetryClick.setOnClickListener(singleClickListener)
        mVideoView.setOnInfoListener(onInfoListener)
        mVideoView.setOnErrorListener(onErrorListener)
        mVideoView.setOnCompletionListener(onCompletionListener)
    }

    /**
     * Shows the spinner while buffering starts and hides it when rendering starts or buffering
     * ends. The event is then passed on to onInfo. Returning false marks the event as not
     * consumed.
     */
    private val onInfoListener = IMediaPlayer.OnInfoListener { mp, what, extra ->
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                KLog.d(statisticTag, "onInfo: start")
                mediaController.showLoading()
            }
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                KLog.d(statisticTag, "onInfo: rendering")
                mediaController.hideLoading()
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                KLog.d(statisticTag, "onInfo: end")
                mediaController.hideLoading()
            }
            else -> {
                KLog.d(statisticTag, "onInfo: $what")
            }
        }
        this@TTKQYXPhonicsVideoFragment.onInfo(mp, what, extra)
        false
    }

    /**
     * Any player error switches the overlay to the network error and retry view.
     */
    private val onErrorListener = IMediaPlayer.OnErrorListener { _, what, _ ->
        KLog.w(statisticTag, "onError: $what")
        mediaController.showErrorView()
        false
    }

    private val onCompletionListener = IMediaPlayer.OnCompletionListener {
        this@TTKQYXPhonicsVideoFragment.onComplete()
    }

    /**
     * OnSingleClickListener is the only listener here, and when dispatches on the view it is
     * given.
     */
    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v) {
                mBack -> onBackClick()
                mFullscreenClickView -> toggleFullScreen()
                mToggle -> togglePlayPause()
                mRetryClick -> replay()
            }
        }
    }

    /**
     * The back button in the overlay only leaves full screen. It does not navigate back.
     */
    private fun onBackClick() {
        exitFullScreen()
    }

    /**
     * Shows a toast asking the user to turn the volume up when the music stream volume is 0. It
     * does nothing once the fragment is detached.
     */
    fun toastSilent() {
        activity?.let {
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            KLog.d(statisticTag, "audioManager.ringerMode=${audioManager.ringerMode}")
            KLog.d(statisticTag, "volum=${audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)}")
            if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0){
                XToast.show(context, "请打开手机音量", null, 0, 1)
            }
        }
    }

    val isFullScreen: Boolean get() = fullScreenState == 1

    private fun toggleFullScreen() {
        if (isFullScreen) {
            exitFullScreen()
        } else {
            enterFullScreen()
        }
    }

    /**
     * Shows the replay tip and retry group over the mask and marks playback complete. After 200 ms
     * it asks the host to show its next button, but only if the fragment is still visible to the
     * user. The Disposable from subscribe is not kept, which is why the CheckResult lint warning
     * is suppressed. replay() then restarts from the beginning right away, without waiting for the
     * timer.
     */
    @SuppressLint("CheckResult")
    override fun onComplete() {
        isCompleted = true
        mRetryGroup.visible()
        mToggle.gone()
        mTips.visible()
        mTips.setText(R.string.demand_play_again)
        showMask()

        Single.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { _ ->
                if(isVisibleToUser) {
                    val activity = activity
                    if (activity is IKQYXControllerInterface) {
                        activity.showNextButton()
                    }
                }
            }
        replay()
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int) {}

    /**
     * Clears every state flag and hides the controller before loading again with fromStart=true,
     * so no stored position is applied.
     */
    private fun replay() {
        isPaused = false
        errorShown = false
        isCompleted = false
        mediaController.showLoading()
        mediaController.hide()
        mToggle.setImageResource(R.drawable.selector_explain_demand_stop)
        loadVideo(true)
    }

    /**
     * Flips between playing and paused, keeping isPaused and the toggle icon in step. The controls
     * are then shown briefly and hidden after a delay by the controller.
     */
    private fun togglePlayPause() {
        if (isPaused) {
            isPaused = false
            mToggle.setImageResource(R.drawable.selector_explain_demand_stop)
            mVideoView.start()
            mediaControllerCallback.hideControl()
        } else {
            isPaused = true
            mToggle.setImageResource(R.drawable.selector_explain_demand_play)
            hideLoadingProgress()
            mVideoView.pause()
        }
        mediaController.justShowControlAndHideDelay()
    }

    /**
     * Acts only when paused, so ending a seek while paused starts playback again. During playback,
     * ending a seek changes nothing here.
     */
    private fun resumeVideo() {
        if (isPaused) {
            isPaused = false
            mToggle.setImageResource(R.drawable.selector_explain_demand_stop)
            isCompleted = false
            errorShown = false
            mVideoView.start()
        }
    }

    /**
     * The controller calls back into this object to drive the overlay. It keeps taps, seek-bar
     * touches, showing and hiding enabled, and it turns off the brightness and volume gestures.
     */
    private val mediaControllerCallback = object : IMediaController {
        override fun canHandleSeekBarTouch(): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(): Boolean {
            return false
        }

        // In full screen the layout stays edge-to-edge (type 4) and FLAG_FULLSCREEN is cleared, so
        // the status bar comes back while the controls are showing.
        override fun showControl(screenMode: Int) {
            activity?.let {
                if (isFullScreen) {
                    it.window.apply {
                        statusBarColor = Color.TRANSPARENT
                        navigationBarColor = Color.TRANSPARENT
                        decorView.systemUiVisibility = uiVisibilityFlags(4)
                        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
                showControls()
            }
        }

        // In full screen, type 6 adds hide-navigation, fullscreen and immersive to the layout
        // flags, and FLAG_FULLSCREEN is set, so the system bars go away along with the controls.
        override fun hideControl() {
            activity?.let {
                if (isFullScreen) {
                    it.window.apply {
                        statusBarColor = Color.TRANSPARENT
                        navigationBarColor = Color.TRANSPARENT
                        decorView.systemUiVisibility = uiVisibilityFlags(6)
                        addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
                hideControls()
                hideMaskIfIdle()
            }
        }

        override fun onVideoSizeChange(videoWidth: Int, videoHeight: Int) {}

        override fun canShowControl(): Boolean {
            return true
        }

        override fun canHideControl(): Boolean {
            return true
        }

        override fun canHandleTouch(): Boolean {
            return true
        }

        // Posted to the view's queue, so the layout change runs after the current controller
        // callback has returned.
        override fun onEnterFullScreen() {
            mVideoView.post { enterFullScreen() }
        }

        override fun onExitFullScreen() {
            mVideoView.post { exitFullScreen() }
        }

        override fun onEnterPortraitFullScreen() {}
        override fun onExitPortraitFullScreen() {}
        override fun canHandleChangeLight(): Boolean {
            return false
        }

        override fun canHandleChangeVoice(): Boolean {
            return false
        }

        // Positions arrive in milliseconds and are turned into whole seconds for formatTime.
        override fun onProgressTouchChanged(newPosition: Long, duration: Long) {
            mCurrentTime.text = formatTime((newPosition / 1000).toInt())
            mTotalTime.text = formatTime((duration / 1000).toInt())
        }

        override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {}
        // Puts the normal thumb drawable back after a drag.
        override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
            seekBar.thumb = resources.getDrawable(R.drawable.demand_seekbar_thumb_s)
            resumeVideo()
        }

        override fun onScreenLockChange(isLock: Boolean, needTips: Boolean) {}
        override fun onSeekTouchUp() {
            resumeVideo()
        }

        override fun showErrorView() {
            showNetError()
        }

        // Hides the tip, retry group and loading background while the spinner shows. The mask
        // stays up because the spinner is now visible.
        override fun showLoading() {
            showProgressBar()
            mTips.gone()
            mRetryGroup.gone()
            mLoadingBackground.gone()
            hideMaskIfIdle()
        }

        override fun hideLoading() {
            hideLoadingProgress()
        }

        override fun showTipsBrightness(brightness: Int) {}
        override fun showTipsVolume(vol: Int) {}
        override fun showTipsSeekbar(current: Int, duration: Int, forward: Boolean) {}
        // Keeps isPaused and the toggle icon in step with the player's real state, so
        // togglePlayPause flips the right way.
        override fun updatePausePlay(isPlaying: Boolean) {
            if (isPlaying) {
                isPaused = false
                mToggle.setImageResource(R.drawable.selector_explain_demand_stop)
            } else {
                isPaused = true
                mToggle.setImageResource(R.drawable.selector_explain_demand_play)
            }
        }

        // Here positions are in milliseconds. A zero duration disables the seek bar. A resume
        // point is saved whenever the whole-second count leaves remainder 1 when divided by 4. For
        // example, 5400 ms gives 5 seconds, and 5 % 4 is 1, so it saves. Updates that fall within
        // that second may each save again.
        override fun updateProgress(currentPosition: Int, duration: Int) {
            if (isCompleted) {
                mCurrentTime.text = formatTime(duration / 1000)
                mSeekBar.progress = mSeekBar.max
            } else {
                mCurrentTime.text = formatTime(currentPosition / 1000)
            }
            mTotalTime.text = formatTime(duration / 1000)
            if (duration > 0) {
                mSeekBar.isEnabled = true
                if (currentPosition / 1000 % 4 == 1) {
                    savePauseTime()
                }
            } else {
                mSeekBar.isEnabled = false
            }
        }
    }

    /**
     * Locks the screen to landscape, switches the video to layout mode 6 and pins the container's
     * bottom to the root view. It pads around the video using the status-bar height (top), the
     * host's safeInsetTop (left) and the navigation-bar height (right). It also hides the host's
     * other UI and shows the back button.
     */
    private fun enterFullScreen() {
        activity?.let {
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

            it.mVideoView.setVideoLayout(6)

            if(it is TTEnglishKQYXActivity){
                applySafeInsets(
                    DisplayUtil.getStatusBarHeight(context),
                    it.safeInsetTop,
                    DisplayUtil.getNavigationBarHeight(context),
                    0
                )
            }

            if(it is IKQYXControllerInterface) {
                it.hideOtherUI()
            }

            it.mLandscapeGone.gone()
            it.mFullscreenBackground.visible()
            (it.mVideoViewContainer.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = R.id.mKQYXVideoRootView
            // The state is set before the check below, so the window styling under it runs on
            // every entry.
            fullScreenState = 1

            it.mBack.visible()

            if (isFullScreen) {
                it.window.apply {
                    statusBarColor = Color.TRANSPARENT
                    navigationBarColor = Color.TRANSPARENT
                    decorView.systemUiVisibility = uiVisibilityFlags(4)
                    clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
    }

    /**
     * Reverses enterFullScreen: portrait lock, video layout mode 4, minimal padding, the host's
     * other UI shown again, and the container's bottom constraint unset.
     */
    private fun exitFullScreen() {
        activity?.let {
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            it.mVideoView.setVideoLayout(4)
            applySafeInsets(0, 0, 0, 0)

            if(it is IKQYXControllerInterface) {
                it.showOtherUI()
            }

            it.mLandscapeGone.visible()
            it.mFullscreenBackground.gone()
            (it.mVideoViewContainer.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            fullScreenState = 0
        }
    }

    /**
     * Each blank gets one pixel more than asked for. So applySafeInsets(0, 0, 0, 0) leaves 1 px
     * strips, and a top of 72 gives 73.
     */
    private fun applySafeInsets(top: Int, left: Int, right: Int, bottom: Int) {
        mTopSafeBlank.layoutParams.height = top + 1
        mLeftSafeBlank.layoutParams.width = left + 1
        mRightSafeBlank.layoutParams.width = right + 1
        mBottomSafeBlank.layoutParams.height = bottom + 1
    }

    /**
     * Animates every control out. The mask goes with them only if none of the five overlay views
     * is visible when the check runs, after these out calls.
     */
    private fun hideControls() {
        AnimationUtil.out(activity, mToggle, R.anim.player_contro_out)
        AnimationUtil.out(activity, mBack, R.anim.player_contro_out)
        AnimationUtil.out(activity, mCurrentTime, R.anim.player_contro_out)
        AnimationUtil.out(activity, mSeekBar, R.anim.player_contro_out)
        AnimationUtil.out(activity, mTotalTime, R.anim.player_contro_out)
        AnimationUtil.out(activity, mFullscreenController, R.anim.player_contro_out)
        if (mSeekBar.visibility != View.VISIBLE
            && mToggle.visibility != View.VISIBLE
            && mTips.visibility != View.VISIBLE
            && mRetry.visibility != View.VISIBLE
            && mProgressBar.visibility != View.VISIBLE
        ) {
            AnimationUtil.out(activity, mMask, R.anim.player_contro_out)
        }
        mFullscreenClickView.gone()
    }

    /**
     * The toggle is not brought in while the spinner or retry prompt is visible. The back button
     * appears only in video layout mode 6, which enterFullScreen sets.
     */
    private fun showControls() {
        if (mProgressBar.visibility != View.VISIBLE && mRetry.visibility != View.VISIBLE) {
            AnimationUtil.`in`(activity, mToggle, R.anim.player_control_in)
        }
        if (mVideoView.getVideoLayout() == 6) {
            AnimationUtil.`in`(activity, mBack, R.anim.player_control_in)
        }
        AnimationUtil.`in`(activity, mMask, R.anim.player_control_in)
        AnimationUtil.`in`(activity, mCurrentTime, R.anim.player_control_in)
        AnimationUtil.`in`(activity, mSeekBar, R.anim.player_control_in)
        AnimationUtil.`in`(activity, mTotalTime, R.anim.player_control_in)
        AnimationUtil.`in`(activity, mFullscreenController, R.anim.player_control_in)
        mFullscreenClickView.visible()
    }

    /**
     * Shows the mask only when it is GONE, so other visibility states are left as they are.
     */
    private fun showMask() {
        if (mMask.visibility == View.GONE) {
            mMask.visible()
        }
    }

    /**
     * Replaces the toggle with the retry group and a network error tip over the mask, and records
     * errorShown.
     */
    private fun showNetError() {
        errorShown = true
        hideLoadingProgress()
        mTips.visible()
        mRetryGroup.visible()
        mToggle.gone()
        mTips.setText(R.string.tips_net_error_and_refresh)
        showMask()
    }

    /**
     * Tips shown while loading use orange text, and hideLoadingProgress switches them back to
     * white.
     */
    private fun showProgressBar() {
        mProgressBar.visible()
        showMask()
        mTips.setTextColor(Color.parseColor("#F07A10"))
    }

    private fun hideLoadingProgress() {
        mProgressBar.gone()
        hideMaskIfIdle()
        mTips.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Maps a type to a set of system UI flags. Types 4 (edge-to-edge layout with the bars visible)
     * and 6 (the same layout with bars hidden, immersive) are used here. Any type not listed gives
     * just SYSTEM_UI_FLAG_FULLSCREEN.
     */
    private fun uiVisibilityFlags(type: Int): Int {
        return when (type) {
            1 -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            2 -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            3 -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            4 -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            5 -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            6 -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            else -> View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun refresh(isResume: Boolean) {}

    /**
     * Writes the resume time under the same key playMedia reads it back with: the video id when
     * there is one, otherwise the path. media is lateinit, so loadVideo must have run before this
     * is called.
     */
    private fun saveMediaTime(time: Long){
        if (media.videoId != null) {
            MediaDatabase.getInstance(context)
                .updateMediaByVideoId(media.videoId, MediaDatabase.mediaColumn.MEDIA_TIME, time)
        } else {
            MediaDatabase.getInstance(context)
                .updateMedia(media.videoPath, MediaDatabase.mediaColumn.MEDIA_TIME, time)
        }
    }
}
