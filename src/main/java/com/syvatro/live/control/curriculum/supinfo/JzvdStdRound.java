/*
 * A JzvdStd video player view that clips what it draws to a rounded rectangle, adds a
 * playback-speed button that cycles through seven rates, and scrolls the text given to setPhone
 * across the screen while fullscreen. Progress and auto-completion events are passed on to an
 * optional OnVideoProgressChangeListener. The chosen speed index is kept in
 * jzDataSource.objects[0] so that setScreenFullscreen can restore it. Entering fullscreen starts
 * the endless marquee loop, and setScreenNormal or reset stops it.
 */
package com.syvatro.live.control.curriculum.supinfo;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.syvatro.live.R;
import com.syvatro.live.config.OnVideoProgressChangeListener;

public class JzvdStdRound extends JzvdStd {
    TextView marqueeTextView;
    String phone;
    TextView speedTextView;
    /**
     * Index into the speedFromIndex table, from 0 to 6; the default of 2 maps to 1x.
     */
    int speedIndex = 2;
    public OnVideoProgressChangeListener mOnVideoProgressChangeListener;
    /**
     * When positive, this one radius is used for all four corners and the per-corner fields are
     * ignored.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    public JzvdStdRound(Context context) {
        super(context);
    }

    public JzvdStdRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor swaps in the custom progress drawables; the one-argument
        // constructor keeps the inherited ones.
        Drawable drawable = context.getDrawable(R.drawable.my_custom_vd_progress);
        progressBar.setProgressDrawable(drawable);
        Drawable drawable1 = context.getDrawable(R.drawable.bottom_progress);
        bottomProgressBar.setProgressDrawable(drawable1);
    }

    /**
     * Places the text just past the right screen edge and slides it linearly to -200 over ten
     * seconds. onAnimationEnd calls this method again, so the loop runs until the listener is
     * removed.
     */
    private void startTitleAnimation() {
        marqueeTextView.setText(phone);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        marqueeTextView.setTranslationX(screenWidth);
        marqueeTextView.animate()
                .translationX(-200)
                .setDuration(10000)
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        marqueeTextView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startTitleAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        if (radius > 0) {
            // The full measured size of the view is the clip area, so corners are cut from the
            // whole player.
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);

        } else {
            RectF rectF = new RectF(0f, 0f, getMeasuredWidth(), getMeasuredHeight());
            // Each corner uses the same x and y radius, so corners are circular; if all four are
            // zero, the clip is a plain rectangle.
            float radius[] = new float[]{
                        //左上角为起点，顺时针绘制，连续的两个为一个圆角
                        leftTopRadius,leftTopRadius,
                        rightTopRadius, rightTopRadius,
                        rightBottomRadius,rightBottomRadius,
                        leftBottomRadius,leftBottomRadius,
            };
            path.addRoundRect(rectF,radius, Path.Direction.CW);
            // The anti-aliasing draw filter is set only in the per-corner branch, not when the
            // single radius is used.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        // Clipping before super.dispatchDraw makes the children, including the video surface and
        // controls, draw inside the rounded shape.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        titleTextView.setVisibility(VISIBLE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        speedTextView = findViewById(R.id.tv_speed);
        // Registering this view as the listener routes tv_speed taps to onClick.
        speedTextView.setOnClickListener(this);
        marqueeTextView = findViewById(R.id.layout_marquee);
        LinearLayout linearLayout = findViewById(R.id.retry_layout);
        RelativeLayout layout_top = findViewById(R.id.layout_top);

        // The speed button stays hidden until setScreenFullscreen shows it.
        speedTextView.setVisibility(GONE);
        linearLayout.setVisibility(GONE);
        layout_top.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_speed) {
            // Wraps from the fastest rate back to the slowest. For example, index 6 (2x) goes to 0
            // (0.5x), and index 2 goes to 3, which shows "1.25X".
            if (speedIndex == 6) {
                speedIndex = 0;
            } else {
                speedIndex++;
            }
            mediaInterface.setSpeed(speedFromIndex(speedIndex));
            speedTextView.setText(speedFromIndex(speedIndex) + "X");
            // Saving the index on the data source lets setScreenFullscreen restore it on the next
            // fullscreen entry.
            jzDataSource.objects[0] = speedIndex;

        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // The listener is optional, so progress is forwarded only after
        // setOnProgressChangeListener has set it.
        if (mOnVideoProgressChangeListener != null) {
            mOnVideoProgressChangeListener.onProgressChange(progress, position, duration);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Only natural completion reaches onComplete; onCompletion adds nothing to the parent's
        // behavior.
        if (mOnVideoProgressChangeListener != null) {
            mOnVideoProgressChangeListener.onComplete();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        invalidate();
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    public void setOnProgressChangeListener(OnVideoProgressChangeListener onProgressChangeListener) {
        mOnVideoProgressChangeListener = onProgressChangeListener;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        startTitleAnimation();
        // The speed button is made visible only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedTextView.setVisibility(VISIBLE);
        }
        // On the first fullscreen entry the data source has no objects, so it is seeded with index
        // 2 (1x).
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            speedIndex = 2;
        } else {
            speedIndex = (int) jzDataSource.objects[0];
        }
        // At 1x a fixed label is shown instead of a number; index 4, for example, shows "1.5X".
        if (speedIndex == 2) {
            speedTextView.setText("倍速");
        } else {
            speedTextView.setText(speedFromIndex(speedIndex) + "X");
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        speedTextView.setVisibility(GONE);
        // The listener is cleared before cancel because cancelling also delivers onAnimationEnd,
        // which would otherwise restart the marquee.
        marqueeTextView.animate().setListener(null).cancel();
    }

    @Override
    public void reset() {
        super.reset();
        marqueeTextView.animate().setListener(null).cancel();
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // The title is hidden in normal mode and shown again by gotoFullscreen.
        titleTextView.setVisibility(INVISIBLE);
    }

    /**
     * Maps 0 to 6 onto 0.5x to 2x in steps of 0.25. Any other index returns 0.
     */
    private float speedFromIndex(int speedIndex) {
        if (speedIndex == 0) {
            return 0.5f;
        } else if (speedIndex == 1) {
            return 0.75F;
        } else if (speedIndex == 2) {
            return 1f;
        } else if (speedIndex == 3) {
            return 1.25f;
        } else if (speedIndex == 4) {
            return 1.5f;
        } else if (speedIndex == 5) {
            return 1.75f;
        } else if (speedIndex == 6) {
            return 2f;
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain tv_speed, layout_marquee, retry_layout and layout_top, which
        // init looks up.
        return R.layout.layout_std_speed;
    }
}
