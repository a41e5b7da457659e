/*
 * Receives the parsed 90% accuracy SVGA animation and stores it on the activity. It refreshes the
 * status views only when the result panel is visible, nothing awaits correction, and the truncated
 * percent is 90 to 99. Parse errors are only logged.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

class AccuracyAnim90Callback implements SVGAParser.ParseCompletion {
    final TimuTikuAnswerResultActivity activity;

    AccuracyAnim90Callback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.animation90 = videoItem;
        if (activity.resultPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        if (activity.timuList.hasToCorrectItem()) {
            return;
        }
        // For example 0.995 → 99 refreshes here, while a full 1.0 → 100 is left to the 100
        // callback.
        int rightAccuary = (int) (activity.timuList.getRightAccuary() * 100.0);
        if (rightAccuary < 100 && rightAccuary >= 90) {
            activity.updateStatusViews();
        }
    }

    @Override
    public void onError() {
        AppLog.error("TimuTikuAnswerResultActivity", "anim90 error");
    }
}
