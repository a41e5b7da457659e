/*
 * Static helpers that forward lesson events, user profile data, page variables and fragment
 * tracking to the GrowingIO SDK singleton. Each call fetches AbstractGrowingIO.getInstance()
 * afresh, so no state is kept here. The first two helpers catch any exception, print it and drop
 * it. The page and fragment helpers let exceptions reach the caller.
 */
package com.synolor.common.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.collection.AbstractGrowingIO;

import org.json.JSONObject;

public class GrowingTracker {

    public static void trackLessonId(String lessonId) {

        try {
            AbstractGrowingIO instance = AbstractGrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lessonID", lessonId);
            // The event name is fixed and the payload carries one key; a null lessonId leaves the
            // payload empty, since JSONObject.put with a null value removes the key.
            instance.track("lessonID_event", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setUserInfo(String accountNum
            , String name
            , String gender
            , String grade
            , String businessType
            , String studentCourse) {

        try {
            AbstractGrowingIO instance = AbstractGrowingIO.getInstance();
            instance.setUserId(accountNum);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", name);
            jsonObject.put("userGender", gender);
            jsonObject.put("userGrade", grade);
            jsonObject.put("userBusiness", businessType);
            jsonObject.put("studentCourse", studentCourse);
            // All five profile attributes go in one setPeopleVariable call, separate from the user
            // id set above.
            instance.setPeopleVariable(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void trackPageVariable(Activity activity, String name, String content) {
        AbstractGrowingIO instance = AbstractGrowingIO.getInstance();
        instance.setPageVariable(activity, name, content);
    }

    public static void trackFragment2(Activity activity, Fragment fragment) {
        AbstractGrowingIO instance = AbstractGrowingIO.getInstance();
        instance.trackFragment(activity, fragment);
    }
}
