/*
 * Fades the activity's status view in or out as the result grid scrolls, based on whether the
 * first visible item is past position 0 or on how far item 0 has moved off the top.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.util.ViewAnimUtils;

class ResultRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final TimuTikuAnswerResultActivity activity;

    ResultRecyclerScrollListener(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
        // Before the list arrives there is nothing to measure.
        if (activity.timuList == null) {
            return;
        }
        // The layout manager must be a GridLayoutManager, or this cast throws.
        LinearLayoutManager linearLayoutManager = (GridLayoutManager) activity.recyclerView.getLayoutManager();
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        if (position > 0) {
            ViewAnimUtils.fadeIn(activity, activity.statusView);
        } else {
            View viewByPosition = linearLayoutManager.findViewByPosition(position);
            // Fades out while less than a third of item 0 is hidden; for example, height 300 and
            // top −50 give 50 < 100 and fade out, while top −150 gives 150 ≥ 100 and fades in.
            if (-viewByPosition.getTop() < viewByPosition.getHeight() / 3) {
                ViewAnimUtils.fadeOut(activity, activity.statusView);
            } else {
                ViewAnimUtils.fadeIn(activity, activity.statusView);
            }
        }
    }
}
