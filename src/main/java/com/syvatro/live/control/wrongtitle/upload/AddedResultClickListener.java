/*
 * Routes taps on AddedResultActivity's two buttons. homeButton reopens WrongTitleCameraActivity
 * for another capture in the same subject, and doneButton just closes the result screen; both
 * paths finish the activity.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.text.TextUtils;
import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class AddedResultClickListener extends DebouncedClickListener {
    final AddedResultActivity activity;

    AddedResultClickListener(AddedResultActivity addedResultActivity) {
        activity = addedResultActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.homeButton) {
            // The curriculum overload is used only when curriculumId and curriculumType are both
            // non-empty. If either is missing, the subject-only launch is used and curriculumName
            // is dropped.
            if (!TextUtils.isEmpty(activity.curriculumId) && !TextUtils.isEmpty(activity.curriculumType)) {
                WrongTitleCameraActivity.startForResult(activity, activity.subjectId, activity.subjectName, true, activity.showKnowledge, activity.curriculumId, activity.curriculumType, activity.curriculumName);
            } else {
                WrongTitleCameraActivity.startForResult(activity, activity.subjectId, activity.subjectName, true, activity.showKnowledge);
            }
            activity.finish();
        } else if (view == activity.doneButton) {
            activity.finish();
        }
    }
}
