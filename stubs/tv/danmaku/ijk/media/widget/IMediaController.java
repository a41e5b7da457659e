/*
 * Stand-in for the IMediaController callback of ijkplayer's sample widgets
 * (tv.danmaku.ijk.media.widget), which no registry serves. MediaController asks it what it may do
 * and tells it what to show.
 */
package tv.danmaku.ijk.media.widget;

import android.widget.SeekBar;

public interface IMediaController {
    boolean canHideControl();

    boolean canShowControl();

    boolean canHandleTouch();

    boolean canHandleSeekBarTouch();

    boolean canHandleChangeLight();

    boolean canHandleChangeVoice();

    boolean onSingleTapConfirmed();

    void showControl(int timeout);

    void hideControl();

    void showLoading();

    void hideLoading();

    void showErrorView();

    void onEnterFullScreen();

    void onExitFullScreen();

    void onEnterPortraitFullScreen();

    void onExitPortraitFullScreen();

    void onProgressTouchChanged(long current, long duration);

    void onScreenLockChange(boolean lock, boolean portraitFullScreen);

    void onSeekBarStartTrackingTouch(SeekBar seekBar);

    void onSeekBarStopTrackingTouch(SeekBar seekBar);

    void onSeekTouchUp();

    void onVideoSizeChange(int videoWidth, int videoHeight);

    void showTipsBrightness(int brightness);

    void showTipsSeekbar(int progress, int duration, boolean plus);

    void showTipsVolume(int volume);

    void updatePausePlay(boolean isPlaying);

    void updateProgress(int currentPosition, int duration);
}
