/*
 * Shows one frame in the per-frame-delay mode and schedules the next through postFrameTimed, which
 * waits that next frame's frameDurations entry. After the last frame it wraps to frame 0 only when
 * loop is set; otherwise it reports the end and posts nothing.
 */
package com.syvatro.live.animation;

/**
 * 等待循环动画模式 —— 使用每帧独立的动态延迟。
 */
class WaitingFrameTask implements Runnable {

    final FrameAnimationController controller;
    final int frameIndex;

    WaitingFrameTask(FrameAnimationController controller, int frameIndex) {
        this.controller = controller;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        // A task the controller has superseded or cancelled exits without touching any state.
        if (controller.pendingTask != this) return;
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
                controller.postFrameTimed(0);
            } else {
                if (controller.listener != null) {
                    controller.listener.onAnimationFinished();
                }
            }
        } else {
            controller.postFrameTimed(frameIndex + 1);
        }
    }
}
