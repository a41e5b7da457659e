/*
 * Second step of switching to a student: takes the config fetched with the new token and hands the
 * student, the token and the config to the empty view, passing a null config when the request
 * fails.
 */
package com.syvatro.live.control.tab.learn.widget;

import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;

class StudentConfigSubscriber extends BaseNewSubscriber<StudentConfig> {
    final StudentSwitchSubscriber outer;
    final Token token;
    StudentConfigSubscriber(StudentSwitchSubscriber outer, Token token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public void onNewSuccess(StudentConfig studentConfig) {
        // Skipped once the activity is no longer alive, so a late response does not update the
        // view.
        if (!outer.activity.isAlive()) return;
        outer.emptyView.switchStudent(outer.student, token, studentConfig);
    }

    @Override
    public void onNewFailed(int code, String desc, StudentConfig data, boolean netError) {
        if (!outer.activity.isAlive()) return;
        // A failed config request still completes the switch, only without a config.
        outer.emptyView.switchStudent(outer.student, token, null);
    }
}
