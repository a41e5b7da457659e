/*
 * Bridges the player's control callbacks to ExplanationFragment: visibility callbacks become
 * showControls, hideControls, showLoading, hideProgress and showRetry, while progress and
 * play-state callbacks write the time labels, seek bar and toggle icon in the fragment's view.
 * Times from the player are milliseconds and are cut to whole seconds before formatTime. Releasing
 * the seek bar and finishing a seek gesture both ask the fragment to resume playback. The
 * fullscreen, screen lock, video size and tip callbacks do nothing here.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.syvatro.live.R
import tv.danmaku.ijk.media.widget.IMediaController

/**
 * 播放器控件(MediaController)的回调, 转给音素解析页显示或隐藏控制栏、进度、加载和重试。
 * 没有视图时(页面已销毁)回调不做任何事。
 */
internal class ExplanationMediaController(private val fragment: ExplanationFragment) : IMediaController {

    override fun canHideControl(): Boolean = true

    override fun canShowControl(): Boolean = true

    override fun canHandleTouch(): Boolean = true

    override fun canHandleSeekBarTouch(): Boolean = true

    /**
     * Brightness and volume gestures are refused, so their tip callbacks below stay empty.
     */
    override fun canHandleChangeLight(): Boolean = false

    override fun canHandleChangeVoice(): Boolean = false

    override fun onSingleTapConfirmed(): Boolean = false

    override fun showControl(timeout: Int) {
        if (fragment.view == null) return
        fragment.showControls()
    }

    override fun hideControl() {
        if (fragment.view == null) return
        fragment.hideControls()
    }

    override fun showLoading() {
        if (fragment.view == null) return
        fragment.showLoading()
    }

    override fun hideLoading() {
        if (fragment.view == null) return
        fragment.hideProgress()
    }

    override fun showErrorView() {
        if (fragment.view == null) return
        fragment.showRetry()
    }

    override fun onEnterFullScreen() {}

    override fun onExitFullScreen() {}

    override fun onEnterPortraitFullScreen() {}

    override fun onExitPortraitFullScreen() {}

    /**
     * Integer division truncates, so 1999 ms shows as second 1.
     */
    override fun onProgressTouchChanged(current: Long, duration: Long) {
        val view = fragment.view ?: return
        // Player times are milliseconds and formatTime takes whole seconds.
        view.findViewById<TextView>(R.id.mCurrentTime).text = fragment.formatTime((current / 1000).toInt())
        view.findViewById<TextView>(R.id.mTotalTime).text = fragment.formatTime((duration / 1000).toInt())
    }

    override fun onScreenLockChange(lock: Boolean, portraitFullScreen: Boolean) {}

    override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Letting go of the seek bar hands control back to the fragment to continue playing.
     */
    override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
        fragment.resumePlayback()
    }

    override fun onSeekTouchUp() {
        fragment.resumePlayback()
    }

    override fun onVideoSizeChange(videoWidth: Int, videoHeight: Int) {}

    override fun showTipsBrightness(brightness: Int) {}

    override fun showTipsSeekbar(progress: Int, duration: Int, plus: Boolean) {}

    override fun showTipsVolume(volume: Int) {}

    override fun updatePausePlay(isPlaying: Boolean) {
        val view = fragment.view ?: return
        view.findViewById<ImageView>(R.id.mToggle).setImageResource(
                if (isPlaying) R.drawable.ic_playback_pause_white else R.drawable.ic_playback_play_white)
    }

    /**
     * Called with player positions in milliseconds: 65400 and 180000 show as formatTime(65) and
     * formatTime(180).
     */
    override fun updateProgress(currentPosition: Int, duration: Int) {
        val view = fragment.view ?: return
        // After completion the bar stays full and the time shows the total.
        if (fragment.isCompleted) {
            view.findViewById<TextView>(R.id.mCurrentTime).text = fragment.formatTime(duration / 1000)
            // Setting progress to max fills the bar whatever position the player last reported.
            view.findViewById<SeekBar>(R.id.mSeekBar).progress = view.findViewById<SeekBar>(R.id.mSeekBar).max
        } else {
            view.findViewById<TextView>(R.id.mCurrentTime).text = fragment.formatTime(currentPosition / 1000)
        }
        view.findViewById<TextView>(R.id.mTotalTime).text = fragment.formatTime(duration / 1000)
        // A zero or unknown duration disables seeking.
        view.findViewById<SeekBar>(R.id.mSeekBar).isEnabled = duration > 0
    }
}
