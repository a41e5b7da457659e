/*
 * Receives the course list for CourseListChoiceChapterActivity and either shows its empty tips or
 * fills the screen. Each course is first marked unselected, then the list is stored on the
 * activity, labelled and handed to the adapter.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.Course;

import java.util.ArrayList;

class CourseLoadCallback extends ApiSubscriber<ArrayList<Course>> {
    final CourseListChoiceChapterActivity activity;

    CourseLoadCallback(CourseListChoiceChapterActivity courseListChoiceChapterActivity) {
        activity = courseListChoiceChapterActivity;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.showEmptyTips();
    }

    @Override
    public void onSuccess(ArrayList<Course> courseEntity) {
        if (courseEntity == null || courseEntity.isEmpty()) {
            activity.showEmptyTips();
            return;
        }

        for (int i = 0; i < courseEntity.size(); i++) {
            Course course = courseEntity.get(i);
            // Every course starts unselected, whatever the server sent.
            course.setChoiceChapterSeleced(false);
        }

        activity.courses = courseEntity;
        activity.showContent();
        String name;
        // The label prefers the activity's curriculumName. With none, it uses the first course's
        // class name, which exists because empty lists returned earlier.
        if (!TextUtils.isEmpty(activity.curriculumName)) {
            name = activity.curriculumName;
        } else {
            name = ((Course) activity.courses.get(0)).getClassName();
        }
        activity.hintView.setText("课程：" + name);

        activity.adapter.setCourses(activity.courses);
    }

}
