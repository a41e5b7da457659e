/*
 * Low-cost spinner mode for CircularProgressDrawable: instead of animating continuously, it draws
 * a fixed 300-degree arc and turns it by 50 degrees once a second. start schedules animationTask
 * on the parent, the task reschedules itself while the parent is running, and stop removes it.
 */
package com.synolor.common.widget.progressbar.circular;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class PowerSaveModeDelegate implements ProgressDelegate {

    public static final long ANIMATION_DURATION
            = TimeUnit.SECONDS.toMillis(1);

    public final CircularProgressDrawable parent;

    public int startAngle;

    public PowerSaveModeDelegate(@NonNull final CircularProgressDrawable parent) {

        this.parent = parent;
    }

    public final Runnable animationTask = new Runnable() {
        @Override
        public void run() {

            // The angle steps 0, 50, ..., 350, and then 400 mod 360 gives 40, so it stays within 0
            // to 359.
            startAngle += 50;
            startAngle %= 360;

            if (parent.isRunning()) {

                parent.scheduleSelf(this,
                        SystemClock.uptimeMillis() + ANIMATION_DURATION);
            }

            parent.invalidate();
        }
    };

    @Override
    public void start() {

        parent.invalidate();
        parent.scheduleSelf(animationTask, SystemClock.uptimeMillis() + ANIMATION_DURATION);
    }

    @Override
    public void draw(final Canvas canvas, final Paint paint) {

        final RectF bounds = parent.getDrawableBounds();

        // This leaves a 60-degree gap that moves round with startAngle.
        canvas.drawArc(bounds, startAngle, 300, false, paint);
    }

    @Override
    public void progressiveStop(final CircularProgressDrawable.OnEndListener listener) {

        // The parent stops at once, with no gradual phase.
        parent.stop();
    }

    @Override
    public void stop() {

        parent.unscheduleSelf(animationTask);
    }

}
