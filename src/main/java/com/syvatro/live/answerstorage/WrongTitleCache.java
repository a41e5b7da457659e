/*
 * Remembers, per account and per mode string, the course id and course type last saved for the
 * wrong-title view, as two strings in "xjy_sp". The mode is appended straight to each key name, so
 * every mode keeps its own pair, and saveWrongTitleCourse writes both parts in one edit.
 */
package com.syvatro.live.answerstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.common.account.UserSession;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.personalmenu.UserScopedKeys;

public class WrongTitleCache {

    /**
     * Returns null only without a context or session; otherwise it always returns a two-element
     * array {courseId, courseType}, whose entries are null when nothing was saved for that mode.
     */
    public static String[] getWrongTitleCourse(Context context, String currentMode) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String courseId = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("save_wrong_title_course_id" + currentMode), null);
        String courseType = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("save_wrong_title_course_type" + currentMode), null);
        return new String[]{courseId, courseType};
    }


    /**
     * Example: mode "1" writes "save_wrong_title_course_id1" and "save_wrong_title_course_type1"
     * before the account suffix; a null mode is joined as the text "null".
     */
    public static void saveWrongTitleCourse(Context context, String currentMode, String courseId, String courseType) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        editor.putString(UserScopedKeys.appendAccountSuffix("save_wrong_title_course_id" + currentMode), courseId);
        editor.putString(UserScopedKeys.appendAccountSuffix("save_wrong_title_course_type" + currentMode), courseType);
        editor.apply();
    }
}
