/*
 * Opens this app's settings page, falling back to the system settings page, and logs each outcome
 * under the caller's tag. Returns false only when both attempts fail.
 */
package com.synolor.common.util;

import android.content.Context;

import com.synolor.framework.util.SystemUtil;

public class CustomSystemUtil{

    public static boolean toSelfSetting(String statisticTag, Context context) {
        if(SystemUtil.toSelfSetting(context)){
            KLog.i(statisticTag,"成功跳转到指定应用的设置页");
        }else{
            KLog.i(statisticTag,"跳转应用设置页失败,跳转到系统的设置页面");
            if(SystemUtil.toSystemSetting(context)){
                KLog.i(statisticTag,"成功跳转到系统的设置页");
            }else{
                KLog.i(statisticTag,"跳转应用设置页失败");
                return false;
            }
        }
        return true;
    }

}
