/*
 * Wraps a caller's ApiSubscriber. A successful config response is first stored on the manager and
 * then passed on. A failure is passed on unchanged. Both paths drop the result silently when the
 * user is no longer logged in.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;

class ChooseCourseConfigStoreCallback extends ApiSubscriber<ChooseCourseConfig> {

    final ChooseCourseManager manager;

    final ApiSubscriber callback;

    ChooseCourseConfigStoreCallback(ChooseCourseManager manager, ApiSubscriber callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailed(int errCode, String msg, boolean netErrorShown) {
        if (!UserSession.getInstance().isLoggedIn()){
             return;
         }
        if (callback != null) {
            callback.onFailed(errCode, msg, netErrorShown);
        }
    }

    @Override
    public void onSuccess(ChooseCourseConfig config) {
        if (!UserSession.getInstance().isLoggedIn()){
            return;
        }
        // Stored before the callback runs, so a callback that reads the manager already sees this
        // config.
        manager.config = config;
        if (callback != null) {
            callback.onSuccess(config);
        }
    }
}
