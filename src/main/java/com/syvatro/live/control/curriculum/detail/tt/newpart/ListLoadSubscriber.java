/*
 * Delivers the after-class list response to the activity. Every callback checks isAlive first, so
 * nothing touches the views of a finished activity. The first success builds and attaches the
 * adapter, and later successes update it in place. A failure either shows a toast or switches to
 * the failure view.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.view.View;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

class ListLoadSubscriber extends ApiBeanSubscriber<ArrayList<TwoTeacherAfterClassEntity>> {

    final TwoTeacherNewPartActivity activity;

    ListLoadSubscriber(TwoTeacherNewPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(ArrayList<TwoTeacherAfterClassEntity> result) {
        if (!activity.isAlive()) return;
        if (activity.adapter == null) {
            activity.adapter = new TwoTeacherPartAdapter(activity.assignmentId, activity.lessonNum, activity.curriculumId, activity.lessonId, result);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.updateData(activity.assignmentId, activity.lessonNum, activity.curriculumId, activity.lessonId, result);
            activity.adapter.notifyDataSetChanged();
        }
        // Stored before updateProgress because pickCurrentItem reads this field, not the argument.
        activity.afterClassEntities = result;
        activity.showContent();
        activity.updateProgress(result);
    }

    @Override
    public void onFailed(int errorCode, String message, boolean netErrorShown) {
        if (!activity.isAlive()) return;
        // A list already on screen from an earlier load stays visible, and only a toast reports
        // the failed refresh.
        if (activity.listContainer != null && activity.listContainer.getVisibility() == View.VISIBLE) {
            ToastUtils.showToastResId(activity.getApplicationContext(), R.string.tip_handle_failed, null, 1, 1);
        } else {
            activity.showLoadFailed();
        }
    }
}
