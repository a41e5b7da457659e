/*
 * Adapts the player's media-controller callbacks to the video activity by reading its playback
 * flags and panels and updating its bars, tip views, seek bar and play button. The gate methods
 * keep controls and gestures blocked while a quality or speed panel is up. showControl and
 * hideControl switch the window's fullscreen and system-UI flags together with the bar animations.
 * Progress and tip callbacks turn millisecond positions into whole seconds before formatting.
 * updatePausePlay writes the activity's paused flag.
 */
package com.syvatro.live.control.demand;

import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.synolor.framework.util.ViewAnimUtils;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

import tv.danmaku.ijk.media.widget.IMediaController;

/**
 * Demand Media Controller
 */
class DemandMediaController implements IMediaController {

    /**
     * The activity whose fields and views every callback reads or changes; it is never
     * null-checked, so it must be non-null.
     */
    final TenKQYXVideoActivity activity;

    DemandMediaController(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canHideControl() {
        return true;
    }

    /**
     * Controls stay hidden while a quality panel exists (non-null) or the speed panel is shown, so
     * they cannot cover those panels.
     */
    @Override
    public boolean canShowControl() {
        if (activity.qualityPanel != null) {
            return false;
        } else {
            return !activity.speedSelectView.isPanelShown();
        }
    }

    /**
     * Touch gestures and seek-bar touches are refused while the speed panel is shown, so input
     * goes to that panel.
     */
    @Override
    public boolean canHandleTouch() {
        return !activity.speedSelectView.isPanelShown();
    }

    @Override
    public boolean canHandleSeekBarTouch() {
        return !activity.speedSelectView.isPanelShown();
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

    /**
     * The timeout value is not read here.
     */
    @Override
    public void showControl(int timeout) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With a side or bottom inset the system bars are made visible; otherwise the layout is
        // only extended full screen.
        if(activity.sideInset > 0 || activity.bottomInset > 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ViewAnimUtils.fadeInAnim(activity, activity.topBar, R.anim.anim_control_in);
        ViewAnimUtils.fadeInAnim(activity, activity.controlBar, R.anim.anim_control_in);
        // Cancelling first stops an unfinished hide animation from fighting this one, which moves
        // the hint back up from the 32dp offset set in hideControl.
        if(activity.hintText.getVisibility() == View.VISIBLE) {
            activity.hintText.animate().cancel();
            activity.hintText.animate().translationY(0).setDuration(200L).start();
        }
        // The bottom panel is shown only while playback has neither failed nor finished and a play
        // URL is known.
        if (activity.playError || activity.playCompleted) {
            activity.bottomPanel.setVisibility(View.GONE);
        } else if (activity.videoPlayUrl == null) {
            activity.bottomPanel.setVisibility(View.GONE);
        } else {
            ViewAnimUtils.fadeInAnim(activity, activity.bottomPanel, R.anim.anim_control_in);
        }
    }

    @Override
    public void hideControl() {
        // Immersive flags below are applied only when an inset is positive, mirroring the branch
        // in showControl.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(activity.sideInset > 0 || activity.bottomInset > 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        ViewAnimUtils.fadeOutAnim(activity, activity.topBar, R.anim.anim_control_out);
        ViewAnimUtils.fadeOutAnim(activity, activity.controlBar, R.anim.anim_control_out);
        if(activity.hintText.getVisibility() == View.VISIBLE) {
            activity.hintText.animate().cancel();
            activity.hintText.animate().translationY(ScreenUtil.dpToPx(activity,
                    32.0F)).setDuration(200L).start();
        }
        // Unlike showControl, the bottom panel is faded out whatever the playback state.
        ViewAnimUtils.fadeOutAnim(activity, activity.bottomPanel, R.anim.anim_control_out);
    }

    @Override
    public void showLoading() {
        activity.hideBlackBackground();
        activity.loadingBar.setVisibility(View.VISIBLE);
        // Clearing the old animation lets the loading animation restart from the beginning each
        // time.
        activity.loadingBar.clearAnimation();
        activity.loadingBar.startAnimation(activity.loadingAnimation);
        activity.replayButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showErrorView() {
        activity.showPlayError();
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
    public void onScreenLockChange(boolean lock, boolean portraitFullScreen) {

    }

    @Override
    public void onSeekTouchUp() {
        activity.resumePlayback();
    }

    /**
     * Values are milliseconds cut to whole seconds, e.g. 65400 ms becomes 65 s.
     */
    @Override
    public void onProgressTouchChanged(long current, long duration) {
        activity.timeText.setText(activity.formatTime((int) (current / 1000)));
        activity.durationText.setText(activity.formatTime((int) (duration / 1000)));
    }

    @Override
    public void onVideoSizeChange(int videoWidth, int videoHeight) {

    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
        // The centred thumb is used only while dragging; onSeekBarStopTrackingTouch restores the
        // normal one and resumes playback.
        seekBar.setThumb(activity.getResources().getDrawable(R.drawable.video_seekbar_indicator_center));
    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
        seekBar.setThumb(activity.getResources().getDrawable(R.drawable.video_seekbar_indicator));
        activity.resumePlayback();
    }

    /**
     * Keeps the activity's paused flag in step with the button icon on every player update.
     */
    @Override
    public void updatePausePlay(boolean isPlaying) {
        if (isPlaying) {
            activity.paused = false;
            activity.playPauseButton.setImageResource(R.drawable.anim_video_pause);
        } else {
            activity.paused = true;
            activity.playPauseButton.setImageResource(R.drawable.anim_video_play);
        }
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        // After completion the time shows the full duration and the bar is filled to its maximum,
        // even if the last reported position fell short.
        if (activity.playCompleted) {
            activity.timeText.setText(activity.formatTime(duration / 1000));
            activity.seekBar.setProgress(activity.seekBar.getMax());
        } else {
            activity.timeText.setText(activity.formatTime(currentPosition / 1000));
        }
        activity.durationText.setText(activity.formatTime(duration / 1000));
        // 小于等于0的情况下关闭SeekBar进度
        if (duration > 0) {
            // The touch overlay is enabled with the seek bar because DemandTouchListener forwards
            // its touches to the seek bar.
            activity.seekBar.setEnabled(true);
            activity.touchOverlay.setEnabled(true);
            // 每4秒触发一次
            final int progress = currentPosition / 1000;
            // Saves when the whole second is 1, 5, 9 and so on, e.g. 5300 ms gives 5 and 5 % 4 ==
            // 1. Every call that lands in such a second triggers a save.
            if (progress % 4 == 1) {
                if (null != activity.playerFragment) {
                    activity.playerFragment.saveProgress();
                }
            }
        } else {
            // A duration of zero or less, such as an unknown length, turns off seeking from both
            // the seek bar and the overlay.
            activity.seekBar.setEnabled(false);
            activity.touchOverlay.setEnabled(false);
        }
    }

    @Override
    public void showTipsBrightness(int brightness) {
        // Shows the brightness value as a raw integer without scaling.
        activity.gestureTipView.setVisibility(View.VISIBLE);
        activity.gestureTipIcon.setImageResource(R.drawable.video_icon_light);
        activity.gestureTipText.setText(R.string.video_tips_brightness);
        activity.gestureTimeText.setText(Integer.toString(brightness));
    }

    @Override
    public void showTipsSeekbar(int progress, int duration, boolean plus) {
        activity.seekbarTipView.setVisibility(View.VISIBLE);
        if (plus) {
            activity.seekbarTipIcon.setImageResource(R.drawable.video_icon_quick_forward);
        } else {
            activity.seekbarTipIcon.setImageResource(R.drawable.video_icon_quick_backward);
        }
        // Both times are millisecond values turned into seconds, and the total gets a leading
        // slash to read as current/total.
        activity.seekbarTipCurrent.setText(activity.formatTime(progress / 1000));
        activity.seekbarTipTotal.setText("/" + activity.formatTime(duration / 1000));
    }

    @Override
    public void showTipsVolume(int volume) {
        activity.gestureTipView.setVisibility(View.VISIBLE);
        // A volume of zero shows the disabled icon; anything above zero shows the normal one.
        if (volume > 0) {
            activity.gestureTipIcon.setImageResource(R.drawable.video_icon_volume_normal);
        } else {
            activity.gestureTipIcon.setImageResource(R.drawable.video_icon_volume_disable);
        }
        activity.gestureTipText.setText(R.string.video_tips_volume);
        activity.gestureTimeText.setText(Integer.toString(volume));
    }
}
