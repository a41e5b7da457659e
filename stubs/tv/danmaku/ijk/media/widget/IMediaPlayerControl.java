/*
 * Stand-in for ijkplayer's sample widget IMediaPlayerControl (tv.danmaku.ijk.media.widget), which
 * no registry serves: the playback calls MediaController makes on its video view.
 */
package tv.danmaku.ijk.media.widget;

public interface IMediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(long msec);

    boolean isPlaying();
}
