/*
 * Runs when the after-class photo dialog closes. It opens the after-class photo screen with the
 * pager activity's assignment, lesson and curriculum data, then finishes the pager. It does
 * nothing if the activity is no longer alive.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.content.DialogInterface;

import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;

//课后拍照关闭监听
class AfterClassPhotoDismissListener implements DialogInterface.OnDismissListener {

    final TimuTikuPagerActivity activity;

    AfterClassPhotoDismissListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dead activity returns before anything is started from it or finished.
        if (!activity.isAlive()) return;
        // assignmentId is a string, so it must parse with Integer.valueOf or this throws
        // NumberFormatException.
        TTAfterClassPhotoActivity.start(activity, Integer.valueOf(activity.assignmentId), activity.lessonNum, activity.afterClassEntities, 3, activity.curriculumId, activity.lessonId);
        activity.finish();
    }

}
