/*
 * Switches the player between portrait and landscape from the device sensor's angle, but only
 * while the fragment enables orientation handling. pendingFullScreen holds the current mode, so
 * each switch fires once per change rather than on every sensor event.
 */
package cn.welvitor.player.fragment;

import android.content.Context;
import android.view.OrientationEventListener;

class PlayerOrientationListener extends OrientationEventListener {

    final PlayerFragment fragment;

    PlayerOrientationListener(PlayerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!fragment.orientationEnabled) {
            return;
        }
        // 0度：正竖屏
        if (orientation >= 0 && orientation <= 30 || orientation >= 330) {
            // An angle of -1, reported when the device lies flat, matches neither band; nor do
            // angles between the bands, so such readings leave the mode unchanged.
            if (fragment.pendingFullScreen) {
                fragment.switchToPortrait();
                fragment.pendingFullScreen = false;
            }
        }
        // 90度或270度：横屏
        else if (orientation >= 260 && orientation <= 280 || orientation >= 80
                && orientation <= 100) {
            if (!fragment.pendingFullScreen) {
                fragment.switchToLandscape();
                fragment.pendingFullScreen = true;
            }
        }
    }
}
