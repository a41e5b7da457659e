/*
 * Implements the player's media-controller callbacks for the video activity, turning player events
 * into view and state updates on that activity. Progress callbacks refresh the time labels and the
 * seek bar, and save progress from time to time. The permission callbacks decide whether touches,
 * seeking and the control overlay are allowed, based on the speed picker, the quality panel and
 * whether the part has been fully watched. Show and hide callbacks switch the fullscreen window
 * flags and fade the top and bottom bars. Tip callbacks fill the gesture and seek overlays.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.AppLog;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

import tv.danmaku.ijk.media.widget.IMediaController;

class VideoControllerListener implements IMediaController {
    VideoControllerListener(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    private final TwoTeacherKQYXVideoActivity videoActivity;

    @Override
    public void updatePausePlay(boolean isPlay) {
        // isPaused is the negation of the reported state, so updatePlayIcon receives true when
        // playback has stopped.
        videoActivity.isPaused = !isPlay;
        videoActivity.updatePlayIcon(videoActivity.isPaused);
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        AppLog.debug("updateProgress", "updateProgress");
        // After the part finishes, the elapsed label shows the full duration and the bar is pinned
        // to its maximum, whatever position was last reported.
        if (videoActivity.isPlayFinished) {
            videoActivity.unusedTextView.setText(videoActivity.formatTime(duration / 1000));
            videoActivity.seekBar.setProgress(videoActivity.seekBar.getMax());
        } else {
            videoActivity.unusedTextView.setText(videoActivity.formatTime(currentPosition / 1000));
        }
        videoActivity.timeText.setText(videoActivity.formatTime(duration / 1000));
        // Seeking and the touch area are enabled only while the duration is positive.
        if (duration > 0) {
            videoActivity.seekBar.setEnabled(true);
            videoActivity.touchArea.setEnabled(true);
            // Progress is saved about every four seconds. Positions are in milliseconds, so 5300
            // gives 5 % 4 = 1 and saves, while 6300 gives 2 and does not. Several callbacks within
            // the same qualifying second each save.
            int delta = currentPosition / 1000 % 4;
            if (delta == 1 && videoActivity.playerFragment != null) {
                videoActivity.playerFragment.saveProgress();
            }
        } else {
            videoActivity.seekBar.setEnabled(false);
            videoActivity.touchArea.setEnabled(false);
        }
    }

    @Override
    public boolean canShowControl() {
        // Controls may appear only when no quality panel exists and the speed picker is closed.
        return videoActivity.qualityPanel == null ? !videoActivity.speedSelectView.isShowing() : false;
    }

    @Override
    public boolean canHandleTouch() {
        // Gesture and seek-bar touches are blocked while the speed picker is open. Otherwise they
        // are allowed only once the current part has been watched to the end, so partVideoParams
        // must not be null here.
        if (videoActivity.speedSelectView.isShowing()) {
            return false;
        }
        return videoActivity.partVideoParams.isFinishWatch();
    }

    @Override
    public boolean canHideControl() {
        return true;
    }

    @Override
    public boolean canHandleSeekBarTouch() {
        if (videoActivity.speedSelectView.isShowing()) {
            return false;
        }
        return videoActivity.partVideoParams.isFinishWatch();
    }

    @Override
    public boolean canHandleChangeLight() {
        return true;
    }

    @Override
    public boolean canHandleChangeVoice() {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed() {
        return false;
    }

    @Override
    public void onEnterFullScreen() {
    }

    @Override
    public void onExitFullScreen() {
    }

    @Override
    public void onEnterPortraitFullScreen() {
    }

    @Override
    public void onExitPortraitFullScreen() {
    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressTouchChanged(long progress, long duration) {
        // Milliseconds are cut to whole seconds before formatting, so 65400 becomes 65.
        videoActivity.unusedTextView.setText(videoActivity.formatTime((int) (progress / 1000L)));
        videoActivity.timeText.setText(videoActivity.formatTime((int) (duration / 1000L)));
    }

    @Override
    public void onSeekTouchUp() {
        // Both touch-up paths resume playback if it was paused.
        videoActivity.resumeIfPaused();
    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
        videoActivity.resumeIfPaused();
    }

    @Override
    public void onScreenLockChange(boolean lock, boolean isVertical) {
    }

    @Override
    public void showLoading() {
        // While loading, the spinner shows and the replay button is hidden.
        videoActivity.hideControlBackground();
        videoActivity.loadingProgress.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(videoActivity.loadingProgress, View.VISIBLE);
        // Clearing the animation first makes the rotation start over if it was already running.
        videoActivity.loadingProgress.clearAnimation();
        videoActivity.loadingProgress.startAnimation(videoActivity.rotateAnimation);
        videoActivity.replayButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(videoActivity.replayButton, View.GONE);
    }

    @Override
    public void hideLoading() {
        videoActivity.hideLoading();
    }

    @Override
    public void showErrorView() {
        videoActivity.showRetry();
    }

    @Override
    public void showControl(int timeout) {
        // Showing the controls brings back the status bar. With no right or bottom inset recorded,
        // the layout still extends behind it; otherwise normal visibility is restored.
        videoActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (videoActivity.rightInset <= 0 && videoActivity.bottomInset <= 0) {
            videoActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            videoActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        ViewAnimUtils.fadeInAnim(videoActivity, videoActivity.topBar, R.anim.top_translate_fade_out_2);
        ViewAnimUtils.fadeInAnim(videoActivity, videoActivity.bottomControlBar, R.anim.top_translate_fade_out_2);
        // The bottom panel stays hidden after an error, after playback ends, or while no play URL
        // is set; in those cases only the top and control bars fade in.
        if (videoActivity.isErrorState || videoActivity.isPlayFinished) {
            videoActivity.bottomPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoActivity.bottomPanel, View.GONE);
        } else if (videoActivity.videoPlayUrl == null) {
            videoActivity.bottomPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(videoActivity.bottomPanel, View.GONE);
        } else {
            ViewAnimUtils.fadeInAnim(videoActivity, videoActivity.bottomPanel, R.anim.top_translate_fade_out_2);
        }
    }

    @Override
    public void hideControl() {
        // Hiding the controls goes back to fullscreen. With a right or bottom inset, it also hides
        // the navigation bar in immersive mode.
        videoActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (videoActivity.rightInset > 0 || videoActivity.bottomInset > 0) {
            videoActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        ViewAnimUtils.fadeOutAnim(videoActivity, videoActivity.topBar, R.anim.top_translate_fade_out);
        ViewAnimUtils.fadeOutAnim(videoActivity, videoActivity.bottomControlBar, R.anim.top_translate_fade_out);
        ViewAnimUtils.fadeOutAnim(videoActivity, videoActivity.bottomPanel, R.anim.top_translate_fade_out);
    }

    @Override
    public void showTipsVolume(int volume) {
        videoActivity.gestureTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(videoActivity.gestureTipView, View.VISIBLE);
        // A volume of 0 or less switches to the mute icon.
        if (volume > 0) {
            videoActivity.gestureIcon.setImageResource(R.drawable.video_volume_l);
        } else {
            videoActivity.gestureIcon.setImageResource(R.drawable.video_volume_l_mute);
        }
        videoActivity.gestureCurrentText.setText(R.string.volume);
        videoActivity.gestureTotalText.setText(Integer.toString(volume));
    }

    @Override
    public void showTipsBrightness(int brightness) {
        videoActivity.gestureTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(videoActivity.gestureTipView, View.VISIBLE);
        videoActivity.gestureIcon.setImageResource(R.drawable.video_light);
        videoActivity.gestureCurrentText.setText(R.string.light);
        videoActivity.gestureTotalText.setText(Integer.toString(brightness));
    }

    @Override
    public void showTipsSeekbar(int seekCurrent, int seekTotal, boolean add) {
        videoActivity.seekTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(videoActivity.seekTipView, View.VISIBLE);
        if (add) {
            videoActivity.seekTipIcon.setImageResource(R.drawable.video_spring);
        } else {
            videoActivity.seekTipIcon.setImageResource(R.drawable.video_rewind);
        }
        // Seek positions arrive in milliseconds and are shown as current and total seconds.
        videoActivity.seekTipCurrentText.setText(videoActivity.formatTime(seekCurrent / 1000));
        videoActivity.seekTipTotalText.setText("/" + videoActivity.formatTime(seekTotal / 1000));
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
    }

}
