/*
 * Stand-in for the MediaController of ijkplayer's sample widgets (tv.danmaku.ijk.media.widget),
 * which no registry serves. It hands its state changes to the screen's IMediaController callback,
 * drives the seek bar from the player, and hides the controls again after a delay.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

/**
 * Passes display and full-screen state to the IMediaController callback and lets it veto showing
 * or hiding; with no callback set, nothing is vetoed. show(timeout) sets the seek bar from the
 * player when the duration is positive and reschedules hide on the control root view; a timeout of
 * 0 or less keeps the controls shown. hide always cancels the pending hide first, even when the
 * callback then refuses it.
 */
public class MediaController {
    private static final int DEFAULT_TIMEOUT = 3000;

    private final Context context;
    private final VideoView videoView;
    private final View controlRootView;
    private IMediaPlayerControl player;
    private IMediaController callback;
    private SeekBar seekBar;
    private View gestureTipView;
    private View seekbarTipView;
    private boolean instantSeeking = true;
    private int statusBarHeight;
    private boolean local;
    private boolean live;
    private boolean showing;
    private boolean fullScreen;
    private boolean screenLocked;
    private final Runnable hideRunnable = this::hide;

    public MediaController(Context context, VideoView videoView, View controlRootView) {
        this.context = context;
        this.videoView = videoView;
        this.controlRootView = controlRootView;
    }

    public void setMediaPlayer(IMediaPlayerControl player) {
        this.player = player;
    }

    public void setIMediaController(IMediaController callback) {
        this.callback = callback;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (seekBar == null) {
            return;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && instantSeeking && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (callback != null) {
                    callback.onSeekBarStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (!instantSeeking && player != null) {
                    player.seekTo(bar.getProgress());
                }
                if (callback != null) {
                    callback.onSeekBarStopTrackingTouch(bar);
                }
            }
        });
    }

    public void setInstantSeeking(boolean instantSeeking) {
        this.instantSeeking = instantSeeking;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setIsLocal(boolean local) {
        this.local = local;
    }

    public void setIsLive(boolean live) {
        this.live = live;
    }

    public void setGestureTipView(View gestureTipView) {
        this.gestureTipView = gestureTipView;
    }

    public void setSeekbarTipView(View seekbarTipView) {
        this.seekbarTipView = seekbarTipView;
    }

    public View getControlRootView() {
        return controlRootView;
    }

    public void showLoading() {
        if (callback != null) {
            callback.showLoading();
        }
    }

    public void hideLoading() {
        if (callback != null) {
            callback.hideLoading();
        }
    }

    public void showErrorView() {
        if (callback != null) {
            callback.showErrorView();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void show(int timeout) {
        if (callback != null && !callback.canShowControl()) {
            return;
        }
        showing = true;
        if (callback != null) {
            callback.showControl(timeout);
        }
        updateProgress();
        if (controlRootView != null) {
            controlRootView.removeCallbacks(hideRunnable);
            if (timeout > 0) {
                controlRootView.postDelayed(hideRunnable, timeout);
            }
        }
    }

    public void hide() {
        if (controlRootView != null) {
            controlRootView.removeCallbacks(hideRunnable);
        }
        if (callback != null && !callback.canHideControl()) {
            return;
        }
        showing = false;
        if (callback != null) {
            callback.hideControl();
        }
    }

    /** Shows the controls and hides them again after the default timeout. */
    public void justShowControlAndHideDelay() {
        show(DEFAULT_TIMEOUT);
    }

    void updatePausePlay(boolean playing) {
        if (callback != null) {
            callback.updatePausePlay(playing);
        }
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (seekBar != null && duration > 0) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
        if (callback != null) {
            callback.updateProgress(position, duration);
        }
    }

    public void onEnterFullScreen() {
        fullScreen = true;
        if (callback != null) {
            callback.onEnterFullScreen();
        }
    }

    public void onExitFullScreen() {
        fullScreen = false;
        if (callback != null) {
            callback.onExitFullScreen();
        }
    }

    public void onExitPortraitFullScreen() {
        fullScreen = false;
        if (callback != null) {
            callback.onExitPortraitFullScreen();
        }
    }

    public void onScreenLockChange(boolean locked, boolean hideOptions) {
        screenLocked = locked;
        if (callback != null) {
            callback.onScreenLockChange(locked, hideOptions);
        }
    }
}
