/*
 * Receives the parsed 100% accuracy SVGA animation and stores it on the activity. It refreshes the
 * status views only if the result panel is showing, no item still awaits correction, and accuracy
 * truncates to at least 100. Parse errors are only logged.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

class AccuracyAnim100Callback implements SVGAParser.ParseCompletion {
    final TimuTikuAnswerResultActivity activity;

    AccuracyAnim100Callback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // A finishing or destroyed activity must not be touched, so the entity is not even cached
        // in that case.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.animation100 = videoItem;
        if (activity.resultPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        if (activity.timuList.hasToCorrectItem()) {
            return;
        }
        // Accuracy is truncated to an int percent, so 0.999 gives 99 and stays out of this band.
        if ((int) (activity.timuList.getRightAccuary() * 100.0) >= 100) {
            activity.updateStatusViews();
        }
    }

    @Override
    public void onError() {
        AppLog.error("TimuTikuAnswerResultActivity", "anim100 error");
    }
}
