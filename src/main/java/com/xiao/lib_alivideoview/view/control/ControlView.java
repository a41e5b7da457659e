/*
 * Base player control overlay: it keeps playback position, play state, lock and screen-mode
 * fields, exposes setters for click, seek, position and media-info listeners, and runs an
 * auto-hide timer. Making the view visible, or calling openAutoHide or removeMessage, restarts a
 * five-second timer on HideHandler. When the timer fires, the view is hidden with HideType.Normal
 * unless the seek bar is being touched. closeAutoHide cancels the timer and marks the view shown.
 */
package com.xiao.lib_alivideoview.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.nativeclass.MediaInfo;
import com.xiao.lib_alivideoview.util.AliScreenMode;
import com.xiao.lib_alivideoview.view.interfaces.ViewAction;

import java.lang.ref.WeakReference;

public class ControlView extends RelativeLayout implements ViewAction {
    /**
     * Auto-hide delay in milliseconds, used by every timer restart.
     */
    public static final int DELAY_TIME = 5000;
    /**
     * Message code for the pending hide; it is the only code posted or removed here.
     */
    public static final int WHAT_HIDE = 0;


    public int videoPosition = 0;
    /**
     * While true, a firing hide timer leaves the view shown and does not reschedule, so the view
     * stays up until the timer is restarted or hide is called.
     */
    public boolean isSeekbarTouching = false;
    public AliScreenMode mCurrentScreenMode;
    /**
     * Last hide reason; once it is HideType.End, later hide calls no longer overwrite it.
     */
    public ViewAction.HideType mHideType = null;

    public HideHandler mHideHandler;

    public OnScreenModeClickListener mOnScreenModeClickListener;
    public OnBackClickListener mOnBackClickListener;
    public OnTrackClick mOnTrackClick;
    public OnSpeedBottomClick mOnSpeedBottomClick;
    public OnPlayStateClickListener mOnPlayStateClickListener;
    public OnInfoGetListener mOnInfoGetListener;
    public OnPositionListener mOnPositionListener;
    public OnLockClick mOnLockClick;

    public boolean mIsLocked = false;
    public boolean liveSeeking = false;
    public int playState = 5;

    public void setOnLockClick(OnLockClick onLockClick) {
        mOnLockClick = onLockClick;
    }

    public void setOnTrackClick(OnTrackClick onTrackClick) {
        mOnTrackClick = onTrackClick;
    }

    public void setOnSpeedBottomClick(OnSpeedBottomClick onSpeedBottomClick) {
        mOnSpeedBottomClick = onSpeedBottomClick;
    }

    public OnBackClickListener getOnBackClickListener() {
        return mOnBackClickListener;
    }

    public interface OnInfoGetListener {
        void onGet(MediaInfo mediaInfo);
    }

    public interface OnPositionListener {
        void onPosition(int position);
    }

    public interface OnLockClick {
        void onLockClick(boolean isLocked);
    }

    public interface OnTrackClick {
        void onTrackClick();
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnSpeedBottomClick {
        void onSpeedBottomClick();
    }

    @Override
    public void reset() {

    }

    public void setIsMtsSource(boolean isMtsSource) {

    }

    public void setHideType(ViewAction.HideType hideType) {


    }

    public void setVideoBufferPosition(int videoBufferPosition) {

    }

    public void onGestureScroll() {

    }

    public void onGestureStopScroll() {

    }

    public void setSpeed(float speed) {

    }

    @Override
    public void show() {
        // Only flips the flag read by isShow; a pending hide timer is not cancelled, so the view
        // can still auto-hide when that countdown ends.
        showing = true;
    }


    public void trackEnable(boolean enable) {

    }

    public void setLiveTime(long mCurrentLiveTime) {
    }

    public void setForceQuality(boolean isForceQuality) {

    }

    public void setOtherEnable(boolean enable) {

    }

    public void updateRange(long mShiftStartTime, long mEndTime) {
    }

    public void setTrack(String trackText) {

    }

    public void startLoading() {

    }

    public void destroy() {

    }

    public void seekLiveCompletion() {
        liveSeeking = false;
    }


    /**
     * Posts the delayed hide. Holding the view through a WeakReference means a pending message
     * does not keep the view reachable, and a collected view is skipped. The no-argument Handler
     * constructor binds to the Looper of the thread that builds the view.
     */
    public static class HideHandler extends Handler {
        public WeakReference<ControlView> controlRef;

        public HideHandler(ControlView controlView) {
            controlRef = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ControlView controlView = controlRef.get();
            if (controlView != null) {
                // Any message reaching this handler hides the view unless the user is dragging the
                // seek bar.
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(ViewAction.HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 设置播放时间
     *
     * @param mCurrentTime
     */
    public void setPlayProgress(long mCurrentTime) {
    }

    public void setVideoPosition(int videoPosition) {
        // The listener is notified before the field is updated, so getVideoPosition called from
        // inside onPosition still returns the previous position.
        if (mOnPositionListener != null) {
            mOnPositionListener.onPosition(videoPosition);
        }
        this.videoPosition = videoPosition;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public boolean showing = false;

    /**
     * 隐藏view
     *
     * @param hideType 隐藏类型
     */
    @Override
    public void hide(ViewAction.HideType hideType) {
        showing = false;
        // showing is cleared in every case, but a stored End reason survives, so a later Normal
        // hide from the timer cannot replace it.
        if (mHideType != ViewAction.HideType.End) {
            mHideType = hideType;
        }
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    /**
     * view是否show的状态
     *
     * @return
     */
    public boolean isShow() {
        return showing;
    }


    /**
     * view是否锁定状态
     *
     * @return
     */
    public boolean isLocked() {
        return mIsLocked;
    }


    /**
     * 设置屏幕显示模式状态
     *
     * @param currentScreenMode
     */
    @Override
    public void setScreenModeStatus(AliScreenMode currentScreenMode) {
        mCurrentScreenMode = currentScreenMode;
    }


    public void setOnInfoGetListener(OnInfoGetListener onInfoGetListener) {
        mOnInfoGetListener = onInfoGetListener;
    }

    public void setOnPositionListener(OnPositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public ControlView(Context context) {
        super(context);
        // Every constructor starts in Small screen mode and creates the hide handler, so
        // mHideHandler is set before any timer call.
        mCurrentScreenMode = AliScreenMode.Small;
        mHideHandler = new HideHandler(this);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrentScreenMode = AliScreenMode.Small;
        mHideHandler = new HideHandler(this);
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurrentScreenMode = AliScreenMode.Small;
        mHideHandler = new HideHandler(this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each time the view becomes visible the countdown restarts from zero; becoming hidden or
        // gone does not cancel it.
        if (visibility == VISIBLE) {
            restartHideTimer();
        }
    }

    public final void restartHideTimer() {
        // Removing first keeps at most one pending hide, so repeated calls push the hide later
        // instead of stacking several.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    /**
     * 新增view自动消失
     */
    public void openAutoHide() {
        if (mHideHandler != null) {
            restartHideTimer();
        }
    }

    /**
     * 移除自动消失的事件
     */
    public void closeAutoHide() {
        // The pending hide is cancelled and the view marked shown, so it stays up until
        // openAutoHide, a visibility change or a hide call.
        if (mHideHandler != null) {
            mHideHandler.removeMessages(WHAT_HIDE);
        }
        show();
    }


    /**
     * 移除隐藏操作
     */
    public void removeDelay() {
        mHideHandler.removeMessages(WHAT_HIDE);
    }

    /**
     * 移除隐藏操作并重新开启一个计时隐藏
     */
    public void removeMessage() {
        // Same effect as restartHideTimer.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    public void setOnSeekListener(ControlView.OnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
    }

    public OnSeekListener mOnSeekListener;

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener onScreenModeClickListener) {
        mOnScreenModeClickListener = onScreenModeClickListener;
    }

    public void setOnPlayStateClickListener(ControlView.OnPlayStateClickListener onPlayStateClickListener) {
        mOnPlayStateClickListener = onPlayStateClickListener;
    }

    public void setMediaInfo(MediaInfo mediaInfo, String def) {
        if (mOnInfoGetListener != null) {
            mOnInfoGetListener.onGet(mediaInfo);
        }
    }

    public interface OnSeekListener {
        void onProgressChanged(int position, boolean isUserTrack);

        void onSeekStart(int position);

        void onSeekEnd(int position);
    }

    public enum PlayState {
        Playing,
        NotPlaying,

    }
}
