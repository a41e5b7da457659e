/*
 * Reacts to player info events for PlayerFragment: buffering start shows the controller's loading
 * view, while buffering end and rendering start hide it. Every event is then passed to the
 * fragment's event listener, and false is returned.
 */
package cn.welvitor.player.fragment;

import video.player.core.util.Logger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerInfoListener implements IMediaPlayer.OnInfoListener {

  final PlayerFragment fragment;

  PlayerInfoListener(PlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onInfo(IMediaPlayer mp, int what, int extra) {
    // Once the fragment has released its controller, events are ignored entirely and not forwarded
    // either.
    if (fragment.mediaController == null) {
      return false;
    }
    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
      Logger.debug("BaseFragment", "onInfo: start");
      fragment.mediaController.showLoading();
    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
      Logger.debug("BaseFragment", "onInfo: end");
      fragment.mediaController.hideLoading();
    } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
      Logger.debug("BaseFragment", "onInfo: rendering");
      fragment.mediaController.hideLoading();
    } else {
      Logger.debug("BaseFragment", "onInfo: " + what);
    }
    // Forwarded for every event code, including those only logged above.
    if (fragment.playerListener != null) {
      fragment.playerListener.onInfo(mp, what, extra);
    }
    return false;
  }
}
