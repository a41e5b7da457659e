/*
 * Bridges the ijk player's controller callbacks to the views and flags held by
 * TTAfterClassVideoActivity. The player asks it whether controls, gestures and seek touches are
 * allowed. It then calls back to show or hide the bars, the loading spinner, the replay view,
 * progress labels and gesture tips. Several callbacks read shared activity state (qualityPanel,
 * replayVisible, playbackFinished, playUrls and the insets), and updatePausePlay writes paused.
 * Their effect therefore follows whatever the other listeners have set on the activity.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.AppLog;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

import tv.danmaku.ijk.media.widget.IMediaController;

class MediaControllerImpl implements IMediaController {
    final TTAfterClassVideoActivity activity;

    MediaControllerImpl(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canShowControl() {
        // Controls stay hidden while a quality panel exists; RemoveViewAnimatorListener sets
        // qualityPanel back to null once the panel's closing animation ends.
        return activity.qualityPanel == null;
    }

    @Override
    public boolean canHandleTouch() {
        return true;
    }

    @Override
    public boolean canHideControl() {
        return true;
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
    public boolean canHandleSeekBarTouch() {
        // Seek bar dragging is allowed only when the activity says touch may be consumed.
        return activity.canConsumeTouch();
    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar1) {

    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar1) {
        // Releasing either the seek bar or a seek gesture resumes playback.
        activity.resumePlayback();
    }

    @Override
    public void onSeekTouchUp() {
        activity.resumePlayback();
    }

    @Override
    public void showControl(int durationMs) {
        // Showing controls clears window fullscreen so the status bar returns. With a right or
        // bottom inset the system UI is made fully visible; otherwise the layout still extends
        // under the status bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.rightInset > 0 || activity.bottomInset > 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ViewAnimUtils.fadeInAnim(activity, activity.topBar, R.anim.fade_in_500);
        ViewAnimUtils.fadeInAnim(activity, activity.controlsView, R.anim.fade_in_500);
        // The bottom bar appears only during normal playback with loaded play URLs. After the
        // video finishes, while the replay view is up, or with no URLs, it stays gone.
        if (!activity.replayVisible && !activity.playbackFinished) {
            if (activity.playUrls == null) {
                activity.bottomView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(activity.bottomView, View.GONE);
            } else {
                ViewAnimUtils.fadeInAnim(activity, activity.bottomView, R.anim.fade_in_500);
            }
        } else {
            activity.bottomView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.bottomView, View.GONE);
        }

    }

    @Override
    public void hideControl() {
        // Mirrors showControl: the fullscreen flag goes back on and all three bars fade out,
        // whatever showControl did with the bottom one.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.rightInset > 0 || activity.bottomInset > 0) {
            // immersive mode: hide both the navigation and the status bar
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        ViewAnimUtils.fadeOutAnim(activity, activity.topBar, R.anim.fade_out_500);
        ViewAnimUtils.fadeOutAnim(activity, activity.controlsView, R.anim.fade_out_500);
        ViewAnimUtils.fadeOutAnim(activity, activity.bottomView, R.anim.fade_out_500);
    }

    @Override
    public void showLoading() {
        // The spinner replaces the replay view and the control background. clearAnimation runs
        // first so that a repeated call starts the spinner animation over.
        activity.clearControlBackground();
        activity.loadingBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.loadingBar, View.VISIBLE);
        activity.loadingBar.clearAnimation();
        activity.loadingBar.startAnimation(activity.loadingAnimation);
        activity.replayView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity.replayView, View.GONE);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showErrorView() {
        // A playback error is shown as the replay view, which ControlClickListener then uses to
        // restart or reload.
        activity.showReplay();
    }

    @Override
    public void updatePausePlay(boolean isPlaying) {
        // paused is stored as the inverse of isPlaying and drives the play button icon.
        activity.paused = !isPlaying;
        activity.updatePlayButtonIcon(activity.paused);
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {

        AppLog.debug("updateProgress", "updateProgress");
        // Once playback has finished, the elapsed label shows the full duration and the seek bar
        // is pinned to its max, instead of following the reported position.
        if (activity.playbackFinished) {
            activity.durationText.setText(activity.formatTime(duration / 1000));
            activity.seekBar.setProgress(activity.seekBar.getMax());
        } else {
            activity.durationText.setText(activity.formatTime(currentPosition / 1000));
        }

        // durationText gets the elapsed time and currentTimeText the total; both arrive in
        // milliseconds and are formatted as whole seconds, e.g. 65400 ms becomes 65.
        activity.currentTimeText.setText(activity.formatTime(duration / 1000));

        // A duration of 0 or less disables both the seek bar and the touch overlay.
        if (duration > 0) {
            activity.seekBar.setEnabled(true);
            activity.touchOverlay.setEnabled(true);
            // For example, 5300 ms gives 5, and 5 % 4 == 1, so progress is saved; 6000 ms gives 6
            // and is not saved. Each call that falls within such a second saves again.
            int position = currentPosition / 1000;
            // save the progress about every 4 seconds of playback
            if (position % 4 == 1 && activity.playerFragment != null) {
                activity.playerFragment.saveProgress();
            }
        } else {
            activity.seekBar.setEnabled(false);
            activity.touchOverlay.setEnabled(false);
        }
    }

    @Override
    public void onProgressTouchChanged(long progress, long doubleTabProgress) {
        // While dragging, the long millisecond values are divided down to seconds before the int
        // cast. progress goes to the elapsed label and doubleTabProgress to the total label.
        activity.durationText.setText(activity.formatTime((int) (progress / 1000)));
        activity.currentTimeText.setText(activity.formatTime((int) (doubleTabProgress / 1000)));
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
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onScreenLockChange(boolean lockScreen, boolean lock) {

    }

    @Override
    public void showTipsBrightness(int brightness) {
        // Brightness and volume tips share one gesture view; each call makes it visible and
        // overwrites its icon and texts.
        activity.gestureView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.gestureView, View.VISIBLE);
        activity.gestureIcon.setImageResource(R.drawable.icon_brightness);
        activity.gestureText.setText(R.string.video_brightness);
        activity.gestureSubText.setText(Integer.toString(brightness));
    }

    @Override
    public void showTipsVolume(int volume) {
        activity.gestureView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.gestureView, View.VISIBLE);
        // A volume of 0 or less switches to the silent icon.
        if (volume > 0) {
            activity.gestureIcon.setImageResource(R.drawable.icon_volume);
        } else {
            activity.gestureIcon.setImageResource(R.drawable.icon_silent_off);
        }
        activity.gestureText.setText(R.string.video_volume);
        activity.gestureSubText.setText(Integer.toString(volume));
    }

    @Override
    public void showTipsSeekbar(int seekCurrent, int seekTotal, boolean isToRight) {

        // The tip shows current over total seek time, with the icon following the drag direction;
        // the "/" prefix joins the two labels.
        activity.seekTipView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.seekTipView, View.VISIBLE);
        if (isToRight) {
            activity.seekTipIcon.setImageResource(R.drawable.icon_live_seekbar_fastforward);
        } else {
            activity.seekTipIcon.setImageResource(R.drawable.icon_live_seekbar_rewind);
        }
        activity.seekTipCurrentText.setText(activity.formatTime(seekCurrent / 1000));
        activity.seekTipTotalText.setText("/" + activity.formatTime(seekTotal / 1000));
    }
}
