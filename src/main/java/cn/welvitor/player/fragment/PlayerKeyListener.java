/*
 * Handles the back key for PlayerFragment while its controller reports full screen: it leaves full
 * screen and consumes the event. Any other key, action or state returns false so normal handling
 * goes on.
 */
package cn.welvitor.player.fragment;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

class PlayerKeyListener implements View.OnKeyListener {

  final PlayerFragment fragment;

  PlayerKeyListener(PlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (KeyEvent.KEYCODE_BACK == keyCode && fragment.videoView != null && fragment.mediaController != null && fragment.mediaController.isFullScreen()) {
        // Layout 5 takes the animated exit, which requests no orientation; other layouts request
        // sensor portrait and resize at once.
        if (fragment.videoView.getVideoLayout() == 5) {
          fragment.exitFullScreenAnimated();
        } else {
          fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
          fragment.exitFullScreen();
        }
        return true;
      }
    }
    return false;
  }
}
