/*
 * Shows one frame in the fixed-interval mode and schedules the next frame through postFirstFrame.
 * After the last frame it wraps to frame 0 when loop is set, and otherwise reports the end and
 * posts nothing.
 */
package com.syvatro.live.animation;

/**
 * 固定间隔逐帧动画模式 —— 每帧间隔 {@code frameDuration} 毫秒。
 */
class DelayedStartFrameTask implements Runnable {

    final FrameAnimationController controller;
    final int frameIndex;

    DelayedStartFrameTask(FrameAnimationController controller, int frameIndex) {
        this.controller = controller;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        // Only the most recently posted task may act; a task the controller has replaced or
        // cancelled does nothing.
        if (controller.pendingTask != this) return;
        // This is recorded before the paused check, so resume restarts from this frame.
        controller.currentFrame = frameIndex;
        if (controller.paused) return;
        if (frameIndex == 0 && controller.listener != null) {
            controller.listener.onAnimationStart();
        }
        controller.imageView.setBackgroundResource(controller.frameResIds[frameIndex]);
        if (frameIndex == controller.lastFrame) {
            if (controller.loop) {
                if (controller.listener != null) {
                    controller.listener.onLoopCompleted();
                }
                controller.postFirstFrame(0);
            } else {
                if (controller.listener != null) {
                    controller.listener.onAnimationFinished();
                }
            }
        } else {
            controller.postFirstFrame(frameIndex + 1);
        }
    }
}
