/*
 * Receives the course list response for CourseListFragment. A failure shows the load-failure
 * state. A success stores the list, sets courseListLoaded and calls updateCourseContent, just as
 * IsGraspListCallback does with its own flag.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.CourseList;

/**
 * 课程列表的回调
 */
class CourseListCallback extends ApiSubscriber<CourseList> {
    @Override
    public void onFailed(int code, String error, boolean netErrorShown) {
        fragment.showLoadFailure();
    }

    @Override
    public void onSuccess(CourseList result) {
        fragment.courseList = result;
        fragment.courseListLoaded = true;
        fragment.updateCourseContent();
    }

    CourseListCallback(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    final CourseListFragment fragment;

}
