/*
 * Fits a part's video card into its parent's height once the card has been laid out. It runs on
 * global layout, waits for a nonzero width and then unregisters itself. When the card is taller
 * than the parent's space minus its vertical margins, it passes the card a new width-to-height
 * ratio.
 */
package com.syvatro.live.control.curriculum.detail.ten;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.synolor.framework.widget.scale.ScaleHeightRelativeLayout;

class CardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TenKHZYPartCardFragment fragment;

    CardLayoutListener(TenKHZYPartCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means layout has not yet produced a size, so it returns and keeps listening
        // for the next pass.
        if (fragment.videoContainer.getWidth() <= 0) return;
        // It unregisters before measuring, so the resize runs once and its own relayout does not
        // call it again.
        fragment.videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int containerWidth = fragment.videoContainer.getWidth();
        int containerHeight = fragment.videoContainer.getHeight();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.videoContainer.getLayoutParams();
        // Example: a 600px parent with 20px top and bottom margins leaves 560. A 1000x600 card
        // then gets 1000/560 ≈ 1.79.
        int parentHeight = ((ViewGroup) fragment.videoContainer.getParent()).getHeight() - lp.topMargin - lp.bottomMargin;

        // Shrink the video card's aspect ratio so it fits within the parent's height
        if (containerHeight > parentHeight) {
            ((ScaleHeightRelativeLayout) fragment.videoContainer).setWidthDHeight((float) containerWidth / parentHeight);
        }
    }
}
