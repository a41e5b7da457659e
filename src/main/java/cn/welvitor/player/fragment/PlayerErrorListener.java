/*
 * Error callback for PlayerFragment that saves progress for on-demand media, shows the
 * controller's error view, and returns false so the error is reported as not handled.
 */
package cn.welvitor.player.fragment;

import video.player.core.util.Logger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerErrorListener implements IMediaPlayer.OnErrorListener {

  final PlayerFragment fragment;

  PlayerErrorListener(PlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onError(IMediaPlayer mp, int what, int extra) {
    Logger.error("BaseFragment", "onError: " + what);
    // Live streams skip saving because they have no resumable position; videoEntity must already
    // be set when an error arrives.
    if (!fragment.videoEntity.isLive()) {
      fragment.saveProgress();
    }
    fragment.mediaController.showErrorView();
    return false;
  }
}
