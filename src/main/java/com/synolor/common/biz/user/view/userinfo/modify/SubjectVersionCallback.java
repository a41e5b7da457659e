/*
 * Receives the subject-version list request for ModifyMaterailActivity and switches the screen to
 * its error, empty or content state.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersionList;

class SubjectVersionCallback extends ApiSubscriber<SubjectVersionList> {
    private final ModifyMaterailActivity activity;

    SubjectVersionCallback(ModifyMaterailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.showError();
    }

    @Override
    public void onSuccess(SubjectVersionList subjectVersionList) {
        // A zero-size list shows the empty state and leaves the adapter untouched. The content
        // state is shown before the adapter receives the data.
        if (subjectVersionList.getSubjectVersionList().size() > 0) {
            activity.showContent();
            activity.adapter.setData(subjectVersionList.getSubjectVersionList());
        } else {
            activity.showEmpty();
        }
    }
}
