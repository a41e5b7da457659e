/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {
    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    enum SeekMode {
        Accurate,
        Inaccurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnTrackReadyListener {
        void onTrackReady(MediaInfo mediaInfo);
    }

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    boolean isLoop();

    void setMute(boolean mute);

    void setVolume(float volume);

    float getVolume();

    void setSpeed(float speed);

    float getSpeed();

    void setScaleMode(ScaleMode scaleMode);

    ScaleMode getScaleMode();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void redraw();

    void prepare();

    void start();

    void pause();

    void stop();

    void reload();

    void reset();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode seekMode);

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    MediaInfo getMediaInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnTrackReadyListener(OnTrackReadyListener listener);
}
