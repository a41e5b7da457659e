/*
 * Toggles dark status-bar icons through two vendor-specific reflection hooks that exist only on
 * some system builds. Each attempt returns true only if every reflective step succeeded. An
 * Exception is swallowed and yields false, while an Error is printed and also yields false. Both
 * setStatusBarDarkMode overloads try the setExtraFlags hook first and the hidden-field hook
 * second.
 */
package com.synolor.common.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarColorUtil {

    public static boolean setMeizuStatusBarDarkMode(Window window, boolean darkmode){
        boolean result = false;
        try{
            // 定义layoutparams及相应属性字段
            WindowManager.LayoutParams params = window.getAttributes();
            // getDeclaredField throws NoSuchFieldException on builds lacking these hidden members;
            // the catch turns that into false.
            Field flagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field fieldExt = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            flagField.setAccessible(true);
            fieldExt.setAccessible(true);

            int darkflag  = flagField.getInt(null);
            int oldext = fieldExt.getInt(params);
            // OR sets only the dark bit, and AND with its complement clears only that bit.
            // Example: flags 0b0101 with flag 0b0100 stays 0b0101 when set and becomes 0b0001 when
            // cleared.
            if(darkmode) {
                oldext = oldext|darkflag;
            } else {
                oldext = (~darkflag)&oldext;
            }
            fieldExt.setInt(params, oldext);
            // The changed flag only takes effect once the params are written back to the window.
            window.setAttributes(params);
            result = true;
        }catch(Exception e){

        }catch(Error e){
            e.printStackTrace();
        }
        return result;
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        boolean result = false;
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // For a static field, getInt ignores its argument.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Both cases pass the flag as the second argument. The first argument is the flag to
            // turn dark icons on and 0 to turn them off.
            extraFlagField.invoke(window,darkmode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        }catch (Exception e){

        }catch(Error e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置状态栏深色模式
     * @param window
     * @param darkmode
     * @return
     */
    public static boolean setStatusBarDarkMode(Window window, boolean darkmode){
        // The first success wins, so the hidden-field hook runs only when setExtraFlags fails.
        if(setMiuiStatusBarDarkMode(window, darkmode)){
            return true;
        }else if(setMeizuStatusBarDarkMode(window, darkmode)){
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏深色模式
     * @param activity
     * @param darkmode
     * @return
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode){
        // Same order as the Window overload, applied to the activity's window.
        if(setMiuiStatusBarDarkMode(activity.getWindow(), darkmode)){
            return true;
        }else if(setMeizuStatusBarDarkMode(activity.getWindow(), darkmode)){
            return true;
        }
        return false;
    }
}
