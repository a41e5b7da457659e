/*
 * Receives the parsed 80% accuracy SVGA animation and stores it on the activity. It refreshes the
 * status views only when the result panel is visible, nothing awaits correction, and the truncated
 * percent falls in the 80 band. Parse errors are only logged.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

class AccuracyAnim80Callback implements SVGAParser.ParseCompletion {
    final TimuTikuAnswerResultActivity activity;

    AccuracyAnim80Callback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Cached before the visibility checks, so the entity is available later even when no
        // refresh happens now.
        activity.animation80 = videoItem;
        if (activity.resultPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        if (activity.timuList.hasToCorrectItem()) {
            return;
        }
        // The band is 80 to 89 after truncation; for example 0.899 × 100 = 89.9 → 89 refreshes
        // here, while 0.9 → 90 belongs to the 90 callback.
        int rightAccuary = (int) (activity.timuList.getRightAccuary() * 100.0);
        if (rightAccuary < 90 && rightAccuary >= 80) {
            activity.updateStatusViews();
        }
    }

    @Override
    public void onError() {
        AppLog.error("TimuTikuAnswerResultActivity", "anim80 error");
    }
}
