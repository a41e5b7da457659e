/*
 * Stores small word bank values under caller-chosen keys in the SharedPreferences file
 * "WORD_BANK": a read flag that counts only on the day it was saved, an integer count, and a
 * boolean flag that is only ever set to true. Each accessor except clear() falls back to the
 * application context when given null, and does nothing or returns a default if that is also null.
 * Writes use apply(), so they are queued to disk asynchronously.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.synolor.common.network.bean.gf.WordbankReadBean;
import com.synolor.framework.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SpWordbankReadUtils {

    /**
     * 设置已经已读
     */
    public static void setIsRead(Context context, String key) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        WordbankReadBean wordbankReadBean = new WordbankReadBean();
        wordbankReadBean.setStudentId(key);
        wordbankReadBean.setRead(true);
        // The date is stored as yyyy-MM-dd text so that getIsRead can compare calendar days rather
        // than timestamps.
        wordbankReadBean.setDate(formmateDate(System.currentTimeMillis()));

        SharedPreferences sp = context.getSharedPreferences("WORD_BANK", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The whole bean is saved as JSON under the same key it also carries as studentId, so a
        // second call replaces the earlier record.
        edit.putString(key, new Gson().toJson(wordbankReadBean));
        edit.apply();
    }

    /**
     * 获取是否已读
     */
    public static boolean getIsRead(Context context, String key) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return false;

        String value = context.getSharedPreferences("WORD_BANK", Context.MODE_PRIVATE).getString(key, null);
        if (value != null) {
            String newTime = formmateDate(System.currentTimeMillis());
            WordbankReadBean wordbankReadBean = new Gson().fromJson(value, WordbankReadBean.class);
            // A flag saved on an earlier day has a different date string, so it reads as unread.
            // For example, a flag set at 23:59 and read at 00:01 the next day returns false.
            if (newTime.equals(wordbankReadBean.getDate())) {
                return wordbankReadBean.isRead();
            }
        }
        return false;
    }

     /**
     * 是否显示编辑计划弹窗
     */
    public static void setShowEditPlanCount(Context context, String key, int value) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        SharedPreferences sp = context.getSharedPreferences("WORD_BANK", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static int getShowEditPlanCount(Context context, String key) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return 0;
        // Returns 0 when nothing has been stored under the key.
        return context.getSharedPreferences("WORD_BANK", Context.MODE_PRIVATE).
                getInt(key, 0);
    }

    /**
     * 是否显示生词库说明的弹窗
     */
    public static void setShowUnfamiliarWordDescDialog(Context context, String key) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        SharedPreferences sp = context.getSharedPreferences("WORD_BANK", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // This method only ever writes true, so clear() is the only way in this class to reset the
        // flag.
        edit.putBoolean(key, true);
        edit.apply();
    }

    public static boolean getShowUnfamiliarWordDescDialog(Context context, String key) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return false;
        return context.getSharedPreferences("WORD_BANK", Context.MODE_PRIVATE).
                getBoolean(key, false);
    }

    /**
     * 将时间格式化成 yyyy-MM-dd
     */
    public static String formmateDate(long time) {
        Date date = new Date(time);
        // A new formatter is built on every call, using the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(date);
        return dateString;
    }

    public static void clear(Context context) {
        // Removes every key in "WORD_BANK" at once. This method needs a non-null context.
        context.getSharedPreferences("WORD_BANK", context.MODE_PRIVATE).edit().clear().apply();
    }
}
