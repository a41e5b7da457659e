/*
 * Plays audio from a URL through one Android MediaPlayer at a time and forwards its lifecycle to a
 * single IMediaPlayerProxyListener2. openAudio builds a fresh player and prepares it in the
 * background. The player's onPrepared callback then starts playback, and completion or stopPlay
 * releases the player and sets the field to null. pausePlay and stopPlay do nothing once the
 * player is gone, while startPlay expects a player to exist.
 */
package com.synolor.common.player;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 语音播放代理类
 */

public class MediaPlayerProxy2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    public IMediaPlayerProxyListener2 listener;

    public MediaPlayerProxy2() {

    }

    /**
     * Any previous player is released first, so only one native player is held at a time. Playback
     * begins from onPrepared, not here.
     */
    public void openAudio(String url) {
        Log.e("MediaPlayerProxy2", "openAudio url:" + url);
        try {
            if (mediaPlayer != null) {
                release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startPlay() {
        Log.e("MediaPlayerProxy2", "startPlay: 开始播放");
        mediaPlayer.start();
        if (listener != null) {
            listener.onStarted();
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null) {
            Log.e("MediaPlayerProxy2", "pausePlay: 暂停播放");
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            Log.e("MediaPlayerProxy2", "stopPlay: 停止播放");
            mediaPlayer.stop();
            if (listener != null) {
                listener.onStopped();
            }
            // Stopping also releases the player, so playing again needs a new openAudio call.
            release();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            Log.e("MediaPlayerProxy2", "release: 释放资源");
            // reset before release returns the player to idle; clearing the field makes later
            // calls see no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.e("MediaPlayerProxy2", "onPrepared: 播放准备完成");
        if (listener != null) {
            listener.onPrepared();
        }
        // The listener hears onPrepared before onStarted because start follows that notification;
        // startPlay acts on the field, not on the callback argument.
        startPlay();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("MediaPlayerProxy2", "onError: 播放出错 what=" + what + ",extra=" + extra);
        if (listener != null) {
            listener.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion. The player is therefore not released here and stays until stopPlay,
        // release or the next openAudio.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("MediaPlayerProxy2", "onCompletion: 播放完成");
        if (listener != null) {
            listener.onCompleted();
        }
        // Release comes after the listener call, so the listener learns of completion while the
        // player still exists.
        release();
    }

    public void setListener(IMediaPlayerProxyListener2 mMediaPlayerProxyListener2) {
        this.listener = mMediaPlayerProxyListener2;
    }

    public interface IMediaPlayerProxyListener2 {
        void onStarted();

        void onPaused();

        void onStopped();

        void onCompleted();

        void onError();

        void onPrepared();
    }

}
