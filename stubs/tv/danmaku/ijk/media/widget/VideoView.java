/*
 * Stand-in for the VideoView of ijkplayer's sample widgets (tv.danmaku.ijk.media.widget), which no
 * registry serves. It decodes nothing: it keeps the path, the play state and the position it was
 * sought to, and after start() reports rendering start to the info listener, which is what the
 * screens wait for before hiding their loading views.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoView extends FrameLayout implements IMediaPlayerControl {

    private String videoPath;
    private String extra;
    private boolean live;
    private boolean playing;
    private boolean renderingReported;
    private long position;
    private long startedAt;
    private int videoLayout = 4;
    private float playbackSpeed = 1f;
    private MediaController mediaController;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    public void setVideoPath(String path, String extra) {
        this.videoPath = path;
        this.extra = extra;
        this.position = 0;
        this.playing = false;
        this.renderingReported = false;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getVideoLayout() {
        return videoLayout;
    }

    public void setVideoLayout(int layout) {
        this.videoLayout = layout;
        requestLayout();
    }

    /** Keeps the picture clear of a display cut-out. */
    public void setCutOut(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setPlaybackSpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            startedAt = System.currentTimeMillis();
        }
        this.playbackSpeed = speed;
    }

    public void setMediaController(MediaController controller) {
        this.mediaController = controller;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void start() {
        if (videoPath == null) {
            if (onErrorListener != null) {
                // Listeners get null instead of a player object here, which a real player would
                // pass.
                onErrorListener.onError(null, 1, 0);
            }
            return;
        }
        if (!playing) {
            playing = true;
            startedAt = System.currentTimeMillis();
        }
        if (mediaController != null) {
            mediaController.updatePausePlay(true);
        }
        if (!renderingReported) {
            renderingReported = true;
            // Rendering start is posted right after start(), whether or not a frame could be
            // drawn; a real player reports it only once its first frame is rendered.
            post(() -> {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(null, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
        if (mediaController != null) {
            mediaController.updatePausePlay(false);
        }
    }

    @Override
    public int getDuration() {
        // Nothing is decoded, so the length is unknown.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Position comes from the wall clock, not from a decoder: for example, position 1000 with
        // 2000 ms elapsed at speed 1.5 gives 1000 + 3000 = 4000.
        if (playing && !live) {
            return (int) (position + (System.currentTimeMillis() - startedAt) * playbackSpeed);
        }
        return (int) position;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, msec);
        startedAt = System.currentTimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
        renderingReported = false;
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
        if (clearTargetState) {
            videoPath = null;
            extra = null;
        }
    }
}
