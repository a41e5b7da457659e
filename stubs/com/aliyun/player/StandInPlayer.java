/*
 * Stand-in for the Aliyun player engine behind AliPlayerFactory (com.aliyun.player), which no
 * registry serves. It decodes nothing. It walks the states a real player reports, in order, and
 * calls the listeners the app waits for: setDataSource -> initalized, with the given media as its
 * one track (original definition); prepare -> track ready,
 * prepared (and, with auto-play, started, auto-play-start info and rendering start); start,
 * pause, stop, seek and completion of a seek as asked.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

/**
 * Keeps its state, position and listeners in fields and runs the prepare and seek callbacks later
 * on the main looper, but unlike the Aliyun SDK it never reports playback completion, errors,
 * loading progress or time-shift updates, because nothing is played.
 */
class StandInPlayer implements AliPlayer, AliLiveShiftPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = idle;
    private boolean autoPlay;
    private boolean loop;
    private float volume = 1f;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private MediaInfo mediaInfo;
    private long position;
    private long liveTime;
    private boolean renderingStarted;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnTrackReadyListener onTrackReadyListener;
    private OnSeekLiveCompletionListener onSeekLiveCompletionListener;
    private OnTimeShiftUpdaterListener onTimeShiftUpdaterListener;

    StandInPlayer(Context context) {
    }

    private void changeState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void setSource(String videoId) {
        mediaInfo = new MediaInfo();
        mediaInfo.setVideoId(videoId);
        // The media it was given, as its one track: the original definition, index 0.
        TrackInfo track = new TrackInfo();
        track.index = 0;
        track.vodDefinition = "OD";
        mediaInfo.getTrackInfos().add(track);
        position = 0;
        renderingStarted = false;
        changeState(initalized);
    }

    @Override
    public void setDataSource(UrlSource source) {
        setSource(null);
    }

    @Override
    public void setDataSource(VidAuth source) {
        setSource(source.getVid());
    }

    @Override
    public void setDataSource(VidSts source) {
        setSource(source.getVid());
    }

    @Override
    public void setDataSource(LiveShift liveShift) {
        setSource(null);
    }

    /**
     * The index is ignored here, so no definition switch happens, unlike the SDK, which changes to
     * the chosen track.
     */
    @Override
    public void selectTrack(int index) {
    }

    @Override
    public void prepare() {
        if (mediaInfo == null) {
            return;
        }
        handler.post(() -> {
            if (onTrackReadyListener != null) {
                onTrackReadyListener.onTrackReady(mediaInfo);
            }
            changeState(prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
                if (onInfoListener != null) {
                    InfoBean bean = new InfoBean();
                    bean.setCode(InfoCode.AutoPlayStart);
                    onInfoListener.onInfo(bean);
                }
            }
        });
    }

    @Override
    public void start() {
        if (state == prepared || state == paused || state == completion) {
            changeState(started);
            if (!renderingStarted) {
                renderingStarted = true;
                if (onRenderingStartListener != null) {
                    onRenderingStartListener.onRenderingStart();
                }
            }
        }
    }

    @Override
    public void pause() {
        if (state == started) {
            changeState(paused);
        }
    }

    @Override
    public void stop() {
        if (state != idle) {
            changeState(stopped);
        }
    }

    @Override
    public void reload() {
        if (mediaInfo != null) {
            renderingStarted = false;
            state = initalized;
            prepare();
        }
    }

    @Override
    public void reset() {
        mediaInfo = null;
        position = 0;
        renderingStarted = false;
        changeState(idle);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        mediaInfo = null;
        state = idle;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long position, SeekMode seekMode) {
        this.position = Math.max(0, position);
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
            if (onSeekLiveCompletionListener != null) {
                onSeekLiveCompletionListener.onSeekLiveCompletion(this.position);
            }
        });
    }

    @Override
    public void seekToLiveTime(long liveTime) {
        this.liveTime = liveTime;
        seekTo(liveTime, SeekMode.Accurate);
    }

    @Override
    public long getCurrentLiveTime() {
        return liveTime;
    }

    @Override
    public long getCurrentTime() {
        return position;
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    /**
     * Width and height are fixed at 0 in this stub, whereas the SDK reports the decoded video's
     * size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setMute(boolean mute) {
        this.volume = mute ? 0f : 1f;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /**
     * Setting a display or surface and redrawing do nothing here; the SDK renders video onto the
     * given surface.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void redraw() {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnTrackReadyListener(OnTrackReadyListener listener) {
        onTrackReadyListener = listener;
    }

    @Override
    public void setOnSeekLiveCompletionListener(OnSeekLiveCompletionListener listener) {
        onSeekLiveCompletionListener = listener;
    }

    @Override
    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener) {
        onTimeShiftUpdaterListener = listener;
    }
}
