/*
 * Finishes SwitchStudentActivity when run after a delay, and does nothing if the activity is no
 * longer alive by then.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

class FinishRunnable implements Runnable {
    private final SwitchStudentActivity activity;

    FinishRunnable(SwitchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isAlive()) {
            return;
        }
        activity.finish();
    }
}
