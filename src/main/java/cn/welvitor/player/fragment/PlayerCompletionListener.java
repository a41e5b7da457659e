/*
 * Handles playback completion: a live video only notifies the player listener, while any other
 * video first stores a media time of zero, then notifies.
 */
package cn.welvitor.player.fragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {

    final PlayerFragment fragment;

    PlayerCompletionListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (fragment.videoEntity.isLive()) {
            // The listener is optional; when it is null, completion is handled silently.
            if (fragment.playerListener != null)
                fragment.playerListener.onComplete();
        } else {
            fragment.saveMediaTime(0L);
            if (fragment.playerListener != null)
                fragment.playerListener.onComplete();
        }
    }
}
