/*
 * Starts a student switch when a row in SwitchStudentActivity's student list is tapped.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.bean.response.user.Student;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    private final SwitchStudentActivity activity;

    StudentItemClickListener(SwitchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, final View view, int position, long l) {
        // The click is forwarded to VdsAgent before any checks run.
        VdsAgent.onItemClick(this, adapterView, view, position, l);
        // Taps are ignored while no user is logged in.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        final Student selectedStudent = activity.adapter.getStudent(position);
        // Tapping the student who is already current sends no request, because the switch would
        // change nothing.
        if (selectedStudent.getId().equals(UserSession.getInstance().getStudentId())) {
            return;
        }
        activity.switchStudent(selectedStudent);
    }
}
