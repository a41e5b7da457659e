/*
 * Receives a parsed SVGA animation and sets it as the drawable of the activity's svgaImage,
 * starting it when the page allows. Parse errors are only logged.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.synolor.common.util.AppLog;

class SvgaAnimCallback implements SVGAParser.ParseCompletion {
    final TenZSGGPartActivity activity;

    SvgaAnimCallback(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The result can arrive after the activity has started finishing, and in that case no view
        // is touched.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.svgaImage.setImageDrawable(new SVGADrawable(videoItem));
        // The drawable is kept even when the content is hidden. startAnimation()
        // runs only when both views are visible and isAnimating() is false.
        if (activity.contentView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (activity.svgaImage.getVisibility() == View.VISIBLE && !activity.svgaImage.isAnimating()) {
            activity.svgaImage.startAnimation();
        }
    }

    @Override
    public void onError() {
        AppLog.error("TenZSGGPartActivity", "anim error");
    }
}
