package com.synolor.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.synolor.common.R;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.ViewUtil;

import java.lang.reflect.Field;

/**
 * Toast工具类（动画样式只在android10以下有效）
 */
public class XToast {
    /**
     * Shared by every show method: each one cancels the previous toast before replacing it, so at
     * most one toast from this class is shown at a time.
     */
    public static Toast currentToast;
    //单行文字的背景
    public static int[] levelBackgrounds = new int[]{R.drawable.bg_x_toast_level_0, R.drawable.bg_x_toast_level_1,
            R.drawable.bg_x_toast_level_2, R.drawable.bg_x_toast_level_3};
    //两行文字的背景
    public static int[] twoLineLevelBackgrounds = new int[]{R.drawable.bg_x_toast_2line_level_0, R.drawable.bg_x_toast_2line_level_1,
            R.drawable.bg_x_toast_2line_level_2, R.drawable.bg_x_toast_2line_level_3};
    /**
     * Levels index both background arrays, and the show methods clamp to LEVEL_0..LEVEL_3, so each
     * array must keep exactly four entries in this order.
     */
    public static final int LEVEL_0 = 0, LEVEL_1 = 1, LEVEL_2 = 2, LEVEL_3 = 3;

    public static final int BG_STYLE_DEFAULT = 1;
    public static final int BG_STYLE_LIVEACTIVITY = 2;
    /**
     * A negative value means not yet computed. It is filled once, on first use, from the title bar
     * height times 5/4; for example, 48px gives 60px.
     */
    public static int defaultOffsetY = -1;

    /**
     * Looks only at fields declared on the runtime class itself, not on its superclasses. A
     * missing field throws NoSuchFieldException instead of returning null.
     */
    public static Object getFieldValue(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = null;
        field = target.getClass().getDeclaredField(fieldName);

        if (field != null) {
            field.setAccessible(true);
            return field.get(target);
        } else {
            return null;
        }
    }

    /**
     * Clears the reference as well, so a later cancel or show does not act on a toast that is
     * already gone.
     */
    public static void cancle() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /**
     * 在调用此方法之前记得调用cancel()方法。
     *
     * @param toast    需要设置的toast
     * @param styleRes 动画母样式
     */
    public static void setToastAnim(Toast toast, int styleRes) {
        //使用反射对动画进行设置
        //但注意：10及10上的版本也不再支持此方式。
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the toast is left untouched and shows with the platform's default
            // animation.
            return;
        }
        Object mTN = null;
        try {
            // Reaches into Toast's internal mTN and its window params. Any reflection failure is
            // caught and logged, and the toast still shows without the custom animation.
            mTN = getFieldValue(toast, "mTN");
            if (mTN != null) {
                Object mParams = getFieldValue(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = styleRes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示一个自定制的toast
     * Toast在指定的时间后将消失。
     *
     * @param context           the context to use. Usually your Application or Activity
     *                          object.
     * @param text              文字内容，不可为空
     * @param imageResId        图片资源id，可为空
     * @param duration          Toast持续时长，值见{@link Toast}
     * @param level             Toast背景样式级别，值见{@link #LEVEL_0}
     * @param verticalMarginDPs 纵向偏移，当前未使用，Toast总是居中显示
     */
    public static void show(Context context, String text, @Nullable Integer imageResId, int duration, int level,
                            int verticalMarginDPs) {
        if (context == null) {
            return;
        }

        // Inflating and showing through the application context keeps the toast from holding on to
        // the caller's Activity.
        context = context.getApplicationContext();

        // Clamp so that levelBgs[level] stays in bounds; for example, 7 becomes 3 and -2 becomes
        // 0.
        level = Math.max(level, LEVEL_0);
        level = Math.min(level, LEVEL_3);

        View view = LayoutInflater.from(context).inflate(R.layout.view_x_toast, null);
        ImageView imageView = view.findViewById(R.id.x_toast_imageview);
        TextView textView = view.findViewById(R.id.x_toast_textview);
        if (imageResId == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);
        }
        // text must not be null, because measureText below fails on it.
        textView.setText(text);

        // The text is measured as one line in px and compared with 260dp; at density 3 that limit
        // is 780px. Wider text gets the two-line background. The cast truncates the fraction.
        int[] levelBgs;//背景
        //获得textView的画笔
        TextPaint textPaint = textView.getPaint();
        //将textView的文字大小赋值给画笔
        textPaint.setTextSize(textView.getTextSize());
        // 计算文字实际占用的像素宽度
        float textLength = textPaint.measureText(text);

        //如果文字宽度超过260dp
        if ((int) textLength > ViewUtil.dp2px(context, 260.0F)) {
            levelBgs = twoLineLevelBackgrounds;
        } else {
            levelBgs = levelBackgrounds;
        }

        //设置背景
        view.setBackgroundResource(levelBgs[level]);

        // Cancel before replacing, otherwise the old toast would stay on screen with no reference
        // left to cancel it.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(context);
        //通过反射设置动画（10及10以上无效）
        setToastAnim(currentToast, R.style.XToast_animation);
        //设置toast持续的时长
        currentToast.setDuration(duration);
        //对Toast视图进行添加
        currentToast.setView(view);
        //Toast的位置如何布局
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        //开始显示
        currentToast.show();
    }

    /**
     * 居中显示
     *
     * @param context
     * @param text
     * @param imageResId
     * @param duration
     * @param level
     */
    public static void showCenter(Context context, String text, @Nullable Integer imageResId,
                                  int duration, int level) {
        // Same steps as the six-argument show, except that the toast is moved up by half the
        // status bar height; for example, a 24px bar gives a y offset of -12.
        if (context == null) {
            return;
        }

        context = context.getApplicationContext();

        level = Math.max(level, LEVEL_0);
        level = Math.min(level, LEVEL_3);

        View view = LayoutInflater.from(context).inflate(R.layout.view_x_toast, null);
        ImageView imageView = view.findViewById(R.id.x_toast_imageview);
        TextView textView = view.findViewById(R.id.x_toast_textview);
        if (imageResId == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);
        }
        textView.setText(text);

        int[] levelBgs;//背景
        //获得textView的画笔
        TextPaint textPaint = textView.getPaint();
        //将textView的文字大小赋值给画笔
        textPaint.setTextSize(textView.getTextSize());
        // 计算文字实际占用的像素宽度
        float textLength = textPaint.measureText(text);

        //如果文字宽度超过260dp
        if ((int) textLength > ViewUtil.dp2px(context, 260.0F)) {
            levelBgs = twoLineLevelBackgrounds;
        } else {
            levelBgs = levelBackgrounds;
        }

        //设置背景
        view.setBackgroundResource(levelBgs[level]);

        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(context);
        //通过反射设置动画（10及10以上无效）
        setToastAnim(currentToast, R.style.XToast_animation);
        //设置toast持续的时长
        currentToast.setDuration(duration);
        //对Toast视图进行添加
        currentToast.setView(view);
        //Toast的位置如何布局
        currentToast.setGravity(Gravity.CENTER, 0, -DisplayUtil.getStatusBarHeight(context) / 2);
        //开始显示
        currentToast.show();
    }

    /**
     * 在声网直播中使用的toast，无图片，显示在顶部。
     *
     * @param context    the context to use. Usually your Application or Activity
     *                   object.
     * @param text       toast提示的文字
     * @param duration   Toast持续时长，值见{@link Toast}
     */
    public static void showInAgora(Context context, String text, int duration) {
        // Has no level and no image. The two-line test uses the max width that the layout sets on
        // the TextView instead of the fixed 260dp, and the toast is anchored to the top.
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();

        //设置文字
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.view_x_toast_agora, null);
        TextView textView = view.findViewById(R.id.x_toast_textview);
        textView.setText(text);

        //判断toast显示的文字是否超出最大宽度
        TextPaint textPaint = textView.getPaint();
        textPaint.setTextSize(textView.getTextSize());
        float textLength = textPaint.measureText(text);//文本占用的宽度
        if ((int) textLength > textView.getMaxWidth()) {//如果大于文本最大宽度，那么文本就显示两行
            view.setBackgroundResource(R.drawable.bg_x_toast_agora_two_line);
        } else {
            view.setBackgroundResource(R.drawable.bg_x_toast_agora_one_line);
        }

        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(applicationContext);
        //通过反射设置动画（10及10以上无效）
        setToastAnim(currentToast, R.style.XToast_animation);
        //设置toast持续的时长
        currentToast.setDuration(duration);
        //对Toast视图进行添加
        currentToast.setView(view);
        //Toast的位置如何布局
        currentToast.setGravity(Gravity.TOP, 0, 0);
        //开始显示
        currentToast.show();
    }

    /**
     * 显示一个自定制的toast
     * Toast在指定的时间后将消失。
     *
     * @param context    the context to use. Usually your Application or Activity
     *                   object.
     * @param text       文字内容，不可为空
     * @param imageResId 图片资源id，可为空
     * @param duration   Toast持续时长，值见{@link Toast}
     * @param level      Toast背景样式级别，值见{@link #LEVEL_0}
     */
    public static void show(Context context, String text, @Nullable Integer imageResId, int duration,
                            int level) {
        if (context == null) {
            return;
        }
        if (defaultOffsetY < 0) {
            // Computed once and then reused, because the value is only recomputed while it is
            // still negative.
            defaultOffsetY = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height) * 5 / 4;
        }
        show(context, text, imageResId, duration, level, defaultOffsetY);
    }


    /**
     * 显示一个自定制的toast
     *
     * @param context    the context to use. Usually your Application or Activity
     *                   object.
     * @param textResId  文字资源id
     * @param imageResId 图片资源id，可为空
     * @param duration   Toast持续时长，值见{@link Toast}
     * @param level      Toast背景样式级别
     */
    public static void show(Context context, int textResId, @Nullable Integer imageResId,
                            int duration, int level) {
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        // getString throws Resources.NotFoundException for an unknown id.
        String text = context.getString(textResId);
        show(context, text, imageResId, duration, level);
    }

    /**
     * 居中显示
     *
     * @param context
     * @param textResId
     * @param imageResId
     * @param duration
     * @param level
     */
    public static void showCenter(Context context, int textResId, @Nullable Integer imageResId,
                                  int duration, int level) {
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        String text = context.getString(textResId);
        showCenter(context, text, imageResId, duration, level);
    }

    /**
     * 显示一个自定制的toast
     *
     * @param context           the context to use. Usually your Application or Activity
     *                          object.
     * @param textResId         文字资源id
     * @param imageResId        图片资源id，可为空
     * @param duration          Toast持续时长，值见{@link Toast}
     * @param level             Toast背景样式级别，值见{@link #LEVEL_0}
     * @param verticalMarginDPs 纵向偏移，当前未使用
     */
    public static void show(Context context, int textResId, @Nullable Integer imageResId,
                            int duration, int level, int verticalMarginDPs) {
        if (context == null) {
            return;
        }
        // The context is not switched here; the String overload it calls switches to the
        // application context itself.
        String text = context.getString(textResId);
        show(context, text, imageResId, duration, level, verticalMarginDPs);
    }

    /**
     * 显示一个自定制的toast。显示时长为Toast.LENGTH_SHORT
     *
     * @param context    the context to use. Usually your Application or Activity
     *                   object.
     * @param text       文字内容，不可为空
     * @param imageResId 图片资源id，可为空
     */
    public static void show(Context context, String text, @Nullable Integer imageResId) {
        // Defaults to a short duration and LEVEL_1.
        show(context, text, imageResId, Toast.LENGTH_SHORT, LEVEL_1);
    }

}
