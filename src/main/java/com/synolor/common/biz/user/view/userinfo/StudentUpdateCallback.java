/*
 * Handles the server's reply to a single-field profile update from MyInfoActivity.updateStudent.
 * On success it copies only the field named by updatedField from the edited student into the
 * session student, saves that back through UserSession, refreshes the activity and posts events.
 * On failure it only reports the error. Both paths clear editedStudent and close the progress
 * dialog.
 */
package com.synolor.common.biz.user.view.userinfo;

import com.synolor.common.StringResources;
import com.synolor.common.account.UserSession;
import com.synolor.common.model.EducationChangedEvent;
import com.synolor.common.model.StudentModifiedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;

class StudentUpdateCallback extends ApiSubscriber<EmptyEntity> {
    final String updatedField;
    final MyInfoActivity activity;
    final Student student;

    StudentUpdateCallback(MyInfoActivity activity, Student student, String updatedField) {
        this.activity = activity;
        this.student = student;
        this.updatedField = updatedField;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        // The edited copy is dropped on failure, so the session student and the screen keep their
        // previous values.
        this.activity.editedStudent = null;
        this.activity.dismissProgressDialog();
        if (code == 11050007) {
            ToastUtils.showToastResId(this.activity, StringResources.StudentExists, null, 0, 1);
        } else if (code == 11050012) {
            ToastUtils.showToastResId(this.activity, StringResources.login_name_tips_wrong, null, 0, 1);
        } else if (!netErrorShown) {
            ToastUtils.showToastResId(this.activity, StringResources.local_net_error, null, 0, 1);
        }
    }

    @Override
    public void onSuccess(EmptyEntity httpRespBody) {
        // Compared before the session is touched, while activity.student still holds the pre-edit
        // values; a difference later triggers EducationChangedEvent.
        boolean isModifyEdution = this.activity.student.getEducation() != this.student.getEducation();
        this.activity.dismissProgressDialog();
        ToastUtils.showToastResId(this.activity, StringResources.modify_success, null, 0, 1);
        if (this.updatedField.equals("Avatar")) {
            UserSession.getInstance().getStudent().setAvatar(this.student.getAvatar());
        } else if (this.updatedField.equals("Gender")) {
            UserSession.getInstance().getStudent().setGender(this.student.getGender());
        } else if (this.updatedField.equals("Grade")) {
            UserSession.getInstance().getStudent().setGrade(this.student.getGrade());
        } else if (this.updatedField.equals("Name")) {
            UserSession.getInstance().getStudent().setName(this.student.getName());
        }
        // Writes the changed session student back through updateStudent. The activity then takes
        // the session instance, so later copies start from the saved values.
        UserSession.getInstance().updateStudent(UserSession.getInstance().getStudent());
        this.activity.student = UserSession.getInstance().getStudent();
        RxBus.getInstance().post(new StudentModifiedEvent(this.updatedField));
        this.activity.refreshViews();
        this.activity.editedStudent = null;
        if (isModifyEdution) {
            RxBus.getInstance().post(new EducationChangedEvent());
        }
    }
}
