/*
 * Shows one frame in the fixed-interval end-pause mode. It schedules through postFrameResumed and
 * always restarts at frame 0, whatever the loop flag says.
 */
package com.syvatro.live.animation;

/**
 * 重置逐帧动画模式 —— 播完最后一帧后等待 resumeDelay，再从第 0 帧重新播放。
 */
class ResetFrameTask implements Runnable {

    final FrameAnimationController controller;
    final int frameIndex;

    ResetFrameTask(FrameAnimationController controller, int frameIndex) {
        this.controller = controller;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        if (controller.pendingTask != this) return;
        controller.currentFrame = frameIndex;
        if (controller.paused) return;
        // Cleared on each shown frame so only the wait right after the last frame uses
        // resumeDelay.
        controller.atEnd = false;
        if (frameIndex == 0 && controller.listener != null) {
            controller.listener.onAnimationStart();
        }
        controller.imageView.setBackgroundResource(controller.frameResIds[frameIndex]);
        if (frameIndex == controller.lastFrame) {
            if (controller.listener != null) {
                controller.listener.onLoopCompleted();
            }
            // Set before posting, since postFrameResumed reads it to pick the delay.
            controller.atEnd = true;
            controller.postFrameResumed(0);
        } else {
            controller.postFrameResumed(frameIndex + 1);
        }
    }
}
