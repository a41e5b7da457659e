/*
 * Shared debounced click router for one adapter row. The video row goes to the holder's
 * onVideoClick, while the exercise row and its start button both go to onExerciseClick, which
 * applies the lock check.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ViewHolderClickListener extends DebouncedClickListener {
    final TtPartAdapter.PartViewHolder holder;

    ViewHolderClickListener(TtPartAdapter.PartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == this.holder.videoTaskView) {
            this.holder.onVideoClick();
        } else if (view == this.holder.exerciseTaskView || view == this.holder.startButton) {
            this.holder.onExerciseClick();
        }

    }
}
