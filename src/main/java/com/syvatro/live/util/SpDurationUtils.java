/*
 * Stores playback and study progress in the private SharedPreferences file named "duration". Each
 * setter opens the file and writes with apply(), which updates memory at once and writes to disk
 * in the background. Each getter reads the same file with a caller-chosen default. The
 * study-material helpers build a per-student key from the logged-in student's id and hash it with
 * Md5Util before storing a flag.
 */
package com.syvatro.live.util;

import android.content.Context;

import com.synolor.common.sharedPreferences.login.LoginPreferences;


public class SpDurationUtils {
    /**
     * Every method below reads and writes only this one preferences file.
     */
    public static final String NAME = "duration";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setFloat(Context context, String key, float value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Removes every key in the file, including audio progress and study-material flags.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**存音频进度**/
    public static void saveAudioProgress(Context context,String key,String value){
        LoginPreferences.getLoginStudent(context).getId();
        setString(context,key,value);
    }
    /**取音频进度**/
    public static String getAudioProgress(Context context,String key,String value){
        // Returns an empty string when no progress was saved under the key.
        return getString(context,key,"");
    }

    /**存讲义文件一个文件的播放状态**/
    public static void saveStudyMaterialNumComplete(Context context, String informationId, String informationNumId){
        // Example: student 7, information 12 and item 3 give "7-12-3-studymaterial-pdf_num", and
        // its MD5 is the key. The getter must build exactly the same string to find the flag.
        String value = LoginPreferences.getLoginStudent(context).getId()+"-"+informationId+"-"+informationNumId+"-"+"studymaterial-pdf_num";
        setBoolean(context,Md5Util.INSTANCE.toMD5String(value),true);
    }

    /**取讲义文件一个文件的播放状态**/
    public static boolean getStudyMaterialNumComplete(Context context, String informationId, String informationNumId){
        String value = LoginPreferences.getLoginStudent(context).getId()+"-"+informationId+"-"+informationNumId+"-"+"studymaterial-pdf_num";
        // Items never marked read as false.
        return getBoolean(context,Md5Util.INSTANCE.toMD5String(value),false);
    }

}
