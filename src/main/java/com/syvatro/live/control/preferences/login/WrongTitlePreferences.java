/*
 * Stores, per subjectId and logged-in user, the last curriculum id and curriculum type as two
 * strings in the "xjy_sp" SharedPreferences file, and reads them back as a pair. Both methods fall
 * back to the application Context and return early without a login.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

public class WrongTitlePreferences {

    //存储错题上次进入课程id和类型
    public static void setWrongTitleLastCurriculum(Context context,String subjectId, String curriculumId, String curriculumType){

        if(null == context){
            context = BaseApplication.getApplication();
        }

        if(null == context){
            return;
        }

        if(!AccountManager.getInstance().hasUserLogined()){
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // subjectId is appended with no separator, so subjectId "5" gives
        // save_wrong_title_course_id5. Both strings are written in one apply, so they are stored
        // together.
        editor.putString(PreferencesKeys.getLoginKey("save_wrong_title_course_id"+subjectId), curriculumId);
        editor.putString(PreferencesKeys.getLoginKey("save_wrong_title_course_type"+subjectId), curriculumType);
        editor.apply();

    }

    //获取错题上次进入课程id和类型
    public static String[] getWrongTitleLastCurriculum(Context context, String subjectId){
        if(null == context){
            context = BaseApplication.getApplication();
        }

        if(null == context){
            return null;
        }

        if(!AccountManager.getInstance().hasUserLogined()){
            return null;
        }


        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);

        // This is always a two-element array, with the id at index 0 and the type at index 1;
        // either entry is null if it was never saved, and null itself is returned only when there
        // is no Context or no user.
        String [] lastProducts = new String[2];
        lastProducts[0] = sp.getString(PreferencesKeys.getLoginKey("save_wrong_title_course_id"+subjectId), null);
        lastProducts[1] = sp.getString(PreferencesKeys.getLoginKey("save_wrong_title_course_type"+subjectId), null);

        return lastProducts;
    }
}
