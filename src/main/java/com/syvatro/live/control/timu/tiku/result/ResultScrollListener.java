/*
 * Watches the result list's scrolling and forwards it to the fragment's result callback and
 * background view. Once scrolling settles it calls onPracticeClick, and any vertical movement
 * after content has loaded calls onReviewClick. It fades the background in or out depending on how
 * far the first item has scrolled off the top.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.util.ViewAnimUtils;

class ResultScrollListener extends RecyclerView.OnScrollListener {
    final TenTimuTikuAnswerResultFragment fragment;

    ResultScrollListener(TenTimuTikuAnswerResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This fires on every return to idle, including after a fling ends, and does not depend on
        // whether content has loaded.
        if (fragment.resultCallback != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.resultCallback.onPracticeClick();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Before content arrives, scrolling neither notifies the callback nor changes the
        // background.
        if (fragment.content == null) return;
        if (fragment.resultCallback != null && dy != 0) {
            fragment.resultCallback.onReviewClick();
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            // A positive first visible position always fades the background in.
            if (position > 0) {
                ViewAnimUtils.fadeIn(fragment.getActivity(), fragment.backgroundView);
            } else {
                // If no item is visible the position is NO_POSITION (-1), the lookup returns null
                // and the background is left unchanged.
                View view = linearLayoutManager.findViewByPosition(position);
                if (view != null) {
                    // This is how far the first item is scrolled above the top. With a height of
                    // 300, scrolling 90 stays under 100 and fades out, while scrolling 120 fades
                    // in.
                    int top = -view.getTop();
                    if (top < view.getHeight() / 3) {
                        ViewAnimUtils.fadeOut(fragment.getActivity(), fragment.backgroundView);
                    } else {
                        ViewAnimUtils.fadeIn(fragment.getActivity(), fragment.backgroundView);
                    }
                }
            }
        }
    }
}
