/*
 * Plays a frame animation on an ImageView by posting one Runnable per frame with postDelayed and
 * swapping the view's background. Each frame task shows its frame and posts the next through one
 * of four schedulers chosen by playMode: 4 is fixed interval, 2 is fixed interval with an end
 * pause, 3 is per-frame delays, and 1 is per-frame delays with an end pause. pendingTask holds the
 * single live task; each scheduler cancels it first and replaced tasks ignore themselves, so pause
 * and resume can stop and restart the chain from currentFrame.
 */
package com.syvatro.live.animation;

import android.widget.ImageView;

/**
 * 逐帧动画控制器 —— 通过 {@link ImageView#postDelayed} 逐帧切换背景，
 * 统一管理 4 种播放模式，并提供暂停/恢复能力。
 */
public class FrameAnimationController {

    // ──────────────── 回调接口 ────────────────

    /**
     * 逐帧动画生命周期回调。
     */
    public interface FrameAnimationListener {
        /** 单次播放开始（第 0 帧展示时触发） */
        void onAnimationStart();
        /** 一轮播放完成（循环模式下每轮触发一次） */
        void onLoopCompleted();
        /** 整个动画播放完成（非循环模式下触发一次） */
        void onAnimationFinished();
    }

    // ──────────────── 字段 ────────────────

    ImageView imageView;
    int[] frameResIds;
    int lastFrame;
    boolean loop;
    private int playMode;
    private int resumeDelay;
    private int frameDuration;
    private int[] frameDurations;
    /**
     * Index of the frame the latest task was asked to show; resume restarts from here.
     */
    int currentFrame;
    boolean paused;
    /**
     * True right after the last frame in the end-pause modes, making the wait before frame 0
     * resumeDelay instead of the usual delay.
     */
    boolean atEnd;
    Runnable pendingTask;
    FrameAnimationListener listener;

    // ──────────────── 构造 ────────────────

    /**
     * 固定间隔逐帧动画。
     *
     * @param imageView  渲染用的 ImageView
     * @param frameResIds 每帧的资源 ID
     * @param frameDurationMs 固定帧间隔（ms）
     * @param loop       是否循环播放
     */
    public FrameAnimationController(ImageView imageView, int[] frameResIds, int frameDurationMs, boolean loop) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDuration = frameDurationMs;
        // frameResIds needs at least one id, since frame 0 is always scheduled and read.
        this.lastFrame = frameResIds.length - 1;
        this.loop = loop;
        this.playMode = 4;
        // The first frame appears only after one frameDuration, not at once.
        postFirstFrame(0);
    }

    // ──────────────── 调度内部方法 ────────────────

    /**
     * 固定间隔调度 —— 延迟 {@code frameDuration} 后显示指定帧。
     */
    final void postFirstFrame(int frameIndex) {
        if (pendingTask != null) {
            imageView.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        pendingTask = new DelayedStartFrameTask(this, frameIndex);
        imageView.postDelayed(pendingTask, frameDuration);
    }

    /**
     * 重置逐帧调度 —— 播完一轮后停留 {@code resumeDelay}，其余帧固定间隔。
     */
    final void postFrameResumed(int frameIndex) {
        if (pendingTask != null) {
            imageView.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        pendingTask = new ResetFrameTask(this, frameIndex);
        // Example: resumeDelay 500 and frameDuration 100 give 100 ms between frames and 500 ms
        // before frame 0 after the last one. A resumeDelay of 0 keeps 100 ms throughout.
        long delay = (atEnd && resumeDelay > 0) ? resumeDelay : frameDuration;
        imageView.postDelayed(pendingTask, delay);
    }

    /**
     * 等待循环调度 —— 使用每帧独立的动态延迟。
     */
    final void postFrameTimed(int frameIndex) {
        if (pendingTask != null) {
            imageView.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        pendingTask = new WaitingFrameTask(this, frameIndex);
        // The delay before showing frame i is frameDurations[i], so the array needs an entry for
        // every frame.
        imageView.postDelayed(pendingTask, frameDurations[frameIndex]);
    }

    /**
     * 循环逐帧调度 —— 播完一轮后停留 {@code resumeDelay}，其余帧使用每帧独立延迟。
     */
    final void postFrameNext(int frameIndex) {
        if (pendingTask != null) {
            imageView.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        pendingTask = new LoopingFrameTask(this, frameIndex);
        long delay = (atEnd && resumeDelay > 0) ? resumeDelay : frameDurations[frameIndex];
        imageView.postDelayed(pendingTask, delay);
    }

    // ──────────────── 公开 API ────────────────

    /** 恢复播放（暂停后继续） */
    public void resume() {
        // Resuming while not paused does nothing, so it never starts a second chain. The current
        // frame is shown again after the mode's delay before playback moves on.
        if (paused) {
            paused = false;
            switch (playMode) {
                case 4:
                    postFirstFrame(currentFrame);
                    break;
                case 2:
                    postFrameResumed(currentFrame);
                    break;
                case 3:
                    postFrameTimed(currentFrame);
                    break;
                case 1:
                    postFrameNext(currentFrame);
                    break;
            }
        }
    }

    /** 暂停播放 */
    public void pause() {
        paused = true;
        if (pendingTask != null) {
            imageView.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }
}
