/*
 * Hosts one Aliyun player inside a RelativeLayout and stacks a SurfaceView, a cover image and
 * replaceable overlay views (gesture, control bar, speed, track, tips) over it. Player callbacks
 * update shared state (mPlayerState, mProgress, mMediaInfo, the seek flags) and are passed to the
 * overlays before any outside listener is called. Playback always goes through
 * prepareCurrentSource, which feeds the remembered source to the player. After stop, stopTemp or
 * an error, the next start() prepares again, plays once prepared and can jump to a saved position.
 * Screen-mode changes request an Activity orientation and pass the mode to every overlay;
 * onDestroy stops the watchers and releases the player.
 */
package com.xiao.lib_alivideoview.wdget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.KLog;
import com.xiao.lib_alivideoview.listener.OnVideoStateChangeListener;
import com.xiao.lib_alivideoview.util.AliScreenMode;
import com.xiao.lib_alivideoview.util.NetWatchdog;
import com.xiao.lib_alivideoview.view.control.ControlView;
import com.xiao.lib_alivideoview.view.control.SpeedView;
import com.xiao.lib_alivideoview.view.control.TrackView;
import com.xiao.lib_alivideoview.view.gesture.GestureView;
import com.xiao.lib_alivideoview.view.interfaces.ViewAction;
import com.xiao.lib_alivideoview.view.tipsview.TipsView;

import java.util.List;

/**
 * 阿里云点播播放器视图：画面、封面、手势层、控制栏、倍速、清晰度和提示层叠在一起，并把播放器的
 * 状态分发给它们。子类通过 getControlView、getGestureView、getSpeedView、getTipsView、
 * getTrackView 提供各自的子视图；外部也可以用 setControlView 等替换成布局里的视图。
 */
public class AliVodPlayerView extends RelativeLayout {

    /**
     * Tag for the error log written by showErrorTipView.
     */
    private static final String TAG = "AliVodPlayerView";

    /** 直播类型：不响应双击暂停 */
    public static final int TYPE_LIVE = 0;
    /** 回放类型 */
    public static final int TYPE_RECORD = 1;

    /**
     * Called at the end of changeScreenMode with the mode actually applied, which is Full whenever
     * only full screen is allowed.
     */
    public interface OnChangeScreenModeListener {
        void onChangeScreenMode(AliScreenMode currentMode);
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliScreenMode currentMode);
    }

    /**
     * Called by handleError for the token-expired error code when set; in that case no error tip
     * is shown and playback is not stopped.
     */
    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    /**
     * Receives the network changes reported by the NetWatchdog that starts in the constructor.
     */
    public interface OnNetListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    /**
     * Created once in initAliPlayer during construction and released in onDestroy; most methods
     * still check it for null.
     */
    protected AliPlayer mAliPlayer;
    protected SurfaceView mSurfaceView;
    protected ImageView mCoverView;
    protected ControlView mControlView;
    protected GestureView mGestureView;
    protected SpeedView mSpeedView;
    protected TrackView mTrackView;
    protected TipsView mTipsView;
    /**
     * Mirrors the last state from the player's state listener; start, pause, togglePlayPause and
     * isPlaying decide on it instead of asking the player.
     */
    protected int mPlayerState = IPlayer.idle;

    /**
     * A flag becomes true when the matching setter hands in an outside view; reInit then keeps
     * that view in place and only wires it again.
     */
    private boolean controlViewCustomized = false;
    private boolean gestureViewCustomized = false;
    private boolean speedViewCustomized = false;
    private boolean trackViewCustomized = false;
    private boolean tipsViewCustomized = false;

    /**
     * Written only by changeScreenMode; each overlay is given this mode when it is wired and again
     * on every change.
     */
    private AliScreenMode mCurrentScreenMode = AliScreenMode.Small;
    private boolean mOnlyFullScreen = false;
    /**
     * Read only by the gesture handlers: TYPE_LIVE turns off double-tap pause and swipe seeking.
     */
    private int mPlayerType = TYPE_RECORD;
    /**
     * Read in the prepared callback; changing it affects the next prepare, not one already
     * running.
     */
    private boolean mAutoPlay = true;
    private boolean mAutoCover = true;
    /**
     * Cleared on every prepare and by setCoverForce, set by the first rendered frame; while false
     * a cover may still be shown.
     */
    private boolean mFirstFrameShown = false;
    /**
     * Kept so reInit and rebuilt speed and control views can show the speed already in use.
     */
    private float mCurrentSpeed = 1f;
    /**
     * Last volume set through setCurrentVolume; a right-side swipe starts from it.
     */
    private float mCurrentVolume = 1f;

    /** The last source handed to the player, prepared again by rePlay, reTry and start after a stop. */
    private Object mCurrentSource;
    /**
     * Set only by prepareLocalSource and returned by getLocalSource; other source types leave it
     * as it was.
     */
    private UrlSource mLocalSource;
    private MediaInfo mMediaInfo;
    /**
     * Last known playback position: updated by CurrentPosition info, by seekTo and by an applied
     * pending seek; reTry and stopTemp resume from it.
     */
    private long mProgress = 0;
    private long mBufferPosition = 0;
    /**
     * True from the start of a drag or a seekTo until the player reports the seek complete; while
     * true, position updates do not move the progress bar.
     */
    private boolean mSeeking = false;
    /**
     * Set by stop, stopTemp and errors; the next start() prepares the source again instead of
     * calling the player's start.
     */
    private boolean mNeedPrepareOnStart = false;
    /**
     * Asks the prepared callback to start playback once even when auto-play is off; cleared by
     * each new prepare and when it is used.
     */
    private boolean mPlayOnPrepared = false;
    /**
     * Position to seek to once the next prepare completes; -1 means none.
     */
    private long mPendingSeek = -1;

    /**
     * True from the first move of a horizontal swipe until the gesture ends, so the seek is made
     * once, at the end.
     */
    private boolean mGestureSeeking = false;
    private int mGestureTargetPosition = 0;
    private long mGestureStartPosition = 0;
    /**
     * Volume and brightness baselines for the current vertical swipe; -1 means not yet captured,
     * and onGestureEnd sets them back to -1.
     */
    private float mGestureStartVolume = -1f;
    private float mGestureStartBrightness = -1f;

    /**
     * Outside listeners, each called after this view has handled the same event.
     */
    private IPlayer.OnInfoListener mOutInfoListener;
    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private IPlayer.OnErrorListener mOutErrorListener;
    private IPlayer.OnRenderingStartListener mOutFirstFrameStartListener;
    private TipsView.OnTipClickListener mOutTipClickListener;
    private OnVideoStateChangeListener mOnVideoStateChangeListener;
    private OnChangeScreenModeListener mOnChangeScreenModeListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private OnNetListener mOnNetListener;

    private NetWatchdog mNetWatchdog;
    /**
     * Built on the first startOrientationWatchDog call and reused afterwards.
     */
    private OrientationEventListener mOrientationWatchDog;

    /**
     * Every constructor ends in initVideoView, so the player and all overlays exist as soon as the
     * view is constructed.
     */
    public AliVodPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * The order of the calls is the stacking order: the picture at the bottom, then the cover,
     * the gesture layer, the control bar, the speed and track panels, and the tips on top.
     */
    private void initVideoView() {
        initSurfaceView();
        initCoverView();
        // The player is created before the overlays are wired; every player callback checks the
        // overlays for null, since a subclass may return none.
        initAliPlayer();
        initGestureView(true);
        initControlView(true);
        initSpeedView(true);
        initTrackView(true);
        initTipsView(true);
        initNetWatchdog();
    }

    // ---------------------------------------------------------------------------------------
    // 子视图，子类可替换
    // ---------------------------------------------------------------------------------------

    public ControlView getControlView() {
        // These hooks run from the superclass constructor through initVideoView, so an override
        // runs before the subclass's own field initializers; returning null is allowed, as
        // addSubView skips it and the matching init method stops.
        return new ControlView(getContext());
    }

    public GestureView getGestureView() {
        return new GestureView(getContext());
    }

    public SpeedView getSpeedView() {
        return new SpeedView(getContext());
    }

    public TipsView getTipsView() {
        return new TipsView(getContext());
    }

    public TrackView getTrackView() {
        return new TrackView(getContext());
    }

    private void addSubView(View view) {
        if (view == null) {
            return;
        }
        // Each child fills the whole view; since children are drawn in the order added, the call
        // order in initVideoView sets the stacking.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initSurfaceView() {
        mSurfaceView = new SurfaceView(getContext());
        addSubView(mSurfaceView);
        // The player draws only while the surface exists; it is detached when the surface goes.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    // The player renders into the holder once the surface exists; if the surface
                    // is recreated, for example after the view was hidden, it is attached again
                    // here.
                    mAliPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mAliPlayer != null) {
                    // A size or format change asks the player to draw the current frame again for
                    // the new surface.
                    mAliPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setDisplay(null);
                }
            }
        });
    }

    private void initCoverView() {
        mCoverView = new ImageView(getContext());
        // CENTER_CROP fills the whole view and crops the overflow, so the cover leaves no bars
        // around it.
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Stays hidden until showCover is called and is hidden again by the first rendered frame.
        mCoverView.setVisibility(GONE);
        addSubView(mCoverView);
    }

    /**
     * add is true when the view is created here; false when it was handed in from outside, in
     * which case it is only wired.
     */
    protected void initControlView(boolean add) {
        if (add) {
            mControlView = getControlView();
            addSubView(mControlView);
        }
        if (mControlView == null) {
            return;
        }
        // A view wired later, through reInit or a setter, starts in the current mode rather than
        // the default Small.
        mControlView.setScreenModeStatus(mCurrentScreenMode);
        // Back in full screen leaves full screen; in small screen, or when only full screen is
        // allowed, it finishes the hosting Activity if one is found.
        mControlView.setOnBackClickListener(() -> {
            if (mCurrentScreenMode == AliScreenMode.Full && !mOnlyFullScreen) {
                changeScreenMode(AliScreenMode.Small, false);
            } else {
                Activity activity = getActivityContext();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        mControlView.setOnPlayStateClickListener(this::togglePlayPause);
        mControlView.setOnScreenModeClickListener(() -> {
            if (mCurrentScreenMode == AliScreenMode.Small) {
                changeScreenMode(AliScreenMode.Full, false);
            } else {
                changeScreenMode(AliScreenMode.Small, false);
            }
        });
        // While the bar is dragged mSeeking is true, so position reports do not pull the thumb
        // back; the release seeks, and the seek-complete listener clears the flag.
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onProgressChanged(int position, boolean isUserTrack) {
            }

            @Override
            public void onSeekStart(int position) {
                mSeeking = true;
            }

            @Override
            public void onSeekEnd(int position) {
                mControlView.setVideoPosition(position);
                seekTo(position);
            }
        });
        // Toggles the speed panel; the mode is set before show so the panel opens laid out for the
        // current screen mode.
        mControlView.setOnSpeedBottomClick(() -> {
            if (mSpeedView == null) {
                return;
            }
            if (mSpeedView.isShowing()) {
                mSpeedView.hide(true);
            } else {
                mSpeedView.setScreenMode(mCurrentScreenMode);
                mSpeedView.show();
            }
        });
        // Same toggle for the track panel.
        mControlView.setOnTrackClick(() -> {
            if (mTrackView == null) {
                return;
            }
            if (mTrackView.isShowing()) {
                mTrackView.hide(true);
            } else {
                mTrackView.setScreenMode(mCurrentScreenMode);
                mTrackView.show();
            }
        });
        // Locking the controls also turns gestures off, so swipes and taps cannot change playback
        // while locked.
        mControlView.setOnLockClick(isLocked -> {
            if (mGestureView != null) {
                mGestureView.enableGesture(!isLocked);
            }
        });
    }

    protected void initGestureView(boolean add) {
        if (add) {
            mGestureView = getGestureView();
            addSubView(mGestureView);
        }
        if (mGestureView == null) {
            return;
        }
        mGestureView.setScreenModeStatus(mCurrentScreenMode);
        mGestureView.setOnGestureListener(new GestureView.GestureListener() {
            @Override
            public void onSingleTap() {
                // A single tap toggles the control bar; without one it does nothing.
                if (mControlView == null) {
                    return;
                }
                if (mControlView.isShow()) {
                    mControlView.hide(ViewAction.HideType.Normal);
                } else {
                    mControlView.show();
                }
            }

            @Override
            public void onDoubleTap() {
                // A live stream cannot be paused by double tap, and neither can locked controls.
                if (mPlayerType == TYPE_LIVE) {
                    return;
                }
                if (mControlView != null && mControlView.isLocked()) {
                    return;
                }
                togglePlayPause();
            }

            @Override
            public void onHorizontalDistance(float downX, float nowX) {
                // Swipe seeking is skipped for live streams and while the duration or width is not
                // yet known, which also keeps the division below off zero.
                int duration = getDuration();
                if (duration <= 0 || getWidth() <= 0 || mPlayerType == TYPE_LIVE) {
                    return;
                }
                if (!mGestureSeeking) {
                    mGestureSeeking = true;
                    // The position is captured at the first move only, so each later move counts
                    // from where the swipe began instead of adding up.
                    mGestureStartPosition = mProgress;
                }
                // A swipe across the whole width moves by the whole duration.
                long target = mGestureStartPosition + (long) ((nowX - downX) / getWidth() * duration);
                // The target is clamped to 0..duration. Example: width 1000, duration 60000, start
                // 10000, a 250 swipe to the right gives 10000 + 0.25 × 60000 = 25000; a 500 swipe
                // to the left gives -20000, clamped to 0.
                mGestureTargetPosition = (int) Math.max(0, Math.min(duration, target));
                // Only the preview is moved here; the player seeks once, in onGestureEnd.
                mGestureView.onScroll(mGestureTargetPosition, duration);
                if (mControlView != null) {
                    mControlView.onGestureScroll();
                }
            }

            @Override
            public void onLeftVerticalDistance(float downY, float nowY) {
                // The left half controls this window's brightness only, through the hosting
                // Activity's window attributes; without an Activity the gesture is ignored.
                Activity activity = getActivityContext();
                if (activity == null || getHeight() <= 0) {
                    return;
                }
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                if (mGestureStartBrightness < 0) {
                    // A negative screenBrightness means the window follows the system setting, so
                    // the swipe starts from the midpoint 0.5 instead.
                    mGestureStartBrightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
                }
                // Swiping up (downY > nowY) raises brightness by the swiped fraction of the
                // height. Example: height 800, baseline 0.5, an upward swipe of 200 gives 0.75;
                // the result is clamped to 0.01..1.
                float brightness = mGestureStartBrightness + (downY - nowY) / getHeight();
                params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
                activity.getWindow().setAttributes(params);
            }

            @Override
            public void onRightVerticalDistance(float downY, float nowY) {
                if (getHeight() <= 0) {
                    return;
                }
                if (mGestureStartVolume < 0) {
                    mGestureStartVolume = mCurrentVolume;
                }
                // Same mapping for volume: a full-height upward swipe adds 1. Example: baseline
                // 0.4, height 1000, swipe up 300 gives 0.7; the value is clamped to 0..1 before it
                // reaches the player.
                float volume = mGestureStartVolume + (downY - nowY) / getHeight();
                setCurrentVolume(Math.max(0f, Math.min(1f, volume)));
            }

            @Override
            public void onGestureEnd() {
                // Clearing the baselines makes the next swipe capture fresh values instead of
                // continuing from this one.
                mGestureStartVolume = -1f;
                mGestureStartBrightness = -1f;
                if (mGestureSeeking) {
                    mGestureSeeking = false;
                    mGestureView.stopScroll();
                    if (mControlView != null) {
                        mControlView.onGestureStopScroll();
                    }
                    // The single seek for the whole swipe, to the last clamped target.
                    seekTo(mGestureTargetPosition);
                }
            }
        });
    }

    protected void initSpeedView(boolean add) {
        if (add) {
            mSpeedView = getSpeedView();
            addSubView(mSpeedView);
        }
        if (mSpeedView == null) {
            return;
        }
        mSpeedView.setScreenMode(mCurrentScreenMode);
        mSpeedView.setOnSpeedSelectListener(new SpeedView.OnSpeedSelectListener() {
            @Override
            public void onSpeedSelect(float speed) {
                // changeSpeed also updates the control bar and this panel, so the selection shows
                // everywhere.
                changeSpeed(speed);
            }

            @Override
            public void onHide() {
            }
        });
    }

    protected void initTrackView(boolean add) {
        if (add) {
            mTrackView = getTrackView();
            addSubView(mTrackView);
        }
        if (mTrackView == null) {
            return;
        }
        mTrackView.setScreenMode(mCurrentScreenMode);
        mTrackView.setOnTrackSelectListener(new TrackView.OnTrackSelectListener() {
            @Override
            public void onTrackSelect(int trackPos, String trackText) {
                // trackPos is a position in the media info's track list, not the player's track
                // index; selectTrack maps one to the other.
                selectTrack(trackPos);
                if (mControlView != null) {
                    mControlView.setTrack(trackText);
                }
            }

            @Override
            public void onHide() {
            }
        });
    }

    protected void initTipsView(boolean add) {
        if (add) {
            mTipsView = getTipsView();
            addSubView(mTipsView);
        }
        if (mTipsView == null) {
            return;
        }
        mTipsView.setScreenModeStatus(mCurrentScreenMode);
        // The stored outside listener is applied again, so a rebuilt or handed-in tips view keeps
        // handling tip clicks.
        if (mOutTipClickListener != null) {
            mTipsView.setOnTipClickListener(mOutTipClickListener);
        }
    }

    /**
     * Builds the child views again (the subclass may hand out different ones now) and wires them.
     * Views handed in from outside are kept.
     */
    protected void reInit() {
        // Only views built here are removed; handed-in views stay where they are and are only
        // wired again.
        if (!gestureViewCustomized) {
            removeView(mGestureView);
        }
        if (!controlViewCustomized) {
            removeView(mControlView);
        }
        if (!speedViewCustomized) {
            removeView(mSpeedView);
        }
        if (!trackViewCustomized) {
            removeView(mTrackView);
        }
        if (!tipsViewCustomized) {
            removeView(mTipsView);
        }
        // Rebuilt views are added after every existing child, so they are drawn above the surface,
        // the cover and any handed-in view, in the same gesture-to-tips order as at construction.
        initGestureView(!gestureViewCustomized);
        initControlView(!controlViewCustomized);
        initSpeedView(!speedViewCustomized);
        initTrackView(!trackViewCustomized);
        initTipsView(!tipsViewCustomized);
        // The new views start empty, so the play state, media info and speed are pushed to them
        // again.
        if (mControlView != null) {
            mControlView.setPlayState(mPlayerState);
            if (mMediaInfo != null) {
                mControlView.setMediaInfo(mMediaInfo, "FD");
            }
            mControlView.setSpeed(mCurrentSpeed);
        }
        if (mSpeedView != null) {
            mSpeedView.setSpeed(mCurrentSpeed);
        }
    }

    /**
     * The first call removes the view built here; the given view is not added to this layout, only
     * wired, and later calls do not remove the view handed in before.
     */
    public void setControlView(ControlView controlView) {
        if (!controlViewCustomized) {
            removeView(mControlView);
        }
        controlViewCustomized = true;
        mControlView = controlView;
        initControlView(false);
    }

    public void setGestureView(GestureView gestureView) {
        if (!gestureViewCustomized) {
            removeView(mGestureView);
        }
        gestureViewCustomized = true;
        mGestureView = gestureView;
        initGestureView(false);
    }

    public void setSpeedView(SpeedView speedView) {
        if (!speedViewCustomized) {
            removeView(mSpeedView);
        }
        speedViewCustomized = true;
        mSpeedView = speedView;
        initSpeedView(false);
    }

    public void setTipsView(TipsView tipsView) {
        if (!tipsViewCustomized) {
            removeView(mTipsView);
        }
        tipsViewCustomized = true;
        mTipsView = tipsView;
        initTipsView(false);
    }

    /**
     * Returns the same field as getLocalControlView.
     */
    public ControlView getMControlView() {
        return mControlView;
    }

    public TipsView getMTipsView() {
        return mTipsView;
    }

    public GestureView getMGestureView() {
        return mGestureView;
    }

    public int getMPlayerState() {
        return mPlayerState;
    }

    public ControlView getLocalControlView() {
        return mControlView;
    }

    public GestureView getLocalGestureView() {
        return mGestureView;
    }

    public SpeedView getLocalSpeedView() {
        return mSpeedView;
    }

    public TrackView getLocalTrackView() {
        return mTrackView;
    }

    public TipsView getLocalTipsView() {
        return mTipsView;
    }

    /**
     * Hides both with the Normal hide type.
     */
    public void hideGestureAndControlViews() {
        if (mGestureView != null) {
            mGestureView.hide(ViewAction.HideType.Normal);
        }
        if (mControlView != null) {
            mControlView.hide(ViewAction.HideType.Normal);
        }
    }

    // ---------------------------------------------------------------------------------------
    // 播放器
    // ---------------------------------------------------------------------------------------

    private void initAliPlayer() {
        // The application context keeps the player from holding on to the hosting Activity.
        mAliPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // Auto-play is done here after prepared, through start(), so subclasses can check the
        // network before playing.
        mAliPlayer.setAutoPlay(false);
        // Order on prepared: keep the media info, refresh the overlays, tell the outside listener,
        // apply a pending seek (also writing mProgress so a stop right away still resumes there),
        // then start if wanted.
        mAliPlayer.setOnPreparedListener(() -> {
            mMediaInfo = mAliPlayer.getMediaInfo();
            doVideoPrepared();
            if (mOutPreparedListener != null) {
                mOutPreparedListener.onPrepared();
            }
            if (mPendingSeek >= 0) {
                mAliPlayer.seekTo(mPendingSeek, IPlayer.SeekMode.Accurate);
                mProgress = mPendingSeek;
                mPendingSeek = -1;
            }
            // The one-shot request is cleared before start() so it cannot apply to a later
            // prepare.
            if (mAutoPlay || mPlayOnPrepared) {
                mPlayOnPrepared = false;
                start();
            }
        });
        mAliPlayer.setOnStateChangedListener(this::handleStateChanged);
        mAliPlayer.setOnInfoListener(infoBean -> {
            handleInfo(infoBean);
            if (mOutInfoListener != null) {
                mOutInfoListener.onInfo(infoBean);
            }
        });
        mAliPlayer.setOnErrorListener(this::handleError);
        // The control bar is set to completion here as well; mPlayerState itself changes only
        // through the state listener, and start() in that state replays.
        mAliPlayer.setOnCompletionListener(() -> {
            if (mControlView != null) {
                mControlView.setPlayState(IPlayer.completion);
            }
            if (mOutCompletionListener != null) {
                mOutCompletionListener.onCompletion();
            }
        });
        // Buffering while playing shows the buffer tip with its percentage and hides it when
        // loading ends.
        mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mTipsView != null) {
                    mTipsView.showBufferLoadingTipView();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                if (mTipsView != null) {
                    mTipsView.updateLoadingPercent(percent);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (mTipsView != null) {
                    mTipsView.hideBufferLoadingTipView();
                }
            }
        });
        // The first rendered frame ends the cover phase and hides the net loading tip shown by
        // prepareCurrentSource.
        mAliPlayer.setOnRenderingStartListener(() -> {
            mFirstFrameShown = true;
            mCoverView.setVisibility(GONE);
            if (mTipsView != null) {
                mTipsView.hideNetLoadingTipView();
            }
            if (mOutFirstFrameStartListener != null) {
                mOutFirstFrameStartListener.onRenderingStart();
            }
        });
        // Ends the seek phase started by seekTo or a bar drag, so position reports move the bar
        // again.
        mAliPlayer.setOnSeekCompleteListener(() -> mSeeking = false);
    }

    /**
     * Stores the new state first, so any outside listener called below already sees it through
     * getPlayerState and isPlaying.
     */
    private void handleStateChanged(int newState) {
        mPlayerState = newState;
        if (mControlView != null) {
            mControlView.setPlayState(newState);
        }
        // Reaching started hides both loading tips, even if the player sent no loading-end event.
        if (newState == IPlayer.started && mTipsView != null) {
            mTipsView.hideNetLoadingTipView();
            mTipsView.hideBufferLoadingTipView();
        }
        // Only started, paused and stopped are passed on; other states reach the control bar only.
        if (mOnVideoStateChangeListener != null) {
            if (newState == IPlayer.started) {
                mOnVideoStateChangeListener.onStarted();
            } else if (newState == IPlayer.paused) {
                mOnVideoStateChangeListener.onPaused();
            } else if (newState == IPlayer.stopped) {
                mOnVideoStateChangeListener.onStop();
            }
        }
    }

    private void handleInfo(InfoBean infoBean) {
        // AutoPlayStart marks the bar as playing and clears a leftover error tip.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (mControlView != null) {
                mControlView.setPlayState(IPlayer.started);
            }
            if (mTipsView != null) {
                mTipsView.hideErrorTipView();
            }
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // The buffered position only moves the secondary progress on the control bar.
            mBufferPosition = infoBean.getExtraValue();
            if (mControlView != null) {
                mControlView.setVideoBufferPosition((int) mBufferPosition);
            }
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // mProgress is always updated, even while dragging, so the bar is held back but
            // resuming positions stay current.
            mProgress = infoBean.getExtraValue();
            // While the bar or the gesture is dragged the position shown is the dragged one.
            if (mControlView != null && !mSeeking && !mGestureSeeking && mPlayerState == IPlayer.started) {
                mControlView.setOtherEnable(true);
                mControlView.setVideoPosition((int) mProgress);
            }
        }
    }

    private void handleError(ErrorInfo errorInfo) {
        // A token-expired error goes only to the expiry listener when one is set; without one it
        // is shown like any other error.
        if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED && mOnTimeExpiredErrorListener != null) {
            mOnTimeExpiredErrorListener.onTimeExpiredError();
        } else {
            // The same code is passed twice: as a number and as a hex string for display.
            showErrorTipView(errorInfo.getCode().getValue(),
                    Integer.toHexString(errorInfo.getCode().getValue()), errorInfo.getMsg());
        }
        // The outside error listener is called for every error, after the tip.
        if (mOutErrorListener != null) {
            mOutErrorListener.onError(errorInfo);
        }
    }

    /**
     * Puts the views into the prepared state: media info to the control bar, loading hidden,
     * gestures on. Also run again when a shared player was prepared while the views changed.
     */
    public void doVideoPrepared() {
        // If the player has no media info yet, the last stored one is kept instead of being
        // cleared.
        MediaInfo mediaInfo = mAliPlayer == null ? null : mAliPlayer.getMediaInfo();
        if (mediaInfo != null) {
            mMediaInfo = mediaInfo;
        }
        if (mControlView != null) {
            mControlView.setMediaInfo(mMediaInfo, "FD");
            mControlView.setPlayState(mPlayerState);
        }
        if (mGestureView != null) {
            mGestureView.show();
        }
        if (mTipsView != null) {
            mTipsView.hideNetLoadingTipView();
            mTipsView.hideBufferLoadingTipView();
        }
        // The media info's cover is used only when auto cover is on, no frame has rendered yet and
        // the URL is not empty.
        if (mAutoCover && !mFirstFrameShown && mMediaInfo != null && !TextUtils.isEmpty(mMediaInfo.getCoverUrl())) {
            showCover(mMediaInfo.getCoverUrl());
        }
    }

    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(getContext());
        mNetWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                if (mOnNetListener != null) {
                    mOnNetListener.onWifiTo4G();
                }
            }

            @Override
            public void on4GToWifi() {
                if (mOnNetListener != null) {
                    mOnNetListener.on4GToWifi();
                }
            }

            @Override
            public void onNetDisconnected() {
                if (mOnNetListener != null) {
                    mOnNetListener.onNetDisconnected();
                }
            }
        });
        // Watching starts at construction and runs until onDestroy.
        mNetWatchdog.startWatch();
    }

    /**
     * Gives direct access to the player; state changes made on it directly are not reflected in
     * the fields here until the player reports them.
     */
    public AliPlayer getRenderView() {
        return mAliPlayer;
    }

    // ---------------------------------------------------------------------------------------
    // 数据源
    // ---------------------------------------------------------------------------------------

    private void prepareCurrentSource() {
        // Without a remembered source this returns before touching any flag, so a pending start or
        // seek stays as it was.
        if (mAliPlayer == null || mCurrentSource == null) {
            return;
        }
        mNeedPrepareOnStart = false;
        // This clears the play-on-prepared request, so callers that want playback set it after
        // this call, as rePlay, reTry and start do.
        mPlayOnPrepared = false;
        mFirstFrameShown = false;
        if (mTipsView != null) {
            // The net loading tip stays up until the prepared callback, the started state or the
            // first frame hides it.
            mTipsView.showNetLoadingTipView();
        }
        // Only the three source types are recognised; any other object sets no source before
        // prepare().
        if (mCurrentSource instanceof UrlSource) {
            mAliPlayer.setDataSource((UrlSource) mCurrentSource);
        } else if (mCurrentSource instanceof VidAuth) {
            mAliPlayer.setDataSource((VidAuth) mCurrentSource);
        } else if (mCurrentSource instanceof VidSts) {
            mAliPlayer.setDataSource((VidSts) mCurrentSource);
        }
        mAliPlayer.prepare();
    }

    public void prepareLocalSource(UrlSource source) {
        mLocalSource = source;
        mCurrentSource = source;
        // A new source starts from its beginning: any position saved for the old one is dropped.
        mPendingSeek = -1;
        prepareCurrentSource();
    }

    /**
     * Same as prepareLocalSource.
     */
    public void setLocalSource(UrlSource source) {
        prepareLocalSource(source);
    }

    public UrlSource getLocalSource() {
        return mLocalSource;
    }

    /**
     * Prepares a VidAuth source from its beginning; rePlay, reTry and start after a stop reuse it.
     */
    public void prepareAuth(VidAuth vidAuth) {
        mCurrentSource = vidAuth;
        mPendingSeek = -1;
        prepareCurrentSource();
    }

    public void prepareVidsts(VidSts vidSts) {
        mCurrentSource = vidSts;
        mPendingSeek = -1;
        prepareCurrentSource();
    }

    // ---------------------------------------------------------------------------------------
    // 播放控制
    // ---------------------------------------------------------------------------------------

    public void start() {
        if (mAliPlayer == null) {
            return;
        }
        // Example: after stopTemp at 30000, start() prepares again; the prepared callback seeks to
        // 30000 and then starts because of the flag set next.
        if (mNeedPrepareOnStart) {
            // After a stop the player has to be prepared again; it then starts once prepared.
            prepareCurrentSource();
            mPlayOnPrepared = true;
            return;
        }
        // After completion, start plays again from the beginning through rePlay.
        if (mPlayerState == IPlayer.completion) {
            rePlay();
            return;
        }
        // In any other state, such as idle or preparing, the call does nothing; with auto-play
        // off, a start() during preparing does not play once prepared.
        if (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused || mPlayerState == IPlayer.started) {
            mAliPlayer.start();
        }
    }

    public void pause() {
        // Pausing is ignored unless the last reported state is started.
        if (mAliPlayer != null && mPlayerState == IPlayer.started) {
            mAliPlayer.pause();
        }
    }

    /**
     * Used by the play button and double tap; anything but started is treated as a request to
     * start.
     */
    private void togglePlayPause() {
        if (mPlayerState == IPlayer.started) {
            pause();
        } else {
            start();
        }
    }

    public boolean isPlaying() {
        return mPlayerState == IPlayer.started;
    }

    /**
     * 重播：从头准备当前数据源
     */
    public void rePlay() {
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        if (mControlView != null) {
            mControlView.reset();
        }
        if (mGestureView != null) {
            mGestureView.reset();
            mGestureView.show();
        }
        // Progress and pending seek are cleared so the prepared callback plays from the beginning.
        mProgress = 0;
        mPendingSeek = -1;
        prepareCurrentSource();
        mPlayOnPrepared = true;
    }

    /**
     * 重试：重新准备当前数据源，并回到出错前的位置
     */
    public void reTry() {
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        if (mControlView != null) {
            mControlView.show();
        }
        // Example: an error at 42000 gives a pending seek of 42000, applied once prepared; with no
        // progress yet (0) no seek is made and play starts at the beginning.
        mPendingSeek = mProgress > 0 ? mProgress : -1;
        prepareCurrentSource();
        mPlayOnPrepared = true;
    }

    /**
     * The player is stopped and the next start() prepares from the beginning, as no position is
     * kept.
     */
    public void stop() {
        if (mAliPlayer != null) {
            mAliPlayer.stop();
        }
        mNeedPrepareOnStart = true;
        mPendingSeek = -1;
    }

    /**
     * 暂时停止：start() 时重新准备，并回到停止时的位置
     */
    public void stopTemp() {
        if (mAliPlayer != null) {
            mAliPlayer.stop();
        }
        mNeedPrepareOnStart = true;
        // Unlike stop, the current position is kept, so the next start() resumes where playback
        // stopped.
        mPendingSeek = mProgress;
    }

    /**
     * 回到待准备状态：停止播放，清空进度和提示，下次 start() 时重新准备
     */
    public void resetToPrepare() {
        // Progress is cleared after stop so the control bar and later resumes start from zero.
        stop();
        mProgress = 0;
        if (mControlView != null) {
            mControlView.reset();
        }
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
    }

    /**
     * 换新数据源前清空播放器与各子视图的状态
     */
    protected void reset() {
        // Unlike stop, this does not mark the source for preparing on start(); a new source is
        // expected to be prepared next.
        if (mAliPlayer != null) {
            mAliPlayer.stop();
        }
        mProgress = 0;
        mBufferPosition = 0;
        mPendingSeek = -1;
        mSeeking = false;
        mMediaInfo = null;
        mFirstFrameShown = false;
        if (mControlView != null) {
            mControlView.reset();
        }
        if (mGestureView != null) {
            mGestureView.reset();
        }
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
    }

    public void seekTo(int position) {
        if (mAliPlayer == null) {
            return;
        }
        // mSeeking stays true until the seek-complete callback, holding back position updates so
        // the bar does not jump back meanwhile.
        mSeeking = true;
        // mProgress takes the target at once, so a stopTemp or error right after the seek resumes
        // at the target; no range check is made here.
        mProgress = position;
        mAliPlayer.seekTo(position, IPlayer.SeekMode.Accurate);
        if (mControlView != null) {
            mControlView.setVideoPosition(position);
        }
    }

    public void showReplay() {
        if (mGestureView != null) {
            // The End hide type is used for the finished state, unlike the Normal hide used for
            // taps.
            mGestureView.hide(ViewAction.HideType.End);
        }
        if (mControlView != null) {
            mControlView.hide(ViewAction.HideType.End);
        }
        if (mSpeedView != null) {
            mSpeedView.hide(false);
        }
        if (mTipsView != null) {
            mTipsView.showReplayTipView();
        }
    }

    public void showLoadingView() {
        if (mTipsView != null) {
            mTipsView.showNetLoadingTipView();
        }
    }

    /**
     * Called for player errors and by onVideoError; because of stopTemp, a later start() or reTry
     * prepares again and resumes at the position where the error hit.
     */
    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        // Stopping first keeps the picture from moving on behind the error tip.
        stopTemp();
        KLog.e(TAG, "errorCode:" + errorCode + " errorEvent:" + errorEvent + " errorMsg:" + errorMsg, false);
        if (mControlView != null) {
            // The bar shows paused, matching the stopped player, and is hidden with the End type
            // so only the error tip remains.
            mControlView.setPlayState(IPlayer.paused);
            mControlView.hide(ViewAction.HideType.End);
        }
        if (mTipsView != null) {
            mTipsView.showErrorTipView(errorCode, errorEvent, errorMsg);
        }
    }

    /**
     * 获取播放凭证等准备工作失败时显示错误页
     */
    public void onVideoError() {
        // Uses the unknown-error code, again as both a number and a hex string, with a fixed
        // message.
        showErrorTipView(ErrorCode.ERROR_UNKNOWN.getValue(),
                Integer.toHexString(ErrorCode.ERROR_UNKNOWN.getValue()), "视频加载失败");
    }

    public void changeSpeed(float speed) {
        // The speed is kept even without a player, so rebuilt views can show it.
        mCurrentSpeed = speed;
        if (mAliPlayer != null) {
            mAliPlayer.setSpeed(speed);
        }
        if (mControlView != null) {
            mControlView.setSpeed(speed);
        }
        if (mSpeedView != null) {
            mSpeedView.setSpeed(speed);
        }
    }

    public void setCurrentVolume(float volume) {
        // Stored before it reaches the player, so the next right-side swipe starts from this
        // value.
        mCurrentVolume = volume;
        if (mAliPlayer != null) {
            mAliPlayer.setVolume(volume);
        }
    }

    private void selectTrack(int trackPos) {
        // Without media info there is no track list to map against, so the request is ignored.
        if (mAliPlayer == null || mMediaInfo == null) {
            return;
        }
        List<TrackInfo> trackInfos = mMediaInfo.getTrackInfos();
        // Out-of-range positions are ignored; a valid one is turned into the track's own index
        // before it reaches the player.
        if (trackInfos != null && trackPos >= 0 && trackPos < trackInfos.size()) {
            mAliPlayer.selectTrack(trackInfos.get(trackPos).getIndex());
        }
    }

    public void setLoop(boolean loop) {
        if (mAliPlayer != null) {
            mAliPlayer.setLoop(loop);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        // Only stored; read by the next prepared callback.
        mAutoPlay = autoPlay;
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        if (mAliPlayer != null) {
            mAliPlayer.setScaleMode(scaleMode);
        }
    }

    public IPlayer.ScaleMode getScaleMode() {
        // Without a player the aspect-fit mode is reported.
        return mAliPlayer == null ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : mAliPlayer.getScaleMode();
    }

    public PlayerConfig getPlayerConfig() {
        return mAliPlayer == null ? null : mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (mAliPlayer != null && config != null) {
            mAliPlayer.setConfig(config);
        }
    }

    /**
     * 播放器类型：TYPE_LIVE 或 TYPE_RECORD
     */
    public void setType(int type) {
        // Only the gesture handlers read this; the player itself is not told the type.
        mPlayerType = type;
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public long getProgress() {
        return mProgress;
    }

    /**
     * The media info's duration wins when positive; otherwise the player's duration is narrowed to
     * int, and 0 is returned without a player.
     */
    public int getDuration() {
        if (mMediaInfo != null && mMediaInfo.getDuration() > 0) {
            return mMediaInfo.getDuration();
        }
        return mAliPlayer == null ? 0 : (int) mAliPlayer.getDuration();
    }

    /**
     * Stops both watchers, then the player, and releases it; call it once when the host is
     * destroyed.
     */
    public void onDestroy() {
        stopOrientationWatchDog();
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.release();
        }
        if (mControlView != null) {
            mControlView.destroy();
        }
    }

    // ---------------------------------------------------------------------------------------
    // 封面
    // ---------------------------------------------------------------------------------------

    private void showCover(String url) {
        // Empty URLs are ignored and leave the current cover and its visibility as they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The image is loaded into the cover view, which is shown at once, before the load
        // finishes.
        GlideLoader.fromView(this).display(url, mCoverView, null);
        mCoverView.setVisibility(VISIBLE);
    }

    /**
     * 不使用媒体信息里的默认封面
     */
    public void dontSetCover() {
        // Only the media info's cover is turned off; setCoverUriSelf and setCoverForce still show
        // a cover.
        mAutoCover = false;
    }

    /**
     * 首帧出现前显示的封面
     */
    public void setCoverUriSelf(String url) {
        // After the first frame this does nothing, so a late cover cannot hide the running
        // picture.
        if (!mFirstFrameShown) {
            showCover(url);
        }
    }

    /**
     * 立即显示封面，盖住当前画面（停止播放时用）
     */
    public void setCoverForce(String url) {
        // Clearing the flag also lets the next prepared callback show the media info's cover
        // again, until a frame renders.
        mFirstFrameShown = false;
        showCover(url);
    }

    // ---------------------------------------------------------------------------------------
    // 横竖屏
    // ---------------------------------------------------------------------------------------

    public Activity getActivityContext() {
        // The view's own context is unwrapped first; only if that is not an Activity are the
        // parents' contexts searched.
        Activity activity = findActivity(getContext());
        if (activity != null) {
            return activity;
        }
        // A view built on the application context finds its Activity through its parents.
        ViewParent parent = getParent();
        while (parent instanceof View) {
            activity = findActivity(((View) parent).getContext());
            if (activity != null) {
                return activity;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Walks through ContextWrapper layers until an Activity is found; a context that is not a
     * wrapper ends the search with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 只允许全屏播放：之后切换小屏的请求都按全屏处理
     */
    public void needOnlyFullScreenPlay(boolean onlyFullScreen) {
        // Turning it on switches to full screen at once; turning it off keeps the current mode.
        mOnlyFullScreen = onlyFullScreen;
        if (onlyFullScreen) {
            changeScreenMode(AliScreenMode.Full, false);
        }
    }

    public void changeScreenMode(AliScreenMode targetMode, boolean isReverse) {
        // With only full screen allowed, every request, even for Small, becomes Full.
        AliScreenMode finalMode = mOnlyFullScreen ? AliScreenMode.Full : targetMode;
        mCurrentScreenMode = finalMode;
        Activity activity = getActivityContext();
        if (activity != null) {
            if (finalMode == AliScreenMode.Full) {
                // isReverse locks reverse landscape; otherwise landscape is left to the sensor;
                // small screen always asks for portrait.
                activity.setRequestedOrientation(isReverse
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Every overlay receives the same final mode, so they stay in step whatever mode was
        // requested.
        if (mControlView != null) {
            mControlView.setScreenModeStatus(finalMode);
        }
        if (mGestureView != null) {
            mGestureView.setScreenModeStatus(finalMode);
        }
        if (mTipsView != null) {
            mTipsView.setScreenModeStatus(finalMode);
        }
        if (mSpeedView != null) {
            mSpeedView.setScreenMode(finalMode);
        }
        if (mTrackView != null) {
            mTrackView.setScreenMode(finalMode);
        }
        if (mOnChangeScreenModeListener != null) {
            mOnChangeScreenModeListener.onChangeScreenMode(finalMode);
        }
    }

    /**
     * Follows how the device is held: landscape angles go full screen, upright goes back to the
     * small screen (unless only full screen is allowed).
     */
    public void startOrientationWatchDog() {
        if (mOrientationWatchDog == null) {
            mOrientationWatchDog = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // ORIENTATION_UNKNOWN is reported when the device lies about flat, and it
                    // changes nothing.
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    // Three bands act: 60..120 goes to reverse landscape, 240..300 to landscape,
                    // and within 30 of upright back to small. Angles between the bands, such as 45
                    // or 150, change nothing, so small wobbles near a boundary do not flip the
                    // mode.
                    if (orientation >= 60 && orientation <= 120) {
                        // Full-screen bands act only from Small, so holding the device sideways
                        // does not request the orientation again on every sensor event.
                        if (mCurrentScreenMode == AliScreenMode.Small) {
                            changeScreenMode(AliScreenMode.Full, true);
                        }
                    } else if (orientation >= 240 && orientation <= 300) {
                        if (mCurrentScreenMode == AliScreenMode.Small) {
                            changeScreenMode(AliScreenMode.Full, false);
                        }
                    } else if (orientation <= 30 || orientation >= 330) {
                        // The upright band is ignored when only full screen is allowed.
                        if (mCurrentScreenMode == AliScreenMode.Full && !mOnlyFullScreen) {
                            changeScreenMode(AliScreenMode.Small, false);
                        }
                    }
                }
            };
        }
        // Enabled on every call, including after stopOrientationWatchDog.
        mOrientationWatchDog.enable();
    }

    public void stopOrientationWatchDog() {
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog.disable();
        }
    }

    // ---------------------------------------------------------------------------------------
    // 监听
    // ---------------------------------------------------------------------------------------

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        // Called for every info event after handleInfo has updated progress and buffering.
        mOutInfoListener = listener;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        // Called after the overlays are updated but before any pending seek or auto start.
        mOutPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOutErrorListener = listener;
    }

    /**
     * 首帧渲染
     */
    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        mOutFirstFrameStartListener = listener;
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        // Stored as well, so tips views built or handed in later get the same listener.
        mOutTipClickListener = listener;
        if (mTipsView != null) {
            mTipsView.setOnTipClickListener(listener);
        }
    }

    public void setOnVideoStateListener(OnVideoStateChangeListener listener) {
        // Only started, paused and stopped reach this listener.
        mOnVideoStateChangeListener = listener;
    }

    public void setOnChangeScreenModeListener(OnChangeScreenModeListener listener) {
        mOnChangeScreenModeListener = listener;
    }

    public void setOutTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        // While set, the token-expired error goes here instead of showing the error tip.
        mOnTimeExpiredErrorListener = listener;
    }

    public void setOnNetListener(OnNetListener listener) {
        mOnNetListener = listener;
    }
}
