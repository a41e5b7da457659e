/*
 * Answers the player's media-controller callbacks for NormalVideoActivity, writing directly into
 * its views and fields. The player asks the can* methods before acting, then calls
 * showControl/hideControl and the progress, loading, error and gesture-tip hooks, which update the
 * bars, time texts, seek bar and tip views. Other overlays gate this through shared state: a
 * non-null qualityPanel or an open speed panel blocks showing controls, while errorFlag,
 * completedFlag and videoUrls decide whether the bottom controls appear.
 */
package com.syvatro.live.control.demand;

import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

import tv.danmaku.ijk.media.widget.IMediaController;

class NormalMediaController implements IMediaController
{
    final NormalVideoActivity activity;

    NormalMediaController(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canShowControl() {
        // qualityPanel stays non-null until CoverRemoveListener clears it after its exit
        // animation, so controls cannot appear under a closing panel.
        if (activity.qualityPanel != null) {
            return false;
        }
        if (activity.speedSelector.isPanelShown()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canHideControl() {
        return true;
    }

    @Override
    public boolean canHandleTouch() {
        // While the speed panel is open, gestures and seek bar drags are refused so that touches
        // go to the panel.
        if (activity.speedSelector.isPanelShown()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canHandleSeekBarTouch() {
        if (activity.speedSelector.isPanelShown()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canHandleChangeVoice() {
        return true;
    }

    @Override
    public boolean canHandleChangeLight() {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed() {
        return false;
    }

    @Override
    public void showControl(int timeout) {
        // Leaving window fullscreen brings the status bar back; with a nonzero left or bottom
        // inset the system bars are made visible, otherwise the layout keeps drawing under them.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.leftInset > 0 || activity.bottomInset > 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ViewAnimUtils.fadeInAnim(activity, activity.topBar, R.anim.player_control_in);
        ViewAnimUtils.fadeInAnim(activity, activity.bottomLayout, R.anim.player_control_in);
        // The bottom playback controls stay hidden after an error or completion, or while no URLs
        // are set, even though the top bar and bottom layout still fade in.
        if (activity.errorFlag || activity.completedFlag) {
            activity.bottomControls.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.bottomControls, View.GONE);
        } else if (activity.videoUrls == null) {
            activity.bottomControls.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.bottomControls, View.GONE);
        } else {
            ViewAnimUtils.fadeInAnim(activity, activity.bottomControls, R.anim.player_control_in);
        }
    }

    @Override
    public void hideControl() {
        // Mirrors showControl: the window goes fullscreen again, and with insets the navigation
        // bar is also hidden in immersive mode.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.leftInset > 0 || activity.bottomInset > 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        ViewAnimUtils.fadeOutAnim(activity, activity.topBar, R.anim.player_contro_out);
        ViewAnimUtils.fadeOutAnim(activity, activity.bottomLayout, R.anim.player_contro_out);
        ViewAnimUtils.fadeOutAnim(activity, activity.bottomControls, R.anim.player_contro_out);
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
    public void onScreenLockChange(boolean isLocked, boolean fromUser) {

    }

    @Override
    public void onSeekTouchUp() {
        activity.resumeIfPaused();
    }

    @Override
    public void onProgressTouchChanged(long newPosition, long duration) {
        // Times arrive in milliseconds and are shown as whole seconds, so 65400 ms is formatted as
        // 65 seconds.
        activity.currentTimeText.setText(activity.formatTime((int) (newPosition / 1000)));
        activity.durationText.setText(activity.formatTime((int) (duration / 1000)));
    }

    @Override
    public void updatePausePlay(boolean isPlaying) {
        // paused mirrors the state the player reports, and the button shows the action the next
        // tap will take: pause while playing, play while paused.
        if (isPlaying) {
            activity.paused = false;
            activity.playPauseButton.setImageResource(R.drawable.system_video_btn_pause);
        } else {
            activity.paused = true;
            activity.playPauseButton.setImageResource(R.drawable.system_video_btn_play);
        }
    }

    @Override
    public void updateProgress(int position, int duration) {
        // After completion the time text and seek bar are pinned to the end, so they never show a
        // position short of the duration.
        if (activity.completedFlag) {
            activity.currentTimeText.setText(activity.formatTime(duration / 1000));
            activity.seekBar.setProgress(activity.seekBar.getMax());
        } else {
            activity.currentTimeText.setText(activity.formatTime(position / 1000));
        }
        activity.durationText.setText(activity.formatTime(duration / 1000));
        // Without a positive duration the seek bar and the touch overlay are disabled, so drags
        // cannot seek.
        if (duration > 0) {
            activity.seekBar.setEnabled(true);
            activity.touchOverlay.setEnabled(true);
            // save the playback progress about every four seconds
            if (position / 1000 % 4 == 1) {
                // Playback seconds 1, 5, 9 and so on match: 5300 ms gives 5 % 4 = 1 and saves,
                // while 6000 ms gives 2 and does not.
                if (activity.playerFragment != null) {
                    activity.playerFragment.saveProgress();
                }
            }
        } else {
            activity.seekBar.setEnabled(false);
            activity.touchOverlay.setEnabled(false);
        }
    }

    @Override
    public void showErrorView() {
        activity.onPlaybackError();
    }

    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void showLoading() {
        // Clears the dimmed background, restarts the loading animation from its beginning and
        // hides the replay view, so only the spinner shows.
        activity.clearDimBackground();
        activity.progressBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.progressBar, View.VISIBLE);
        activity.progressBar.clearAnimation();
        activity.progressBar.startAnimation(activity.loadingAnimation);
        activity.replayView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity.replayView, View.GONE);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
        // Dragging and releasing switch between two thumb drawables; a release also resumes paused
        // playback.
        seekBar.setThumb(activity.getResources().getDrawable(R.drawable.system_video_seekbar_btn));
    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
        seekBar.setThumb(activity.getResources().getDrawable(R.drawable.system_video_seekbar_btn_hover));
        activity.resumeIfPaused();
    }

    @Override
    public void showTipsVolume(int i) {
        activity.gestureTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.gestureTipView, View.VISIBLE);
        // A volume of 0 shows the muted icon and any positive value shows the normal one; the
        // number is displayed as given.
        if (i > 0) {
            activity.gestureTipIcon.setImageResource(R.drawable.video_icon_volume_normal);
        } else {
            activity.gestureTipIcon.setImageResource(R.drawable.video_icon_volume_disable);
        }
        activity.gestureTipText.setText(R.string.volume);
        activity.gestureTipTime.setText(Integer.toString(i));
    }

    @Override
    public void showTipsSeekbar(int position, int duration, boolean isForward) {
        activity.seekTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.seekTipView, View.VISIBLE);
        if (isForward) {
            activity.seekTipIcon.setImageResource(R.drawable.video_icon_quick_forward);
        } else {
            activity.seekTipIcon.setImageResource(R.drawable.video_icon_quick_backward);
        }
        // Positions are in milliseconds; the total is prefixed with a slash so the tip reads as
        // current/total.
        activity.seekTipCurrent.setText(activity.formatTime(position / 1000));
        activity.seekTipTotal.setText("/" + activity.formatTime(duration / 1000));
    }

    @Override
    public void showTipsBrightness(int brightness) {
        activity.gestureTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.gestureTipView, View.VISIBLE);
        // Brightness reuses the volume tip view with its own icon and label.
        activity.gestureTipIcon.setImageResource(R.drawable.video_icon_light);
        activity.gestureTipText.setText(R.string.brightness);
        activity.gestureTipTime.setText(Integer.toString(brightness));
    }
}
