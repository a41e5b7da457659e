/*
 * Debounced click handler for a TimuSingleSubSubFragment: only clicks on its videoLayout act,
 * scrolling to the video, and clicks on any other view are ignored.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class SubSubClickListener extends DebouncedClickListener {
    final TimuSingleSubSubFragment fragment;

    SubSubClickListener(TimuSingleSubSubFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == fragment.videoLayout) {
            fragment.scrollToVideo();
        }
    }
}
