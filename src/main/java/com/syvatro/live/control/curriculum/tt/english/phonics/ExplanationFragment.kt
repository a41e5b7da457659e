/*
 * Plays one pronunciation video for a word passed in the arguments, using an ijk VideoView driven
 * by a MediaController. The player callbacks and the click handling go to separate listener
 * objects, and those objects call back into the internal methods here. The flags isPaused,
 * isCompleted and hasError record the playback state; togglePlayback, resumePlayback, resetPlayer,
 * onResumeDemand, onComplete and showRetry set and clear them. The video loads the first time the
 * fragment becomes visible, pauses when it is hidden and is released with the view. The screen
 * switches between sensor portrait and sensor landscape fullscreen, and orientationState records
 * which one is active.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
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
import kotlinx.android.synthetic.main.layout_phonics_explanation.*
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.widget.IMediaController
import tv.danmaku.ijk.media.widget.MediaController
import tv.danmaku.ijk.media.widget.VideoView

/**
 * 音素解析
 */
class ExplanationFragment : CommonFragment(), PlayerEventListener {

    companion object {
        /**
         * The keys "url", "word" and "lessonId" must match the ones initData reads back. A
         * different key would leave the field null, and then onVisible never loads the video.
         */
        fun newInstance(url: String, word: String, lessonId: String): ExplanationFragment {
            return ExplanationFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("word", word)
                    putString("lessonId", lessonId)
                }
            }
        }
    }

    /**
     * Registered in onAttach with this fragment as lifecycle owner. onVisible enables it and
     * onInvisible disables it, so back presses reach it only while this page is shown.
     */
    private val backPressedCallback by lazy(ExplanationBackPressCallbackFactory(this))

    /**
     * Set by showRetry. onResumeDemand, resumePlayback and resetPlayer clear it again.
     */
    private var hasError = false
    /**
     * togglePlayback reads this to choose between starting and pausing. It is internal so the
     * listener objects can read and set it.
     */
    internal var isPaused = false
    internal var isCompleted = false
    // 0: portrait, 1: fullscreen landscape
    private var orientationState = 0

    private var lessonId: String? = null
    private var videoUrl: String? = null
    private var word: String? = null

    /**
     * Cleared in onInvisible, so when the page becomes visible again loadVideo runs again and
     * playback restarts from the beginning.
     */
    private var hasLoaded = false
    /**
     * Makes sure the activity's guide view is requested at most once per fragment instance, even
     * if the video is replayed and completes again.
     */
    private var guideShown = false

    private lateinit var videoEntity: VideoEntity
    private lateinit var media: PlayItem
    internal lateinit var mediaController: MediaController

    /**
     * Each listener is built at construction and holds this fragment. setViewListeners attaches
     * the player listeners to mVideoView.
     */
    private val infoListener: IMediaPlayer.OnInfoListener = ExplanationInfoListener(this)
    private val errorListener: IMediaPlayer.OnErrorListener = ExplanationErrorListener(this)
    private val completionListener: IMediaPlayer.OnCompletionListener = ExplanationCompletionListener(this)
    private val clickListener: DebouncedClickListener = ExplanationClickListener(this)
    private val controllerListener: IMediaController = ExplanationMediaController(this)

    override fun getLogTag(): String = "ExplanationFragment"

    override fun getLoadMode(): Int = 12

    override fun getLayoutId(): Int = R.layout.layout_phonics_explanation

    /**
     * Values come from arguments, not from the bundle parameter. A key that is absent leaves its
     * field null.
     */
    override fun initData(bundle: Bundle?) {
        arguments?.apply {
            videoUrl = getString("url")
            word = getString("word")
            lessonId = getString("lessonId")
        }
    }

    override fun initializeViews() {

        // The loading GIF goes into mProgressBar, which acts as the loading indicator that
        // showLoading and hideProgress toggle.
        GlideLoader.fromFragment(this).displayResource(requireContext(), R.drawable.phonics_pronunciation_loading_gif, mProgressBar, GlideLoader.avatarGifOptions)

        computeSafeInsets()

        initMediaController()
    }

    /**
     * Compares the usable screen size with the real metrics to find where the navigation bar sits.
     * Example: usable height 1920 with real height 2040 means the bar is at the bottom, so
     * topInset gets the bar height and leftInset is 0. When neither dimension is smaller, both
     * insets stay 0.
     */
    private fun computeSafeInsets() {
        val screenH = ScreenUtils.getScreenHeight(context)
        val screenW = ScreenUtils.getScreenWidth(context)
        val metricsH = ScreenUtils.getRealMetricsHeight(context)
        val metricsW = ScreenUtils.getRealMetricsWidth(context)
        if (screenH < metricsH) {
            leftInset = 0
            topInset = ScreenUtils.getNavigationBarHeight(context)
        } else if (screenW < metricsW) {
            leftInset = ScreenUtils.getNavigationBarHeight(context)
            topInset = 0
        } else {
            leftInset = 0
            topInset = 0
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs once the activity exists, so the page always starts in portrait with the portrait
        // video layout.
        exitFullscreen()

        mWordText.text = word
    }

    /**
     * Each blank is sized one pixel larger than its inset. applySafeInsets(0, 0, 0, 0) therefore
     * leaves every blank 1 px.
     */
    private fun applySafeInsets(top: Int, left: Int, right: Int, bottom: Int) {
        mTopSafeBlank.layoutParams.height = top + 1
        mLeftSafeBlank.layoutParams.width = left + 1
        mRightSafeBlank.layoutParams.width = right + 1
        mBottomSafeBlank.layoutParams.height = bottom + 1
    }

    /**
     * Must run after the views are inflated, since the controller is bound to mVideoView,
     * mControllerContainer and mSeekBar. showPlaybackUi then hides the controls until playback
     * begins.
     */
    private fun initMediaController() {
        mediaController = MediaController(activity, mVideoView, mControllerContainer)
        mediaController.setMediaPlayer(mVideoView)
        mediaController.setIMediaController(controllerListener)
        mediaController.setSeekBar(mSeekBar)
        mediaController.setInstantSeeking(false)
        mediaController.setStatusBarHeight(ScreenUtils.getStatusBarHeight(context))
        mediaController.setIsLocal(false)
        mediaController.setIsLive(false)

        showPlaybackUi()

        controllerListener.hideControl()

        mVideoView.setMediaController(mediaController)
        mVideoView.setOnKeyListener(null)

        // Swaps the seek bar thumb for the orange drawable, using the fragment context's theme.
        val drawable = resources.getDrawable(R.drawable.ic_seek_bar_thumb_orange, context?.theme)
        mSeekBar.thumb = drawable
        mediaController.showLoading()
    }

    override fun setViewListeners() {
        mBack.setOnClickListener(clickListener)
        mFullscreenClickView.setOnClickListener(clickListener)
        mToggle.setOnClickListener(clickListener)
        mRetryClick.setOnClickListener(clickListener)
        mVideoView.setOnInfoListener(infoListener)
        mVideoView.setOnErrorListener(errorListener)
        mVideoView.setOnCompletionListener(completionListener)
    }

    override fun onInfo(ijkIMediaPlayer: IMediaPlayer?, what: Int, extra: Int) {}

    /**
     * Shows the retry group with the completion tip in place of the toggle. hideMask keeps the
     * mask visible behind the tip.
     */
    override fun onComplete() {
        isCompleted = true
        mRetryGroup.visible()
        mToggle.gone()
        mTips.visible()
        mTips.setText(R.string.phonics_video_play_completed)
        hideMask()

        if (!guideShown) {
            guideShown = true
            (activity as PhonicsActivity).showGuideView()
        }
    }

    /**
     * Resets all three state flags and shows the pause icon, because playback is about to
     * continue.
     */
    override fun onResumeDemand() {
        isCompleted = false
        isPaused = false
        hasError = false
        mediaController.showLoading()
        mToggle.setImageResource(R.drawable.ic_playback_pause_white)
    }

    /**
     * Pausing here and clearing hasLoaded means that coming back to this page starts a fresh load
     * rather than resuming.
     */
    override fun onInvisible() {
        super.onInvisible()

        backPressedCallback.isEnabled = false

        hasLoaded = false
        mVideoView.pause()
    }

    override fun onVisible() {
        super.onVisible()

        backPressedCallback.isEnabled = true

        if (activity is PhonicsActivity) {
            (activity as PhonicsActivity).showNextBtn()
        }

        // Loads only once per visible period, and only when both lessonId and videoUrl arrived in
        // the arguments.
        if (!hasLoaded && lessonId != null && videoUrl != null) {
            hasLoaded = true
            loadVideo()
            checkRingerVolume()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null) {
            // Because the fragment is the lifecycle owner, the dispatcher drops the callback when
            // the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this instance across configuration changes. Fullscreen rotates the activity, so
        // the fields survive the rotation.
        retainInstance = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pauses and releases the native player once the view is gone, and clears pendingRunnable.
        releasePlayer()
    }

    internal fun restorePortrait() {
        exitFullscreen()
    }

    /**
     * readArguments reports fullscreen, so each call flips between the two layouts.
     */
    internal fun toggleFullscreen() {
        if (readArguments()) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    private var leftInset = 0
    private var topInset = 0

    internal fun showControls() {
        // The play/pause toggle is faded in only when neither the loading indicator nor the retry
        // view is showing.
        if (mProgressBar.visibility != View.VISIBLE && mRetry.visibility != View.VISIBLE) {
            ViewAnimUtils.fadeInAnim(activity, mToggle, R.anim.player_control_in)
        }
        // 6: fullscreen video layout
        if (mVideoView.videoLayout == 6) {
            // Outside fullscreen the back button stays hidden.
            ViewAnimUtils.fadeInAnim(activity, mBack, R.anim.player_control_in)
        }
        ViewAnimUtils.fadeInAnim(activity, mMask, R.anim.player_control_in)
        ViewAnimUtils.fadeInAnim(activity, mCurrentTime, R.anim.player_control_in)
        ViewAnimUtils.fadeInAnim(activity, mSeekBar, R.anim.player_control_in)
        ViewAnimUtils.fadeInAnim(activity, mTotalTime, R.anim.player_control_in)
        ViewAnimUtils.fadeInAnim(activity, mFullscreenController, R.anim.player_control_in)
        mFullscreenClickView.visible()
    }

    internal fun hideControls() {
        ViewAnimUtils.fadeOutAnim(activity, mToggle, R.anim.player_contro_out)
        ViewAnimUtils.fadeOutAnim(activity, mBack, R.anim.player_contro_out)
        ViewAnimUtils.fadeOutAnim(activity, mCurrentTime, R.anim.player_contro_out)
        ViewAnimUtils.fadeOutAnim(activity, mSeekBar, R.anim.player_contro_out)
        ViewAnimUtils.fadeOutAnim(activity, mTotalTime, R.anim.player_contro_out)
        ViewAnimUtils.fadeOutAnim(activity, mFullscreenController, R.anim.player_contro_out)
        // The mask is faded out only when no overlay (seek bar, toggle, tips, retry or progress)
        // is still visible.
        if (mSeekBar.visibility != View.VISIBLE && mToggle.visibility != View.VISIBLE
            && mTips.visibility != View.VISIBLE && mRetry.visibility != View.VISIBLE
            && mProgressBar.visibility != View.VISIBLE) {
            ViewAnimUtils.fadeOutAnim(activity, mMask, R.anim.player_contro_out)
        }

        mFullscreenClickView.gone()
    }

    /**
     * Does nothing unless paused. When paused it clears every state flag before restarting the
     * video.
     */
    internal fun resumePlayback() {
        if (isPaused) {
            isPaused = false
            mToggle.setImageResource(R.drawable.ic_playback_pause_white)
            isCompleted = false
            hasError = false
            mVideoView.start()
        }
    }

    /**
     * Requests sensor landscape and sets video layout 6. The insets are applied as top = status
     * bar, left = the activity's safeInsetTop, right = navigation bar and bottom = 0. It then
     * hides the portrait-only group and shows the fullscreen background and the back button.
     */
    private fun enterFullscreen() {
        activity?.apply {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            val videoView = findViewById<VideoView>(R.id.mVideoView)
            videoView.videoLayout = 6
            if (activity is PhonicsActivity) {
                applySafeInsets(
                    ScreenUtils.getStatusBarHeight(context),
                    (activity as PhonicsActivity).safeInsetTop,
                    ScreenUtils.getNavigationBarHeight(context), 0
                )
            }
            if (activity is PhonicsActivity) {
                (activity as PhonicsActivity).hideOtherView()
            }
            findViewById<Group>(R.id.mLandscapeGone).gone()
            findViewById<View>(R.id.mFullscreenBackground).visible()
            orientationState = 1

            findViewById<ImageView>(R.id.mBack).visible()
        }
    }

    /**
     * Reverses enterFullscreen: sensor portrait, video layout 4, 1 px blanks, the activity's other
     * views shown again, and the fullscreen background hidden.
     */
    private fun exitFullscreen() {
        activity?.apply {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

            findViewById<VideoView>(R.id.mVideoView).videoLayout = 4

            applySafeInsets(0, 0, 0, 0)

            if (activity is PhonicsActivity) {
                (activity as PhonicsActivity).showOtherView()
            }
            findViewById<Group>(R.id.mLandscapeGone).visible()
            findViewById<View>(R.id.mFullscreenBackground).gone()
            orientationState = 0

        }
    }

    /**
     * Makes mMask visible if it is gone. onComplete, showRetry and showLoading call it so the mask
     * sits behind their overlays.
     */
    private fun hideMask() {
        if (mMask.visibility == View.GONE) {
            mMask.visible()
        }
    }

    /**
     * Removes the mask only when none of the five overlay views is visible.
     */
    private fun hideMaskIfIdle() {
        if (mSeekBar.visibility != View.VISIBLE &&
            mToggle.visibility != View.VISIBLE &&
            mTips.visibility != View.VISIBLE &&
            mRetry.visibility != View.VISIBLE &&
            mProgressBar.visibility != View.VISIBLE) {
            mMask.gone()
        }
    }

    /**
     * 显示重试
     */
    internal fun showRetry() {
        // Marks the error first, then hides the loading indicator and shows the retry group and
        // tip in place of the toggle.
        hasError = true
        hideProgress()
        mTips.visible()
        mRetryGroup.visible()
        mToggle.gone()

        mTips.setText(R.string.seek_bar_restore)
        hideMask()
    }

    private fun showPlaybackUi() {
        mToggle.gone()
        mCurrentTime.gone()
        mSeekBar.gone()
        mTotalTime.gone()
        mFullscreenController.gone()
        hideMaskIfIdle()
    }

    internal fun showLoading() {
        mProgressBar.visible()
        hideMask()
        // The tip text uses this colour while loading. hideProgress sets it back to white.
        mTips.setTextColor(Color.parseColor("#F07A10"))
    }

    internal fun hideProgress() {
        mProgressBar.gone()
        hideMaskIfIdle()
        mTips.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Flips isPaused and the toggle icon together so the icon always shows the next action. After
     * either branch the controls show and then hide after a delay.
     */
    internal fun togglePlayback() {
        if (isPaused) {
            isPaused = false
            mToggle.setImageResource(R.drawable.ic_playback_pause_white)
            mVideoView.start()
            controllerListener.hideControl()
        } else {
            isPaused = true
            mToggle.setImageResource(R.drawable.ic_playback_play_white)
            hideProgress()
            mVideoView.pause()
        }
        mediaController.justShowControlAndHideDelay()
    }

    /**
     * Example: 125 seconds gives "02:05". Minutes are not wrapped into hours, so 3700 gives
     * "61:40". Locale.US keeps the digits ASCII.
     */
    internal fun formatTime(totalSeconds: Int): String {
        val second = totalSeconds % 60
        val minute = totalSeconds / 60
        return String.format(Locale.US, "%02d:%02d", minute, second)
    }

    private fun releasePlayer() {
        if (mVideoView != null) {
            mVideoView.pause()
            mVideoView.release(true)
        }
        pendingRunnable = null
    }

    private var pendingRunnable: Runnable? = null

    /**
     * Returns true only in fullscreen (orientationState 1), which enterFullscreen sets and
     * exitFullscreen clears.
     */
    fun readArguments(): Boolean {
        return orientationState == 1
    }

    /**
     * Clears all state, hides the controller and loads the same URL again from the start.
     */
    internal fun resetPlayer() {
        isCompleted = false
        isPaused = false
        hasError = false
        mediaController.showLoading()
        mediaController.hide()
        mToggle.setImageResource(R.drawable.ic_playback_pause_white)
        loadVideo()
    }

    /**
     * Builds a fresh VideoEntity from the current arguments on every call. The PlayItem gets a
     * null name and the video URL.
     */
    private fun loadVideo() {
        videoEntity = VideoEntity().apply {
            type = 1
            url = videoUrl
            lessonId = this@ExplanationFragment.lessonId
            isLocal = false
            name = null
        }

        mediaController.setIsLive(false)
        mediaController.setIsLocal(false)

        media = PlayItem(videoEntity.name, videoEntity.url)

        addLifecycleTask(media)
    }

    private fun addLifecycleTask(media: PlayItem?) {
        // With no item or no URL the controller shows its error view. Otherwise the path is set
        // and playback starts at once.
        if (media == null || media.url == null) {
            mediaController.showErrorView()
        } else {
            mVideoView.setLive(false)
            mVideoView.setVideoPath(media.url)
            mVideoView.start()
        }
    }

    /**
     * Only the music stream volume is tested. At 0 a toast asks the user to turn the volume up,
     * and the ringer mode is only logged.
     */
    private fun checkRingerVolume() {
        activity?.apply {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            AppLog.debug(logTag, "audioManager.ringerMode=" + audioManager.ringerMode)
            AppLog.debug(logTag, "volum=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                ToastUtils.showToastWithDefaultOffset(context, "请打开手机音量", null, 0, 1)
            }
        }
    }

    /**
     * Intentionally empty: this page has nothing to refresh.
     */
    override fun refresh(refreshing: Boolean) {}
}
