/*
 * Receives the parsed 80-tier SVGA animation and stores it on the result fragment, unless the
 * fragment is detached. It refreshes the score animation only when the completion view is visible,
 * grading is done and content has loaded, and only for scores from 80 up to 89. A score of 85
 * triggers it, while 90 does not. Parse errors are only logged.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

class Score80AnimCallback implements SVGAParser.ParseCompletion {
    final TenTimuTikuAnswerResultFragment fragment;
    Score80AnimCallback(TenTimuTikuAnswerResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        if (fragment.isDetached()) return;
        fragment.box80Drawable = svgaVideoEntity;
        if (fragment.completeContainer.getVisibility() != View.VISIBLE) return;
        if (fragment.isFinished) return;
        if (fragment.score >= 90 || fragment.score < 80 || fragment.content == null) return;
        fragment.updateScoreAnimation();
    }

    @Override
    public void onError() {
        AppLog.error("TenTimuTikuAnswerResultFragment", "anim80 error");
    }
}
