package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

class SvgaPlayCallback implements SVGAParser.ParseCompletion {
    final TwoTeacherPartActivity activity;

    SvgaPlayCallback(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    /**
     * A parse failure is only logged and leaves the image without a drawable.
     */
    @Override
    public void onError() {
        AppLog.error("TwoTeacherPartActivity", "anim error");
    }

    @Override
    public void onComplete(SVGAVideoEntity videoEntity) {
        // Parsing finishes asynchronously, so the activity may already be gone.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.activity.svgaImage.setImageDrawable(new SVGADrawable(videoEntity));
            // The drawable is kept while the content is hidden. b() is called
            // only when the content is visible, the image is visible and a() returns false.
            if (this.activity.contentView.getVisibility() != View.VISIBLE) {
                return;
            }

            if (this.activity.svgaImage.getVisibility() == View.VISIBLE && !this.activity.svgaImage.isAnimating()) {
                this.activity.svgaImage.startAnimation();
            }
        }

    }
}
