/*
 * Playback is driven by stepTask on a main-thread Handler: each startAnimation clears pending
 * steps, resets the loop count and frame, and posts it. Each run shows one frame, reports onStep
 * with (frame + 1) / frames, then reposts itself after 1000 / FPS ms, e.g. 33 ms at 30 FPS. Past
 * the last frame it counts a loop. It then either stops with onFinished, which also happens when
 * there are no frames or no SVGADrawable, or restarts at rangeStart with onRepeat.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

/**
 * Stands in for the SVGAPlayer library's SVGAImageView (SVGAPlayer is not served by a registry).
 * Playback steps through the frames of the set SVGADrawable at the entity's frame rate and reports
 * them to the callback; nothing is drawn.
 */
public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private int playedLoops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int frame;
    /**
     * The frames played: from rangeStart up to (not including) rangeEnd; -1 for the whole video.
     */
    private int rangeStart;
    private int rangeEnd = -1;

    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            SVGADrawable drawable = svgaDrawable();
            int frames = drawable == null ? 0 : drawable.getVideoItem().getFrames();
            if (rangeEnd >= 0) {
                frames = Math.min(frames, rangeEnd);
            }
            if (frame >= frames) {
                playedLoops++;
                if (loops > 0 && playedLoops >= loops || frames == 0) {
                    stopAnimation(clearsAfterStop);
                    if (callback != null) {
                        callback.onFinished();
                    }
                    return;
                }
                frame = rangeStart;
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
            frame++;
            handler.postDelayed(this, 1000L / Math.max(1, drawable.getVideoItem().getFPS()));
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    public Drawable getImageDrawable() {
        return getDrawable();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public int getLoops() {
        return loops;
    }

    /**
     * 0 plays for ever.
     */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        handler.removeCallbacks(stepTask);
        animating = true;
        playedLoops = 0;
        rangeStart = 0;
        rangeEnd = -1;
        frame = 0;
        handler.post(stepTask);
    }

    /**
     * Plays only the frames of range; this stand-in always plays them forwards.
     */
    public void startAnimation(SVGARange range, boolean reverse) {
        handler.removeCallbacks(stepTask);
        animating = true;
        playedLoops = 0;
        rangeStart = Math.max(0, range.getLocation());
        rangeEnd = rangeStart + Math.max(0, range.getLength());
        frame = rangeStart;
        handler.post(stepTask);
    }

    public void pauseAnimation() {
        handler.removeCallbacks(stepTask);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(stepTask);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        handler.removeCallbacks(stepTask);
        this.frame = frame;
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCurrentFrame(frame);
        }
        if (andPlay) {
            animating = true;
            handler.post(stepTask);
        } else {
            animating = false;
        }
    }
}
