/*
 * Runs on the UI thread with the position and duration, in whole seconds, that PlayProgressTask
 * read, and shows or hides the hint about the next part.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;

class NextPartTipRunnable implements Runnable
{
    final PlayProgressTask outer;
    final long duration;
    final long position;

    NextPartTipRunnable(PlayProgressTask outer, long duration, long position) {
        this.outer = outer;
        this.duration = duration;
        this.position = position;
    }

    @Override
    public void run() {
        // The activity may already be gone by the time this posted task runs.
        if (outer.activity.isInvalid()) {
            return;
        }
        // The hint applies in the last 11 seconds: duration 300 and position 290 leave 10, so it
        // applies; at 288 the gap is 12, so the hint is hidden and cleared.
        if (duration - position <= 11) {
            // A single-part list has no next part; otherwise the second entry chooses between the
            // video wording and the practice wording.
            if (outer.activity.partItems.size() != 1) {
                outer.activity.hintText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(outer.activity.hintText, View.VISIBLE);
                PartItem item = outer.activity.partItems.get(1);
                if (item.isVideo()) {
                    outer.activity.hintText.setText("即将进入下一个视频学习…");
                } else {
                    outer.activity.hintText.setText("即将进入练习…");
                }
            }
            // hintShown limits the slide to one run: the hint slides to offset 0 while the
            // controls show, or 32 dp down while they are hidden.
            if (outer.activity.playerFragment.getMediaController().isShowing()) {
                if (outer.activity.hintText.getVisibility() == View.VISIBLE && !outer.activity.hintShown) {
                    outer.activity.hintShown = true;
                    outer.activity.hintText.animate().cancel();
                    outer.activity.hintText.animate().translationY(0).setDuration(200).start();
                }
            } else {
                if (outer.activity.hintText.getVisibility() == View.VISIBLE && !outer.activity.hintShown) {
                    outer.activity.hintShown = true;
                    outer.activity.hintText.animate().cancel();
                    outer.activity.hintText.animate().translationY(ScreenUtil.dpToPx(outer.activity, 32)).setDuration(200).start();
                }
            }
        } else {
            outer.activity.hintText.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(outer.activity.hintText, View.INVISIBLE);
            outer.activity.hintText.setText("");
        }
    }
}
