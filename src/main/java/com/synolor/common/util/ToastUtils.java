/*
 * Shows custom toasts built from one layout, with an optional icon, a background chosen by level,
 * and either centred or top placement. Every show path ends in showCenteredToast or showTopToast.
 * These inflate the view with the application context, cancel the toast held in the shared
 * currentToast field, then create, style and show a new one and pass it to VdsAgent. The showToast
 * overloads, showSimpleToast and showToastResId all route through showToastWithDefaultOffset,
 * which caches a top offset derived from the title bar height.
 */
package com.synolor.common.util;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StyleIds;
import com.synolor.common.ViewIds;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * The clamped level argument is the index here; clamping uses the array length, so adding an
     * entry widens the accepted range.
     */
    private static int[] backgroundLevels = new int[] {
            DrawableIds.bg_x_toast_level_0,
            DrawableIds.bg_x_toast_level_1,
            DrawableIds.bg_x_toast_level_2,
            DrawableIds.bg_x_toast_level_3
    };

    /**
     * Holds the last shown toast so the next show call can cancel it, keeping at most one of these
     * toasts on screen.
     */
    private static Toast currentToast;

    /**
     * -1 marks the offset as not yet computed; once set from the first caller's context it is
     * reused for every later call.
     */
    private static int defaultYOffset = -1;

    public static void setToastAnimation(Toast t, int styleResId) {
        // Returns without changes on API 29 and above. Otherwise it reads the toast's mTN field
        // and then its mParams field; if mParams is a WindowManager.LayoutParams, it sets
        // windowAnimations. Any failure is printed and the toast keeps its default animation.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        try {
            Object mTNObj = getPrivateField(t, "mTN");
            if (mTNObj == null) {
                return;
            }
            Object mParams = getPrivateField(mTNObj, "mParams");
            if (mParams == null) {
                return;
            }
            if (mParams instanceof WindowManager.LayoutParams) {
                ((WindowManager.LayoutParams) mParams).windowAnimations = styleResId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param strResId        string res id
     * @param drawableResId   drawable res id
     * @param toastShowTimeMS toast show time ms
     * @param level           level ，see {@link #backgroundLevels }
     */
    public static void showToastResId(Context context, int strResId, Integer drawableResId, int toastShowTimeMS, int level) {
        if (context == null) {
            return;
        }
        // The string is resolved through the application context and then shown at the default top
        // offset.
        Context appContext = context.getApplicationContext();
        showToastWithDefaultOffset(appContext, appContext.getString(strResId), drawableResId, toastShowTimeMS, level);
    }

    /**
     * @param message         显示的消息
     * @param drawableResId   消息前面的图标，为null则不显示这个图标
     * @param toastShowTimeMs 消息显示的时间长度
     * @param level           背景级别，取值0-3
     */
    public static void showCenteredToast(Context context, String message, Integer drawableResId, int toastShowTimeMs, int level) {
        if (context == null) {
            return;
        }

        int[] iBackgroundLevels = backgroundLevels;

        Context appContext = context.getApplicationContext();
        // Clamps level into the array range, so -1 selects level 0 and 7 selects the last entry.
        level = Math.min(Math.max(level, 0), iBackgroundLevels.length - 1);
        // Inflated with the application context, so neither the view nor the static currentToast
        // refers to the caller's own context.
        View toastLayout = LayoutInflater.from(appContext).inflate(LayoutRes.view_x_toast, null);

        ImageView imageView = (ImageView) toastLayout.findViewById(ViewIds.x_toast_imageview);
        TextView textView = (TextView) toastLayout.findViewById(ViewIds.x_toast_textview);

        toastLayout.setBackgroundResource(iBackgroundLevels[level]);

        if (drawableResId == null) {
            // GONE removes the icon's space as well as hiding it, so the text is laid out alone.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawableResId);
        }

        textView.setText(message);

        // Cancelling before replacing currentToast stops the previous message from staying visible
        // or queued behind the new one.
        if (currentToast != null) {
            currentToast.cancel();
        }

        currentToast = new Toast(appContext);

        setToastAnimation(currentToast, StyleIds.XToast_animation);
        // The value goes straight to Toast.setDuration, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        currentToast.setDuration(toastShowTimeMs);
        currentToast.setView(toastLayout);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
        VdsAgent.showToast(currentToast);
    }

    private static Object getPrivateField(Object instance, String filedName) throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField searches only the runtime class's own declared fields and throws
        // NoSuchFieldException when the name is absent; that exception reaches setToastAnimation's
        // catch.
        Field field = instance.getClass().getDeclaredField(filedName);
        if (field != null) {
            // 允许访问私有字段
            field.setAccessible(true);
            Object ret = field.get(instance);
            return ret;
        }
        return null;
    }

    /**
     * 显示top Toast
     *
     * @param yOffset 相对于屏幕顶部的偏移量，单位：px
     */
    public static void showTopToast(Context context, String message, Integer drawableResId, int toastShowTimeMs, int level, int yOffset) {
        if (context == null) {
            return;
        }

        int[] iBackgroundLevels = backgroundLevels;

        Context appContext = context.getApplicationContext();
        // Follows the same steps as showCenteredToast; only the gravity differs, anchoring the
        // toast to the top centre, yOffset pixels down.
        level = Math.min(Math.max(level, 0), iBackgroundLevels.length - 1);
        View toastLayout = LayoutInflater.from(appContext).inflate(LayoutRes.view_x_toast, null);

        ImageView imageView = (ImageView) toastLayout.findViewById(ViewIds.x_toast_imageview);
        TextView textView = (TextView) toastLayout.findViewById(ViewIds.x_toast_textview);

        toastLayout.setBackgroundResource(iBackgroundLevels[level]);

        if (drawableResId == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawableResId);
        }

        textView.setText(message);

        if (currentToast != null) {
            currentToast.cancel();
        }

        currentToast = new Toast(appContext);

        setToastAnimation(currentToast, StyleIds.XToast_animation);
        currentToast.setDuration(toastShowTimeMs);
        currentToast.setView(toastLayout);
        currentToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        currentToast.show();
        VdsAgent.showToast(currentToast);
    }

    /**
     * 显示TopToast<br/>
     * 相对于屏幕顶部的偏移量：1.25*title_bar_height<br/>
     *
     * @param message         提示词
     * @param drawableResId   提示符图片ID,为null则不显示
     * @param toastShowTimeMs 提示框展示时间 0为短时间 1为长时间
     * @param level           背景级别，取值0-3
     */
    public static void showToastWithDefaultOffset(Context context, String message, Integer
            drawableResId, int toastShowTimeMs, int level) {
        if (context == null) {
            return;
        }

        if (defaultYOffset < 0) {
            // Computed once: a 48 px title bar gives 48 * 5 / 4 = 60 px, and integer division
            // truncates, so 50 px gives 62.
            defaultYOffset = context.getResources().getDimensionPixelSize(CommonResources.title_bar_height) * 5 / 4;
        }
        showTopToast(context, message, drawableResId, toastShowTimeMs, level, defaultYOffset);
    }

    /**
     * Both showToast overloads forward their arguments unchanged; the int variant resolves the
     * string resource first.
     */
    public static void showToast(Context context, String message, Integer drawableResId, int toastShowTimeMs, int level) {
        showToastWithDefaultOffset(context, message, drawableResId, toastShowTimeMs, level);
    }

    public static void showToast(Context context, int strResId, Integer drawableResId, int toastShowTimeMs, int level) {
        showToastResId(context, strResId, drawableResId, toastShowTimeMs, level);
    }

    public static void showSimpleToast(Context context, String message, Integer
            drawableResId) {
        // Always uses the short duration and background level 1.
        showToastWithDefaultOffset(context, message, drawableResId, Toast.LENGTH_SHORT, 1);
    }
}
