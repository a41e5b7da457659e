/*
 * Implements the player's controller interface for the phonics video fragment, turning player
 * callbacks into changes on the fragment's views and window. Showing and hiding the controls also
 * switch the activity window between a visible status bar and fullscreen, then hand the animation
 * to the fragment. Progress, play state, gesture tips and the loading or retry states write to
 * views looked up by id on every call. Most methods go through requireView, so they throw if they
 * are called after the fragment's view is gone.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

import tv.danmaku.ijk.media.widget.IMediaController
import tv.danmaku.ijk.media.widget.VideoView

class TenPhonicsMediaController(internal val fragment: TenPhonicsVideoFragment) : IMediaController {
    /**
     * Returns early once the fragment has no activity. Otherwise it drops the window's fullscreen
     * flag so the status bar reappears and lets the layout extend under the system bars before
     * animating the controls in.
     */
    override fun showControl(i: Int) {
        val it = fragment.activity ?: return
        it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        it.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (fragment.safeInsetStart > 0 || fragment.safeInsetEnd > 0) {
            it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        // show the status bar with dark icons over the layout
        it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        fragment.showControlsAnimated()
    }

    /**
     * The window only enters fullscreen when readArguments returns true, while the controls are
     * hidden and the mask is updated in either case.
     */
    override fun hideControl() {
        val it = fragment.activity ?: return
        if (fragment.readArguments()) {
            if (fragment.safeInsetStart > 0 || fragment.safeInsetEnd > 0) {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            // hide the status bar
            it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        fragment.hideControlsAnimated()
        fragment.updateMask()
    }

    /**
     * Times arrive in milliseconds and are divided by 1000 with integer truncation, so 65999 ms is
     * passed to formatTime as 65. Once the fragment is completed, the current label shows the
     * total and the bar is pinned to its max, so a last progress report that fell short still
     * reads as finished.
     */
    override fun updateProgress(currentTime: Int, totalTime: Int) {
        if (fragment.completed) {
            fragment.requireView().findViewById<TextView>(R.id.mCurrentTime).text = fragment.formatTime(totalTime / 1000)
            fragment.requireView().findViewById<SeekBar>(R.id.mSeekBar).progress = fragment.requireView().findViewById<SeekBar>(R.id.mSeekBar).max
        } else {
            fragment.requireView().findViewById<TextView>(R.id.mCurrentTime).text = fragment.formatTime(currentTime / 1000)
        }
        fragment.requireView().findViewById<TextView>(R.id.mTotalTime).text = fragment.formatTime(totalTime / 1000)
        // The seek bar accepts input only while the total is above 0.
        fragment.requireView().findViewById<SeekBar>(R.id.mSeekBar).isEnabled = totalTime > 0
    }

    /**
     * While dragging, the left label shows startMS and the right label shows the touched position
     * touchMS, both in whole seconds; the next updateProgress call puts the total back on the
     * right label.
     */
    override fun onProgressTouchChanged(startMS: Long, touchMS: Long) {
        fragment.requireView().findViewById<TextView>(R.id.mCurrentTime).text = fragment.formatTime((startMS / 1000).toInt())
        fragment.requireView().findViewById<TextView>(R.id.mTotalTime).text = fragment.formatTime((touchMS / 1000).toInt())
    }

    override fun onEnterFullScreen() {
        // The start work is posted to the video view's queue rather than run inline, and
        // onExitFullScreen does the same with its stop runnable.
        fragment.requireView().findViewById<VideoView>(R.id.mVideoView).post(VideoStartRunnable(this))
    }

    override fun onEnterPortraitFullScreen() {}
    override fun onExitPortraitFullScreen() {}

    override fun onExitFullScreen() {
        fragment.requireView().findViewById<VideoView>(R.id.mVideoView).post(VideoStopRunnable(this))
    }

    /**
     * userPaused follows every play-state change the player reports, not only the user's taps, and
     * the button shows the pause icon while playing.
     */
    override fun updatePausePlay(isPlaying: Boolean) {
        if (isPlaying) {
            fragment.userPaused = false
            fragment.requireView().findViewById<ImageView>(R.id.mToggle).setImageResource(R.drawable.ten_phonics_controller_pause)
        } else {
            fragment.userPaused = true
            fragment.requireView().findViewById<ImageView>(R.id.mToggle).setImageResource(R.drawable.ten_phonics_controller_start)
        }
    }

    override fun onVideoSizeChange(width: Int, height: Int) {}

    override fun onSingleTapConfirmed(): Boolean {
        return false
    }

    /**
     * Every capability query from the controller interface answers true.
     */
    override fun canShowControl(): Boolean {
        return true
    }

    override fun canHandleTouch(): Boolean {
        return true
    }

    override fun canHandleSeekBarTouch(): Boolean {
        return true
    }

    override fun canHandleChangeVoice(): Boolean {
        return true
    }

    override fun canHandleChangeLight(): Boolean {
        return true
    }

    override fun canHideControl(): Boolean {
        return true
    }

    /**
     * The volume and brightness tips share one panel, and its visibility change is also reported
     * to the GrowingIO agent. A value above 0 picks the normal volume icon, while 0 or a negative
     * value picks the disabled one.
     */
    override fun showTipsVolume(value: Int) {
        fragment.requireView().findViewById<FrameLayout>(R.id.mGestureTipsView).visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(fragment.requireView().findViewById<FrameLayout>(R.id.mGestureTipsView), View.VISIBLE)
        if (value > 0) {
            fragment.requireView().findViewById<ImageView>(R.id.mGestureTipsImageView).setImageResource(R.drawable.video_icon_volume_normal)
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.mGestureTipsImageView).setImageResource(R.drawable.video_icon_volume_disable)
        }
        fragment.requireView().findViewById<TextView>(R.id.mGestureTipsTextView).setText(R.string.volume)
        fragment.requireView().findViewById<TextView>(R.id.mGestureTipsNumTextView).text = value.toString()
    }

    /**
     * Uses the same tips panel as the volume tip, with a fixed brightness icon and the raw value
     * as text.
     */
    override fun showTipsBrightness(value: Int) {
        fragment.requireView().findViewById<FrameLayout>(R.id.mGestureTipsView).visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(fragment.requireView().findViewById<FrameLayout>(R.id.mGestureTipsView), View.VISIBLE)
        fragment.requireView().findViewById<ImageView>(R.id.mGestureTipsImageView).setImageResource(R.drawable.video_icon_light)
        fragment.requireView().findViewById<TextView>(R.id.mGestureTipsTextView).setText(R.string.brightness)
        fragment.requireView().findViewById<TextView>(R.id.mGestureTipsNumTextView).text = value.toString()
    }

    override fun showTipsSeekbar(movedMSec: Int, totalMSec: Int, isFastBackward: Boolean) {}

    override fun showErrorView() {
        fragment.showRetry()
    }

    /**
     * Hides the tips and retry views so that a retry view from an earlier error does not stay on
     * screen under the loading state, then updates the mask.
     */
    override fun showLoading() {
        fragment.showLoading()
        ViewVisibility.gone(fragment.requireView().findViewById<TextView>(R.id.mTips))
        ViewVisibility.gone(fragment.requireView().findViewById<Group>(R.id.mRetryGroup))
        fragment.updateMask()
    }

    /**
     * Leaves the retry group and tips as they are and clears only the progress bar and the loading
     * background.
     */
    override fun hideLoading() {
        fragment.hideProgressBar()
        ViewVisibility.gone(fragment.requireView().findViewById<View>(R.id.mLoadingBackground))
    }

    override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {}
    /**
     * Both the end of a seek touch and the end of seek-bar tracking resume playback through
     * resumeIfPaused.
     */
    override fun onSeekTouchUp() {
        fragment.resumeIfPaused()
    }

    override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
        // Sets the thumb back to the hover drawable when the drag ends.
        seekBar.thumb = fragment.resources.getDrawable(R.drawable.system_video_seekbar_btn_hover)
        fragment.resumeIfPaused()
    }

    override fun onScreenLockChange(isLock: Boolean, isLandscape: Boolean) {}
}
