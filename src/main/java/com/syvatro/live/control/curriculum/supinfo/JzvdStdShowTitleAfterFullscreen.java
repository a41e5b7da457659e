/*
 * A JzvdStd player view that in fullscreen shows the title, a playback-speed button on Android 6.0
 * and up, and a text that scrolls across the screen again and again. Entering fullscreen starts
 * the scrolling and restores the speed index kept in jzDataSource.objects[0]. Leaving fullscreen
 * or detaching from the window cancels and hides the scrolling text, and reattaching while in
 * fullscreen starts it again. Progress ticks and auto-completion go to an optional
 * OnVideoProgressChangeListener.
 */
package com.syvatro.live.control.curriculum.supinfo;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.syvatro.live.R;
import com.syvatro.live.config.OnVideoProgressChangeListener;

public class JzvdStdShowTitleAfterFullscreen extends JzvdStd {

    private TextView speedTextView;
    /**
     * Index into getSpeedValue's 0..6 table, where 2 means 1.0x; it is kept in
     * jzDataSource.objects[0] between fullscreen sessions.
     */
    private int speedIndex=2;

    private TextView marqueeTextView;
    /**
     * Text shown by the scrolling marquee, set through setPhone.
     */
    private String title;

    public JzvdStdShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    /**
     * Only this constructor swaps in the custom progress drawables.
     */
    public JzvdStdShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = context.getDrawable(R.drawable.my_custom_vd_progress);
        progressBar.setProgressDrawable(drawable);
        Drawable drawable2 = context.getDrawable(R.drawable.bottom_progress);
        bottomProgressBar.setProgressDrawable(drawable2);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        speedTextView = findViewById(R.id.tv_speed);
        speedTextView.setOnClickListener(this);
        marqueeTextView=findViewById(R.id.tv_left);
        LinearLayout retryLayout = findViewById(R.id.retry_layout);
        RelativeLayout topLayout = findViewById(R.id.layout_top);


        speedTextView.setVisibility(View.GONE);
        topLayout.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
            return R.layout.layout_std_speed;
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // The title is hidden on setUp and in normal screen, and shown only once gotoFullscreen
        // runs.
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        titleTextView.setVisibility(VISIBLE);

    }


    /**
     * Places the text at the right screen edge (translationX equal to the screen width) and moves
     * it to -200 px over 10000 ms at constant speed, then starts the next run from onAnimationEnd.
     */
    private void startMarquee() {
        marqueeTextView.setText(title);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenWidth  = dm.widthPixels ;
        marqueeTextView.setTranslationX(mScreenWidth);
        marqueeTextView.animate().translationX(-200)
                .setDuration(10000)
                .setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    // Each startMarquee call creates a new listener, so this flag belongs to one
                    // run only. Animator calls onAnimationEnd after onAnimationCancel, and the
                    // flag keeps that final call from starting another run.
                    private boolean cancelled;

                    @Override
                    public void onAnimationStart(Animator animator) {
                        marqueeTextView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Looping also stops once the view has left fullscreen.
                        if (!cancelled && screen == SCREEN_FULLSCREEN) {
                            startMarquee(); // 无限循环，动画结束后重新启动动画
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                });
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // 无限循环滚动显示
        startMarquee();
        // 6.0 以下不支持变速
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            speedTextView.setVisibility(View.VISIBLE);
        }

        // The first fullscreen for a data source stores index 2 (1.0x); later calls restore the
        // stored index. For example, a stored 5 shows "1.75X".
        if (jzDataSource.objects == null) {
            // 默认1.0倍速
            jzDataSource.objects=new Object[]{2};
            speedIndex = 2;

        }else {
            speedIndex = (int) jzDataSource.objects[0];
        }

        if (speedIndex == 2) {
            speedTextView.setText("倍速");
        }else {
            speedTextView.setText(getSpeedValue(speedIndex)+"X");
        }
    }


    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        speedTextView.setVisibility(View.GONE);
        marqueeTextView.animate().cancel();
        marqueeTextView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (screen == SCREEN_FULLSCREEN) {
            startMarquee();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super so the scrolling does not go on after the view leaves the window.
        marqueeTextView.animate().cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_speed) {
            // Steps 0 to 6 and wraps from 6 to 0. For example, index 6 (2.0x) becomes 0, playing
            // at 0.5x with the label "0.5X".
            if (speedIndex == 6) {
                speedIndex = 0;
            }else {
                speedIndex++;
            }

            mediaInterface.setSpeed(getSpeedValue(speedIndex));


            speedTextView.setText(getSpeedValue(speedIndex)+"X");

            // 记录当前倍速下标
            jzDataSource.objects[0] = speedIndex;
        }
    }

    @Override
    public void onStateAutoComplete() {
        // Auto-completion, not onCompletion, is the event that tells the listener's onComplete,
        // after the base handling has run.
        super.onStateAutoComplete();
        Log.e("xyh","onStateAutoComplete: ");
        if (mOnVideoProgressChangeListener!=null) mOnVideoProgressChangeListener.onComplete();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.e("xyh","onStatePause: ");
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        Log.e("xyh","onCompletion: ");


    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();


    }

    private OnVideoProgressChangeListener mOnVideoProgressChangeListener;

    public void setOnProgressChangeListener(OnVideoProgressChangeListener onProgressChangeListener) {
        mOnVideoProgressChangeListener = onProgressChangeListener;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);

        if(mOnVideoProgressChangeListener!=null) mOnVideoProgressChangeListener.onProgressChange(progress,position,duration);

    }

    /**
     * Maps 0..6 to 0.5..2.0 in 0.25 steps; any other index returns 0f.
     */
    private float getSpeedValue(int index) {
        float speed = 0f;
        if (index == 0) {
            speed = 0.5f;
        }else if (index == 1) {
            speed = 0.75f;
        }else if (index == 2) {
            speed = 1.0f;
        }else if (index == 3) {
            speed = 1.25f;
        }else if (index == 4) {
            speed = 1.5f;
        }else if (index == 5) {
            speed = 1.75f;
        }else if (index == 6) {
            speed = 2.0f;
        }
        return speed;
    }

    /**
     * Stored as title, the text that startMarquee scrolls.
     */
    public void setPhone(String phone){
        this.title=phone;
    }

}
