/*
 * Plays a sequence of drawable frames on an ImageView by setting each frame as the view's
 * background and posting one delayed Runnable per frame to the view. Each constructor stores its
 * timing inputs, records a mode number (4, 3, 2 or 1) and starts the matching scheduler at frame
 * 0. All schedulers share frameRunnable, currentFrame, paused and repeating, and only the most
 * recently posted Runnable acts. pauseAnimation cancels the pending step, and restartAnimation
 * resumes from currentFrame using the stored mode.
 */
package com.syvatro.live.control.dynamic.main;

import android.widget.ImageView;

/**
 * 帧动画实现类
 */
public class FrameAnimation {

    private ImageView imageView;
    private int[] frameResIds;
    private int frameDuration;
    private boolean repeating;
    private boolean loop;
    private boolean paused;
    private int currentFrame;
    private Runnable frameRunnable;
    private AnimationListener listener;
    private int[] frameDurations;
    private int repeatDuration;
    private int animationMode;
    private int lastFrameIndex;

    public FrameAnimation(final ImageView imageView, final int[] frames,
                          int interval,  boolean loop) {
        this.imageView = imageView;
        this.frameResIds = frames;
        this.frameDuration = interval;
        // The frames array must not be empty: with length 0 this becomes -1, and the first run
        // throws when it reads frameResIds[0].
        lastFrameIndex = frameResIds.length - 1;
        this.loop = loop;
        this.animationMode = 4;
        // Frame 0 is not shown at once; it appears only after the first interval, so a listener
        // set right after construction still gets onAnimationStart.
        this.scheduleFrame(0);
    }

    /**
     * 每一帧绘制的回调
     */
    private void scheduleFrame(final int frame) {
        // Removing the old step before posting a new one keeps at most one step queued on the
        // view.
        if (frameRunnable != null) {
            imageView.removeCallbacks(frameRunnable);
            frameRunnable = null;
        }
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                // The identity check makes a Runnable that has been replaced do nothing if it
                // still runs.
                if (frameRunnable != this) {
                    return;
                }
                // currentFrame is stored before the paused check, so restartAnimation later
                // resumes by showing this frame again.
                currentFrame = frame;
                if (paused) {
                    return;
                }
                // This fires every time frame 0 is shown, so in loop mode it follows each
                // onAnimationRepeat.
                if (frame == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                imageView.setBackgroundResource(frameResIds[frame]);
                // Without loop, onAnimationEnd fires and nothing more is posted, so the last frame
                // stays visible.
                if (frame == lastFrameIndex) {
                    // 如果是可重复播放
                    if (loop) {
                        if (listener != null) {
                            listener.onAnimationRepeat();
                        }
                        scheduleFrame(0);
                    } else if (listener != null) {
                        listener.onAnimationEnd();
                    }
                } else {
                    scheduleFrame(frame + 1);
                }
            }
        };
        // The delay comes before the frame is drawn, so each interval is the wait before that
        // frame appears.
        imageView.postDelayed(frameRunnable, frameDuration);
    }

    private void scheduleFixedFrame(final int frame) {
        if (frameRunnable != null) {
            imageView.removeCallbacks(frameRunnable);
            frameRunnable = null;
        }
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                if (frameRunnable != this) {
                    return;
                }
                currentFrame = frame;
                if (paused) {
                    return;
                }
                // Only the post made from the last frame uses repeatDuration. Example: 3 frames,
                // frameDuration 100 and repeatDuration 500 show at 100, 200 and 300, then at 800,
                // 900 and 1000.
                repeating = false;
                if (frame == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                imageView.setBackgroundResource(frameResIds[frame]);
                // This mode has no loop flag; it never calls onAnimationEnd and cycles until
                // paused.
                if (frame == lastFrameIndex) {
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                    repeating = true;
                    scheduleFixedFrame(0);
                } else {
                    scheduleFixedFrame(frame + 1);
                }
            }
        };
        // A repeatDuration of zero or less falls back to frameDuration, which gives an even loop.
        long time = repeating && repeatDuration > 0 ? (long) repeatDuration
                : (long) frameDuration;
        imageView.postDelayed(frameRunnable, time);
    }

    /**
     * @param frameDurations 每帧持续的时长
     */
    public FrameAnimation(ImageView imageView, int[] frames, int[] frameDurations, boolean loop) {
        this.imageView = imageView;
        this.frameResIds = frames;
        // frameDurations is indexed by frame number, so it must be at least as long as frames.
        this.frameDurations = frameDurations;
        lastFrameIndex = frameResIds.length - 1;
        this.loop = loop;
        animationMode = 3;
        scheduleFrameWithDurations(0);
    }

    private void scheduleFrameWithDurations(final int frame) {
        if (frameRunnable != null) {
            imageView.removeCallbacks(frameRunnable);
            frameRunnable = null;
        }
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                if (frameRunnable != this) {
                    return;
                }
                currentFrame = frame;
                if (paused) {
                    return;
                }

                if (frame == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                imageView.setBackgroundResource(frameResIds[frame]);
                if (frame == lastFrameIndex) {
                    // 如果是可重复播放
                    if (loop) {
                        if (listener != null) {
                            listener.onAnimationRepeat();
                        }
                        scheduleFrameWithDurations(0);
                    } else if (listener != null) {
                        listener.onAnimationEnd();
                    }
                } else {
                    scheduleFrameWithDurations(frame + 1);
                }
            }
        };
        // Each frame waits its own duration before it appears; after the last frame, the loop
        // waits frameDurations[0].
        imageView.postDelayed(frameRunnable, frameDurations[frame]);
    }

    public FrameAnimation(ImageView imageView, int[] frames, int frameDuration, int repeatDuration) {
        this.imageView = imageView;
        this.frameResIds = frames;
        this.frameDuration = frameDuration;
        this.repeatDuration = repeatDuration;
        lastFrameIndex = frameResIds.length - 1;
        animationMode = 2;
        // Mode 2 never reads loop, so this animation always cycles.
        scheduleFixedFrame(0);
    }

    public FrameAnimation(ImageView imageView, int[] frames, int[] frameDurations,
                          int repeatDuration) {
        this.imageView = imageView;
        this.frameResIds = frames;
        this.frameDurations = frameDurations;
        this.repeatDuration = repeatDuration;
        lastFrameIndex = frameResIds.length - 1;
        animationMode = 1;
        // Mode 1 also ignores loop and always cycles, with the repeat gap applied after the last
        // frame.
        scheduleFrameWithRepeatDuration(0);
    }

    private void scheduleFrameWithRepeatDuration(final int frame) {
        if (frameRunnable != null) {
            imageView.removeCallbacks(frameRunnable);
            frameRunnable = null;
        }
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                if (frameRunnable != this) {
                    return;
                }
                currentFrame = frame;
                if (paused) {
                    return;
                }
                repeating = false;

                if (frame == 0) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                imageView.setBackgroundResource(frameResIds[frame]);
                if (frame == lastFrameIndex) {
                    if (listener != null) {
                        listener.onAnimationRepeat();
                    }
                    // repeating is cleared on every run, so only the gap after the last frame
                    // waits repeatDuration when it is positive. Example: durations {100, 200}
                    // with repeatDuration 500 show at 100 and 300, then at 800, 1000 and so
                    // on.
                    repeating = true;
                    scheduleFrameWithRepeatDuration(0);
                } else {
                    scheduleFrameWithRepeatDuration(frame + 1);
                }
            }
        };
        long time = repeating && repeatDuration > 0 ? (long) repeatDuration
                : (long) frameDurations[frame];
        imageView.postDelayed(frameRunnable, time);
    }

    public boolean isPause(){
        return paused;
    }

    /**
     * currentFrame keeps the last frame shown, and the view keeps that background while paused.
     */
    public void pauseAnimation() {
        paused = true;
        if (frameRunnable != null) {
            imageView.removeCallbacks(frameRunnable);
            frameRunnable = null;
        }
    }

    /**
     * Release only pauses; the listener stays set and the view keeps its current background.
     */
    public void release() {
        pauseAnimation();
    }

    /**
     * Restart acts only while paused. It reschedules currentFrame, so the last frame shown appears
     * again after its delay. For example, if pausing after frame 2 of frames 0 to 4, the next
     * frames are 2, 3 and 4. If currentFrame is 0, onAnimationStart fires again.
     */
    public void restartAnimation() {
        if (paused) {
            paused = false;
            switch (this.animationMode) {
                case 4:
                    scheduleFrame(currentFrame);
                    break;
                case 3:
                    scheduleFrameWithDurations(currentFrame);
                    break;
                case 2:
                    scheduleFixedFrame(currentFrame);
                    break;
                case 1:
                    scheduleFrameWithRepeatDuration(currentFrame);
                    break;
            }
        }
    }

    /**
     * These callbacks run inside the posted Runnables, that is, on the thread that runs the view's
     * posted work.
     */
    public interface AnimationListener {

        public void onAnimationStart();

        public void onAnimationEnd();

        public void onAnimationRepeat();
    }

    /**
     * This may be called after construction and takes effect at the next step; null silences all
     * callbacks.
     */
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }
}
