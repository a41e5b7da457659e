/*
 * Handles debounced taps on a level row's video and question views. Video taps need the row to be
 * at or before unlockedPosition, and question taps also need the level's video to be watched or
 * missing. Blocked taps show an "unlock in order" toast, and nothing happens at all while the
 * adapter has no listener.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.view.View;

import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;

class PartRowClickListener extends DebouncedClickListener {
    final PartAdapter.PartViewHolder holder;

    PartRowClickListener(PartAdapter.PartViewHolder pvh) {
        holder = pvh;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (holder.adapter.listener != null) {
            if (view == holder.videoLayout || view == holder.watchStatusText) {
                // The holder's position is read at click time, so a recycled row reports the level
                // it shows now.
                if (holder.position <= holder.adapter.unlockedPosition) {
                    holder.adapter.listener.onVideoClick(holder.position);
                } else {
                    ToastUtils.showToast(holder.adapter.context, "按顺序解锁关卡哦", null, 0, 1);
                }
                return;
            }
            if (view == holder.questionLayout || view == holder.answerPromptText) {
                if (holder.position <= holder.adapter.unlockedPosition) {
                    // A level without a video opens its questions directly, while a level with a
                    // video needs isFinishWatch first.
                    if (holder.adapter.parts.get(holder.position).getTpcWorkVideo() == null) {
                        // 没有视频
                        holder.adapter.listener.onQuestionClick(holder.position);
                    } else {
                        if (holder.adapter.parts.get(holder.position).isFinishWatch()) {
                            holder.adapter.listener.onQuestionClick(holder.position);
                        } else {
                            ToastUtils.showToast(holder.adapter.context, "按顺序解锁关卡哦", null, 0, 1);
                        }
                    }
                } else {
                    ToastUtils.showToast(holder.adapter.context, "按顺序解锁关卡哦", null, 0, 1);
                }
            }
        }
    }
}
