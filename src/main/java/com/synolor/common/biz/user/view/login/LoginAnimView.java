/*
 * Draws four ball views from a layout and bobs them up and down in an endless loop. startAnim
 * builds the combined animation once and starts it. stopAnim cancels and discards it, so the next
 * start rebuilds it from scratch. Each ball follows its own vertical path over the same two-second
 * cycle. Every path starts and ends at zero offset, so the loop repeats without a jump.
 */
package com.synolor.common.biz.user.view.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.R;
import com.synolor.framework.util.DisplayUtil;

public class LoginAnimView extends FrameLayout {
    private View leftTopBall;
    private View leftBottomBall;
    private View rightTopBall;
    private View rightBottomBall;
    
    private AnimatorSet animatorSet;

    public LoginAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LoginAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LoginAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    
    /**
     * Inflating with this as root adds the layout's children directly under this frame, so the
     * ball ids can be found on it right after.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.login_view_anim, this);
        leftTopBall = findViewById(R.id.mLeftTopBall);
        leftBottomBall = findViewById(R.id.mLeftBottomBall);
        rightTopBall = findViewById(R.id.mRightTopBall);
        rightBottomBall = findViewById(R.id.mRightBottomBall);
    }
    
    /**
     * Only one set exists at a time; a second startAnim reuses the set already built.
     */
    private void createAnimators() {
        if (animatorSet != null) {
            return;
        }
        
        Context context = getContext();
    
        // The values are keyframes spread evenly over the duration: seven values make six steps of
        // about 333 ms. Negative translationY moves up, so this ball rests, rises 5 dp and then 15
        // dp, drops back, and ends with a small 5 dp hop.
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(leftTopBall, "translationY",
                0f, 0f, - DisplayUtil.dp2px(context, 5f), - DisplayUtil.dp2px(context, 15f), 0f, - DisplayUtil.dp2px(context, 5f), 0f);
        // Positive offset moves down: this ball dips 10 dp and returns, reaching the lowest point
        // at 1000 ms.
        ObjectAnimator centerAnimator = ObjectAnimator.ofFloat(leftBottomBall, "translationY",
                0f, DisplayUtil.dp2px(context, 10f), 0f);
        // Same path as the left top ball, so the two top balls move in step.
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(rightTopBall, "translationY",
                0f, 0f, - DisplayUtil.dp2px(context, 5f), - DisplayUtil.dp2px(context, 15f), 0f, - DisplayUtil.dp2px(context, 5f), 0f);
        // Five values give four 500 ms steps, wobbling this ball 5 dp up, 5 dp down, up again and
        // back to rest.
        ObjectAnimator bottomAnimator2 = ObjectAnimator.ofFloat(rightBottomBall, "translationY",
                0f, - DisplayUtil.dp2px(context, 5f), DisplayUtil.dp2px(context, 5f), - DisplayUtil.dp2px(context, 5f), 0f);
    
        // Linear interpolation keeps each keyframe step at constant speed. The infinite restart
        // replays each path from its first value.
        topAnimator.setInterpolator(new LinearInterpolator());
        topAnimator.setDuration(2000);
        topAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topAnimator.setRepeatMode(ValueAnimator.RESTART);
    
        centerAnimator.setInterpolator(new LinearInterpolator());
        centerAnimator.setDuration(2000);
        centerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        centerAnimator.setRepeatMode(ValueAnimator.RESTART);
    
        bottomAnimator.setInterpolator(new LinearInterpolator());
        bottomAnimator.setDuration(2000);
        bottomAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bottomAnimator.setRepeatMode(ValueAnimator.RESTART);
    
        bottomAnimator2.setInterpolator(new LinearInterpolator());
        bottomAnimator2.setDuration(2000);
        bottomAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        bottomAnimator2.setRepeatMode(ValueAnimator.RESTART);
        
        animatorSet = new AnimatorSet();
        // All four run at once and share the same duration, so they stay in phase on every loop.
        animatorSet.playTogether(topAnimator, centerAnimator, bottomAnimator, bottomAnimator2);
    }
    
    public void startAnim() {
        createAnimators();
        animatorSet.start();
    }
    
    public void stopAnim() {
        if (animatorSet != null) {
            // Cancel stops all four animators, and clearing the field makes a later startAnim
            // build new ones.
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
