/*
 * Receives the fetched grade list for GradeManager.requestGrades, replacing the manager's
 * in-memory list and saving it through GradeInfoCache so later launches reuse it.
 */
package com.synolor.common.prefs.user;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.framework.BaseApplication;

class GradeInfoCallback extends ApiSubscriber<GradeInfoList> {
    final GradeManager manager;

    GradeInfoCallback(GradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(GradeInfoList gradeInfoList) {
        manager.gradeList = gradeInfoList.getGradeList();
        GradeInfoCache.saveGradeInfo(BaseApplication.getApplication(), gradeInfoList);
    }

    /**
     * A failed fetch leaves both the in-memory list and the stored copy unchanged.
     */
    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {

    }
}
