package com.syvatro.live.testing;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host fix: Robolectric's MediaPlayer has no playback parameters (getPlaybackParams gives null),
 * so MediaPlayerProxy fails on reading the speed as it starts a sound; a device's player always
 * has them, at normal speed until set.
 */
@Implements(MediaPlayer.class)
public class PlaybackParamsShadow extends ShadowMediaPlayer {
    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().allowDefaults();
    }
}
