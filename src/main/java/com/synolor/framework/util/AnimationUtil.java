/*
 * Builds and starts view animations that show or hide views, plus a few looping or one-shot
 * effects. Show animations go through show, which stops any running animation and makes the view
 * visible before starting. Hide animations go through hide, which keeps the view visible during
 * the animation and sets the final visibility from the end listener. Animations built in code
 * share DURATION through withDuration, while in, out and out2 load XML resources with their own
 * timing. Only in, out, in2 and out2 use the context argument.
 */
package com.synolor.framework.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 常用的视图出现/消失动画. 出现动画先把 view 设为 VISIBLE, 消失动画结束后把 view 设为 GONE
 * (带 2 的 out2 设为 INVISIBLE, 保留位置). view 为 null 时什么都不做.
 */
public class AnimationUtil {

    /**
     * Length in ms shared by the show and hide animations built in code and by the needle
     * rotation.
     */
    private static final long DURATION = 300L;

    /**
     * 渐显
     */
    public static void fadeIn(Context context, View view) {
        show(view, withDuration(new AlphaAnimation(0f, 1f)));
    }

    /**
     * 渐隐, 结束后 GONE
     */
    public static void fadeOut(Context context, View view) {
        hide(view, withDuration(new AlphaAnimation(1f, 0f)), View.GONE);
    }

    /**
     * 渐隐, 结束后 GONE, 同 fadeOut
     */
    public static void alphaOut(Context context, View view) {
        fadeOut(context, view);
    }

    /**
     * 用动画资源 animRes 显示 view
     */
    public static void in(Context context, View view, int animRes) {
        // The context is needed to load the resource, so it is checked here, unlike in the methods
        // that build their animations in code.
        if (view == null || context == null) {
            return;
        }
        show(view, AnimationUtils.loadAnimation(context, animRes));
    }

    /**
     * 用动画资源 animRes 隐藏 view, 结束后 GONE
     */
    public static void out(Context context, View view, int animRes) {
        if (view == null || context == null) {
            return;
        }
        hide(view, AnimationUtils.loadAnimation(context, animRes), View.GONE);
    }

    /**
     * 同 in, 用于与 out2 成对的覆盖层(标题栏等)
     */
    public static void in2(Context context, View view, int animRes) {
        in(context, view, animRes);
    }

    /**
     * 用动画资源 animRes 隐藏 view, 结束后 INVISIBLE, 布局位置保留
     */
    public static void out2(Context context, View view, int animRes) {
        if (view == null || context == null) {
            return;
        }
        // INVISIBLE keeps the view's space, so the surrounding layout does not shift when the view
        // hides.
        hide(view, AnimationUtils.loadAnimation(context, animRes), View.INVISIBLE);
    }

    /**
     * 从底部滑入
     */
    public static void slideInBottom(Context context, View view) {
        // Y moves from 1 to 0 of the view's own height. A 200px-tall view starts 200px below its
        // place and ends in it.
        show(view, withDuration(relativeTranslate(0f, 0f, 1f, 0f)));
    }

    /**
     * 从底部滑入, 同 slideInBottom
     */
    public static void slideInBottom2(Context context, View view) {
        slideInBottom(context, view);
    }

    /**
     * 向底部滑出, 结束后 GONE
     */
    public static void slideOutBottom2(Context context, View view) {
        hide(view, withDuration(relativeTranslate(0f, 0f, 0f, 1f)), View.GONE);
    }

    /**
     * 从顶部滑入
     */
    public static void slideInTop(Context context, View view) {
        show(view, withDuration(relativeTranslate(0f, 0f, -1f, 0f)));
    }

    /**
     * 向顶部滑出, 结束后 GONE
     */
    public static void slideOutTop(Context context, View view) {
        hide(view, withDuration(relativeTranslate(0f, 0f, 0f, -1f)), View.GONE);
    }

    /**
     * 从右侧滑入
     */
    public static void slideInRight(Context context, View view) {
        show(view, withDuration(relativeTranslate(1f, 0f, 0f, 0f)));
    }

    /**
     * 向左侧滑出, 结束后 GONE
     */
    public static void slideOutLeft(Context context, View view) {
        // X ends at -1 of the view's own width, fully to the left of its laid-out position.
        hide(view, withDuration(relativeTranslate(0f, -1f, 0f, 0f)), View.GONE);
    }

    /**
     * 从中心放大出现
     */
    public static void scaleIn2(Context context, View view) {
        // The pivot is 0.5/0.5 of the view's own size, so the view grows from its centre.
        show(view, withDuration(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)));
    }

    /**
     * 播放录音按钮的呼吸效果: 反复放大缩小, 直到 view.clearAnimation()
     */
    public static void scalePlayMyRecord(Context context, View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500L);
        // INFINITE with REVERSE grows for 500ms and shrinks for 500ms, a 1s cycle that never ends
        // on its own.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * 上下往复移动 50px 的引导动画, 直到 view.clearAnimation()
     */
    public static void upDownMove50(Context context, View view) {
        if (view == null) {
            return;
        }
        // The distance is in raw pixels, not scaled by density, so it looks shorter on denser
        // screens.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -50f);
        animation.setDuration(600L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * 音频播放时唱针(线)转到唱片上, 停在终点
     */
    public static void audipPlayRotateLine(Context context, View view) {
        rotateLine(view, 0f, 25f);
    }

    /**
     * 音频暂停时唱针(线)转回原位
     */
    public static void audipPlayRotateLine2(Context context, View view) {
        rotateLine(view, 25f, 0f);
    }

    private static void rotateLine(View view, float from, float to) {
        if (view == null) {
            return;
        }
        // 以左上角附近为轴, 像唱针一样摆动
        RotateAnimation animation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new LinearInterpolator());
        // fillAfter keeps the end angle drawn after the animation. The view's real rotation and
        // touch area do not change.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private static Animation relativeTranslate(float fromX, float toX, float fromY, float toY) {
        // RELATIVE_TO_SELF makes each value a fraction of the view's own width or height, so 1f is
        // one full view size.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static Animation withDuration(Animation animation) {
        animation.setDuration(DURATION);
        return animation;
    }

    private static void show(View view, Animation animation) {
        if (view == null) {
            return;
        }
        // Stops any animation still running on the view, such as an unfinished hide, before the
        // view is made visible.
        view.clearAnimation();
        // Set before starting, since a GONE view would not draw the animation.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    private static void hide(final View view, Animation animation, final int endVisibility) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // The listener captures view and endVisibility, so each hide applies the visibility chosen
        // by its caller, and only when the animation ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Until this runs, the view stays visible so the animation can be seen.
                view.setVisibility(endVisibility);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
