/*
 * Last step of the binding chain, handling the student config request. Success and failure both
 * call SearchResultActivity.onStudentConfigResult, so binding completes either way, with failure
 * passing a null config. The activity, link result and phone are read through the
 * StudentInfoSubscriber's SetStudentSubscriber, and the token from the StudentInfoSubscriber
 * itself.
 */
package com.syvatro.live.control.tab.learn.search.result;

import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;

public class StudentConfigSubscriber extends BaseNewSubscriber<StudentConfig> {

    private final StudentInfoSubscriber infoSubscriber;
    private final Student student;

    public StudentConfigSubscriber(StudentInfoSubscriber infoSubscriber, Student student) {
        this.infoSubscriber = infoSubscriber;
        this.student = student;
    }

    @Override
    public void onNewFailed(int failCode, String failMsg, StudentConfig data, boolean showToast) {
        SearchResultActivity.onStudentConfigResult(infoSubscriber.setSubscriber.activity,
                infoSubscriber.setSubscriber.resultData,
                student,
                infoSubscriber.token,
                null, infoSubscriber.setSubscriber.phone);
    }

    @Override
    public void onNewSuccess(StudentConfig studentConfig) {
        SearchResultActivity.onStudentConfigResult(infoSubscriber.setSubscriber.activity,
                infoSubscriber.setSubscriber.resultData,
                student,
                infoSubscriber.token,
                studentConfig, infoSubscriber.setSubscriber.phone);
    }
}
