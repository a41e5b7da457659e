/*
 * Shows one frame in the looping per-frame-delay mode and always wraps to frame 0 through
 * postFrameNext, whatever the loop flag says.
 */
package com.syvatro.live.animation;

/**
 * 循环逐帧 —— 播放到最后一帧后回到第 0 帧，使用每帧独立延迟。
 */
class LoopingFrameTask implements Runnable {

    final FrameAnimationController controller;
    final int frameIndex;

    LoopingFrameTask(FrameAnimationController controller, int frameIndex) {
        this.controller = controller;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        if (controller.pendingTask != this) return;
        controller.currentFrame = frameIndex;
        if (controller.paused) return;
        if (frameIndex == 0 && controller.listener != null) {
            controller.listener.onAnimationStart();
        }
        controller.imageView.setBackgroundResource(controller.frameResIds[frameIndex]);
        if (frameIndex == controller.lastFrame) {
            if (controller.listener != null) {
                controller.listener.onLoopCompleted();
            }
            // This is set before posting because postFrameNext reads atEnd to use resumeDelay for
            // frame 0. Clearing it on other frames restores the per-frame delays.
            controller.atEnd = true;
            controller.postFrameNext(0);
        } else {
            controller.atEnd = false;
            controller.postFrameNext(frameIndex + 1);
        }
    }
}
