/*
 * Handles the reply to the request that adds an uploaded image to a chosen lesson, which
 * CourseListChoiceChapterActivity.uploadImages sends. Both outcomes first close the activity's
 * progress dialog. On failure it shows a retry toast and the chooser stays open. On success it
 * announces the addition, opens the result screen and closes the chooser.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.app.Activity;
import android.content.Intent;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.WrongTitleAddedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;

class AddTitleSubscriber extends ApiSubscriber<EmptyEntity>{

    private final CourseListChoiceChapterActivity activity;

    AddTitleSubscriber(CourseListChoiceChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        activity.dismissProgressDialog();
        ToastUtils.showToast(activity, "添加失败，请重试", null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity data) {
        activity.dismissProgressDialog();
        RxBus.getInstance().post(new WrongTitleAddedEvent());
        // Passes on the subject and curriculum values the chooser read from its launch intent.
        AddedResultActivity.start(activity, activity.subjectId, activity.subjectName, activity.curriculumId, activity.curriculumType,activity.curriculumName);
        Intent intent = new Intent();
        // RESULT_OK tells the screen that launched the chooser with request code 1063 that an item
        // was added; the intent carries no extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(0,0);
    }
}
