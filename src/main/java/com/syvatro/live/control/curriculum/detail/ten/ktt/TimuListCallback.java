/*
 * Handles the question-list load for the activity. The list is stored on the activity first. A
 * finished list opens the result screen and closes this activity; otherwise saved selections are
 * restored before the answering view is shown. Any failure, whatever its code, shows the error
 * state.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.ApiSubscriber;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;

class TimuListCallback extends ApiSubscriber<TimuList> {
    final TenKttCommitActivity activity;

    TimuListCallback(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TimuList list) {
        this.activity.timuList = list;
        if (this.activity.timuList.isFinished()) {
            TimuTikuAnswerResultActivity.start(this.activity, 3, 0, this.activity.assignmentId, null, this.activity.curriculumId, "shiRenKeTang", this.activity.lessonId);
            this.activity.finish();
        } else {
            this.activity.restoreSelections();
            this.activity.showAnswering();
        }
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        this.activity.showError();
    }
}
