/*
 * Hosts a video view and its media controller, building both in onCreateView and attaching helper
 * listener objects that read this fragment's package-private fields directly. Playback starts
 * through playUrl, which wraps a URL in a non-live entity and play item; on-demand progress is
 * written to PlayHistory on pause or error and read back to seek on the next start. The layout
 * switches between full screen in landscape and a width-based box in portrait, following
 * orientation changes, and a screen-lock flag persists in default shared preferences. onCreateView
 * must run before playUrl, which uses the controller and view it creates.
 */
package cn.welvitor.player.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import video.player.core.R;
import video.player.core.util.DeviceUtils;
import video.player.core.util.Logger;

import cn.welvitor.player.entity.PlayHistory;
import cn.welvitor.player.entity.PlayItem;
import cn.welvitor.player.entity.VideoEntity;

import tv.danmaku.ijk.media.Utils;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.MediaController;
import tv.danmaku.ijk.media.widget.VideoView;

public class PlayerFragment extends Fragment {

    /**
     * Set in onCreateView and left package-private so the listener classes can reach them;
     * videoView is null before that and again after onDestroyView or release.
     */
    VideoView videoView;
    MediaController mediaController;
    View holderLayout;
    /**
     * Item currently loaded, set only by playUrl; saveProgress does nothing and onResume restarts
     * nothing while it is null.
     */
    private PlayItem playItem;
    /**
     * isLive() on this entity picks the live or on-demand path in onPause, onResume, startPlayback
     * and PlayerErrorListener.
     */
    VideoEntity videoEntity;
    /**
     * Captured in onPause before stopping, so onResume can pause again after restarting a video
     * that was paused by the user.
     */
    private boolean wasPlaying;
    /**
     * True only between onPause and the following onResume, so the first resume after creation
     * does not restart playback.
     */
    private boolean paused;
    private OrientationEventListener orientationListener;

    /**
     * Mirrors the stored lock preference; while true, onResume leaves the orientation listener
     * disabled.
     */
    private boolean screenLocked = false;

    boolean pendingFullScreen = false;

    /**
     * Defaults to false, so after a pause the orientation listener comes back only once a caller
     * enables this.
     */
    boolean orientationEnabled = false;

    PlayerEventListener playerListener;

    private IMediaPlayer.OnInfoListener infoListener = new PlayerInfoListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);

    private View.OnKeyListener keyListener = new PlayerKeyListener(this);

    /**
     * Called from onCreateView, so the listener is enabled there regardless of orientationEnabled;
     * onPause disables it and onResume decides whether to re-enable it.
     */
    private void setupOrientationListener() {
        orientationListener = new PlayerOrientationListener(this, getContext());
        orientationListener.enable();
    }

    private IMediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);

    /**
     * Any orientation that is not portrait goes full screen, matching the window to the device
     * state at view creation.
     */
    private void updateFullScreenState() {
        if (!DeviceUtils.isPortrait(getContext())) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * Reapplies a saved lock without hiding options; it must run after initPlayerViews because
     * lockScreen disables the orientation listener created there.
     */
    private void restoreScreenLock() {
        screenLocked = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("BaseFragment_key_lock_screen", false);
        if (screenLocked) {
            lockScreen(false);
        }
    }

    /**
     * Requests landscape and resizes at once instead of waiting for onConfigurationChanged, which
     * would call enterFullScreen again.
     */
    final void switchToLandscape() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        enterFullScreen();
    }

    /**
     * With video layout 5 nothing changes: no portrait request and no exit from full screen.
     */
    final void switchToPortrait() {
        if (videoView.getVideoLayout() == 5) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        exitFullScreen();
    }

    private void initPlayerViews() {
        setupOrientationListener();
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setFocusable(true);
        videoView.setFocusableInTouchMode(true);
        videoView.setOnKeyListener(keyListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Null checks cover configuration changes arriving after onDestroyView; orientations other
        // than landscape and portrait are ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (videoView != null) {
                enterFullScreen();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoView != null) {
                exitFullScreen();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("BaseFragment", "on create view");

        // Without an activity the player is not built and every view field stays null.
        if (getActivity() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.hh_fragment_video, container, false);
        holderLayout = rootView.findViewById(R.id.hh_player_holder_layout);

        videoView = rootView.findViewById(R.id.hh_video_view);

        // The controller gets the view and the touch overlay, and the view gets the controller
        // back, so each can call the other.
        mediaController = new MediaController(getActivity(), videoView, rootView.findViewById(R.id.hh_control_touch_view));

        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        // Listeners and the orientation listener come first, because the layout and lock steps
        // below use them.
        initPlayerViews();


        updateFullScreenState();

        restoreScreenLock();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        Logger.info("BaseFragment", "on destroy view");
        // The view is released before super and then nulled, so later callbacks that check
        // videoView skip it; mediaController is kept.
        if (videoView != null) {
            videoView.release(true);
        }
        super.onDestroyView();
        videoView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Progress is saved before stopPlayback so the position read is the one at pause time.
        if (videoEntity != null && !videoEntity.isLive()) {
            saveProgress();
        }
        if (videoView != null) {
            // Read before stopping, since stopPlayback changes the playing state.
            wasPlaying = videoView.isPlaying();
            videoView.stopPlayback();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Live media asks the listener to refresh; on-demand media restarts only after a real
        // pause with an item loaded, seeking to the saved history time because backPlay is false.
        if (videoEntity != null) {
            if (videoEntity.isLive()) {
                if (playerListener != null) {
                    playerListener.refresh(true);
                }
            } else {
                if (playItem != null) {
                    if (paused) {
                        if (playerListener != null) {
                            playerListener.onResumeDemand();
                        }
                        startPlayback(playItem, false);
                        if (!wasPlaying) {
                            // A video that was paused when the fragment paused is restarted to
                            // load and seek, then paused again.
                            videoView.pause();
                        }
                    }
                }
            }
        }
        // Cleared on every resume, even when nothing restarted, so a later resume without a pause
        // does not restart.
        paused = false;

        if (orientationListener != null) {
            if (!screenLocked && orientationEnabled) {
                orientationListener.enable();
            }
        }

    }


    /**
     * Persists the lock, fixes the orientation and tells the controller; hideOptions is passed
     * through unchanged.
     */
    private void lockScreen(boolean hideOptions) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        screenLocked = true;
        preferences.edit().putBoolean("BaseFragment_key_lock_screen", true).apply();

        // API 18 and later can lock to the current orientation directly; older versions compute it
        // through Utils and request it explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            int requiredOrientation = Utils.getScreenOrientation(getActivity());
            getActivity().setRequestedOrientation(requiredOrientation);
        }

        orientationListener.disable();
        mediaController.onScreenLockChange(true, hideOptions);
    }


    /**
     * Clears the full-screen flag and computes the portrait box, but hands the params to
     * ExitPortraitAnimationListener instead of applying them here; both views scale to 60 percent
     * about their centres over 300 ms.
     */
    final void exitFullScreenAnimated() {
        Logger.debug("BaseFragment", "exit full screen");
        Activity activity = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = dm.widthPixels;
        // For a 1080 pixel wide screen: 1080 × 0.5625 = 607.5, truncated by the cast to 607.
        params.height = (int) (params.width * 0.5625f);
        Animation animation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setAnimationListener(new ExitPortraitAnimationListener(this, params));
        holderLayout.startAnimation(animation);
        videoView.startAnimation(animation);
    }


    /**
     * Sets the window full-screen flag and lets the holder fill its parent, then sets video layout
     * 6 and notifies the controller.
     */
    public void enterFullScreen() {
        Logger.debug("BaseFragment", "enterFullScreen");
        Activity activity = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holderLayout.setLayoutParams(params);
        videoView.setVideoLayout(6);
        mediaController.onEnterFullScreen();
    }


    /**
     * Sizes the holder to the screen width with height width × 0.5625, so a 720 pixel width gives
     * 405, then sets video layout 4.
     */
    public void exitFullScreen() {
        Logger.debug("BaseFragment", "exitFullScreen");
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = dm.widthPixels;
        params.height = (int) (params.width * 0.5625f);
        holderLayout.setLayoutParams(params);
        videoView.setVideoLayout(4);
        mediaController.onExitFullScreen();
    }


    public MediaController getMediaController() {
        return mediaController;
    }

    public VideoView getVideoView() {
        return videoView;
    }


    /**
     * Nulling playItem makes later saveProgress calls return early; after this, onCreateView must
     * run again before playUrl, since the controller is gone.
     */
    public void release() {
        if (videoView != null) {
            videoView.pause();
            videoView.release(true);
        }
        mediaController = null;
        videoView = null;
        videoEntity = null;
        playItem = null;
    }

    /**
     * Returns without writing when no item is loaded or the duration is not positive.
     */
    public void saveProgress() {
        if (playItem == null) {
            return;
        }
        long msec = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (duration <= 0) {
            return;
        }
        //接近结尾时进度记为0，否则回退3秒
        if (duration - msec < 3000) {
            msec = 0;
        } else if (msec - 3000 >= 0) {
            msec = msec - 3000;
        } else {
            msec = 0;
        }
        saveMediaTime(msec);
    }

    public void setOrientationEnabled(boolean enabled) {
        this.orientationEnabled = enabled;
    }

    public void setPlayerListener(PlayerEventListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    /**
     * Rows are keyed by media id when one exists, else by video path; playItem must be non-null.
     */
    void saveMediaTime(long mediaTime) {
        if (playItem.getMediaId() != null) {
            PlayHistory.getInstance(getContext()).updateByMediaId(playItem.getMediaId(), PlayHistory.HistoryKey.MEDIA_TIME, mediaTime);
        } else {
            PlayHistory.getInstance(getContext()).updateByPath(playItem.getVideoPath(), PlayHistory.HistoryKey.MEDIA_TIME, mediaTime);
        }

    }

    private void startPlayback(PlayItem currentPlayItem, boolean backPlay) {

        // A missing item or path shows the error view, if the controller exists, and starts
        // nothing.
        if (currentPlayItem == null || currentPlayItem.getVideoPath() == null) {
            if (mediaController != null) {
                mediaController.showErrorView();
            }
            return;
        }

        if (videoEntity.isLive()) {
            videoView.setLive(true);
        } else {
            videoView.setLive(false);
        }

        // The extra value goes along with the path only when it is non-empty.
        if (!TextUtils.isEmpty(currentPlayItem.getExtra())) {
            videoView.setVideoPath(currentPlayItem.getVideoPath(), currentPlayItem.getExtra());
        } else {
            videoView.setVideoPath(currentPlayItem.getVideoPath());
        }

        // Live media starts straight away with no history record and no seek.
        if (videoEntity.isLive()) {
            videoView.start();
        } else {
            // On-demand media is added to history once, keyed by media id or else by path, so
            // replays keep the saved time instead of adding a new row.
            if (currentPlayItem.getMediaId() != null) {
                if (!PlayHistory.getInstance(getContext()).containsMediaId(currentPlayItem.getMediaId())) {
                    PlayHistory.getInstance(getContext()).add(currentPlayItem);
                }
            } else {
                if (playItem.getVideoPath() != null) {
                    if (!PlayHistory.getInstance(getContext()).containsPath(currentPlayItem.getVideoPath())) {
                        PlayHistory.getInstance(getContext()).add(currentPlayItem);
                    }
                }
            }

            PlayItem item = null;
            // The saved entry is looked up by media id first, then by path.
            if (PlayHistory.getInstance(getContext()).findByMediaId(currentPlayItem.getMediaId()) != null) {
                item = PlayHistory.getInstance(getContext()).findByMediaId(currentPlayItem.getMediaId());
            } else {
                if (PlayHistory.getInstance(getContext()).findByPath(currentPlayItem.getVideoPath()) != null) {
                    item = PlayHistory.getInstance(getContext()).findByPath(currentPlayItem.getVideoPath());
                }
            }

            // backPlay true skips the seek, so playback begins from the player's default position;
            // the seek is issued before start.
            if (item != null && !backPlay) {

                long historyMediaTime = item.getMediaTime();
                videoView.seekTo(historyMediaTime);
            }
            videoView.start();
        }
    }


    /**
     * Builds a type 1 entity with no extra and marks the controller non-live, so this path always
     * plays on-demand media with history; the controller and view from onCreateView must exist.
     */
    public void playUrl(String title, String playUrl, boolean danmakuVisible, boolean backPlay) {

        VideoEntity videoEntity = new VideoEntity();
        videoEntity.setType(1);
        videoEntity.setPlayUrl(playUrl);
        videoEntity.setDanmakuVisible(danmakuVisible);
        videoEntity.setExtra(null);
        videoEntity.setTitle(title);

        setVideoEntity(videoEntity);

        mediaController.setIsLive(false);

        // The play item carries only title and URL, so history for it is keyed by path.
        playItem = new PlayItem(videoEntity.getTitle(), videoEntity.getPlayUrl());

        startPlayback(playItem, backPlay);
    }
}
