/*
 * Handles a fresh student profile fetched by MyInfoActivity. It stores the profile in UserSession,
 * points the activity at the session copy, announces the refresh on RxBus and redraws the screen;
 * failures are ignored silently.
 */
package com.synolor.common.biz.user.view.userinfo;

import com.synolor.common.account.UserSession;
import com.synolor.common.model.EducationChangedEvent;
import com.synolor.common.model.StudentRefreshedEvent;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.framework.bus.RxBus;

class StudentInfoCallback extends ApiSubscriber<Student> {
    final MyInfoActivity activity;

    StudentInfoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Student student) {
        boolean completed = UserSession.getInstance().updateStudent(student);
        this.activity.student = UserSession.getInstance().getStudent();
        RxBus.getInstance().post(new StudentRefreshedEvent());
        this.activity.refreshViews();
        // EducationChangedEvent is posted only when UserSession.updateStudent returned true.
        if (completed) {
            RxBus.getInstance().post(new EducationChangedEvent());
        }
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
    }
}
