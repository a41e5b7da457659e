package com.syvatro.live.control.curriculum.detail.ten.part;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.j.c_2;
import com.synolor.common.util.AppLog;

class SvgaAnimCallback implements c_2 {
    final TenZSGGPartActivity activity;

    SvgaAnimCallback(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(SVGAVideoEntity videoItem) {
        // Parsing can finish after the activity is closed, and then nothing is touched.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.svgaImage.setImageDrawable(new SVGADrawable(videoItem));
        // The drawable is kept even when the content is hidden. 0 is View.VISIBLE. b() runs only
        // when both views are visible and a() is false.
        if (activity.contentView.getVisibility() != 0) {
            return;
        }
        if (activity.svgaImage.getVisibility() == 0 && !activity.svgaImage.a()) {
            activity.svgaImage.b();
        }
    }

    @Override
    public void a() {
        AppLog.error("TenZSGGPartActivity", "anim error");
    }
}
