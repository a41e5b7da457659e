/*
 * Handles the mastered-list request for CourseListFragment: a failure shows the fragment's
 * load-failure state, and a success stores the list, marks it loaded and refreshes the fragment's
 * content.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;

/**
 * 已掌握列表回调
 */
class GraspListCallback extends ApiSubscriber<IsGraspList> {
    final CourseListFragment courseFragment;

    GraspListCallback(CourseListFragment fragment) {
        this.courseFragment = fragment;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        this.courseFragment.showLoadFailure();
    }

    @Override
    public void onSuccess(IsGraspList data) {
        // The list and the loaded flag are set before updateCourseContent so it sees the new
        // result.
        this.courseFragment.masteredList = data;
        this.courseFragment.masteredLoaded = true;
        this.courseFragment.updateCourseContent();
    }
}
