/*
 * Finishes leaving portrait full-screen once the exit animation ends: it restores the holder
 * layout's saved params, resets the video layout mode, then notifies the media controller. The
 * start and repeat callbacks do nothing.
 */
package cn.welvitor.player.fragment;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class ExitPortraitAnimationListener implements Animation.AnimationListener {

    final PlayerFragment fragment;
    /**
     * Params to restore on the holder, supplied by whoever starts the animation.
     */
    final RelativeLayout.LayoutParams layoutParams;

    ExitPortraitAnimationListener(PlayerFragment fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.holderLayout.setLayoutParams(layoutParams);
        fragment.videoView.setVideoLayout(4);
        fragment.mediaController.onExitPortraitFullScreen();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
