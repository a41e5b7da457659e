/*
 * Handles the student-list response for SwitchStudentActivity, and a failure shows the load-error
 * state. On success it finds the session's current student in the list and refreshes the session
 * copy. It then rebuilds the adapter, scrolls to that student, and posts StudentListLoadedEvent,
 * plus StudentInfoChangedEvent when updateStudent reports a change.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.StudentInfoChangedEvent;
import com.synolor.common.model.StudentListLoadedEvent;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentList;
import com.synolor.framework.bus.RxBus;

class StudentListCallback extends ApiSubscriber<StudentList> {
    private final SwitchStudentActivity activity;

    StudentListCallback(SwitchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.showLoadError();
    }

    @Override
    public void onSuccess(StudentList studentList) {
        // If the session's student is not in the list, the selection stays at row 0 and no change
        // is reported.
        int selected = 0;
        boolean isInfoChanged = false;
        for (Student student : studentList.getStudentList()) {
            if (UserSession.getInstance().getStudentId().equals(student.getId())) {
                // For example, a match on the third student selects row 2.
                selected = studentList.getStudentList().indexOf(student);
                isInfoChanged = UserSession.getInstance().updateStudent(student);
                break;
            }
        }
        activity.showStudentList();
        // binding another student is only possible while fewer than 5 are bound
        activity.bindButton.setEnabled(studentList.getStudentList().size() < 5);
        // A new adapter is built on every load instead of updating the old one, and the activity's
        // field is replaced so that later clicks read from it.
        activity.adapter = new StudentAdapter(activity, studentList.getStudentList());
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setSelection(selected);
        // The loaded event is posted on every successful load, even when the list is empty.
        RxBus.getInstance().post(new StudentListLoadedEvent());
        if (isInfoChanged) {
            RxBus.getInstance().post(new StudentInfoChangedEvent());
        }
    }
}
