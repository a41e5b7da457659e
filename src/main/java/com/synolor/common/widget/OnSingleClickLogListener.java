/*
 * Base click listener that runs the subclass's onSingleClick only when at least 400 ms have passed
 * since the last accepted click, after logging the host activity and clicked view. onClick is
 * final, so the interval check and logging always run first.
 */
package com.synolor.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.framework.widget.OnSingleClickListener;

/**
 * 带记录点击事件的单次点击
 */

public abstract class OnSingleClickLogListener implements View.OnClickListener {

    /**
     * Returns an OnSingleClickListener whose onSingleClick forwards to l, so l must not be null.
     */
    public static View.OnClickListener wrap(final View.OnClickListener l) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                l.onClick(v);
            }
        };
    }

    /**
     * Starts at 0, so the first click always passes; the value is per instance, so views sharing
     * one listener share the interval.
     */
    public long lastClickTime;//上一次点击时间

    /**
     * 子类实现单击事件
     *
     * @param v
     */
    public abstract void onSingleClick(View v);

    /**
     * 获取当前的activity对象
     *
     * @param v
     * @return
     */
    public final Activity getActivity(View v) {
        if (v != null) {
            Context context = v.getContext();
            int i = 0;
            // Unwraps at most 20 base contexts; a deeper chain, or one ending at a non-wrapper
            // context, yields null.
            while (context instanceof ContextWrapper) {
                if (i++ == 20) {
                    return null;
                }
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        long delay = now - lastClickTime;//两次点击的间隔时间
        if (delay >= 400) {
            lastClickTime = now;
            Activity activity = getActivity(view);
            //记录点击行为
            String ele = "";
            try {
                // Takes the segment after the first '/' in the view's toString, minus "}]"; if
                // this throws or is empty, the whole toString is used.
                String[] split = view.toString().split("/");
                ele = split[1].replace("}]", "");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(ele)) {
                ele = view.toString();
            }
            // Only CommonActivity hosts get the debug log, but any found activity is recorded.
            if (activity instanceof CommonActivity) {
                Log.d("SingleClickLogListener", "记录点击行为：" + activity.getClass().getName() + "，" +
                        ele);
            }
            if (activity != null) {
                SingleClickRecord.INSTANCE.record("记录点击行为：" + activity.getClass().getName() + "，" + ele,
                        activity.getClass().getName());
            }
            onSingleClick(view);//单次点击
        }
    }

}
