/*
 * Routes the result of a config request back to the fragment. Success binds the config and failure
 * shows the no-network view.
 */
package com.syvatro.live.control.chooseCourse.tab;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;

class ConfigCallback extends ApiSubscriber<ChooseCourseConfig> {
    final TabChooseCourseFragment fragment;
    /**
     * Passed through to bindConfig; true makes it reset the selected grade to the manager's
     * current grade.
     */
    final boolean forceRefresh;

    ConfigCallback(TabChooseCourseFragment fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(ChooseCourseConfig chooseCourseConfig) {
        // A result that arrives after the fragment stops being active is dropped, so no views are
        // touched. The response object is not read here; bindConfig takes the config from
        // ChooseCourseManager.
        if(!fragment.isActive()) {
            return;
        }
        fragment.bindConfig(forceRefresh);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if(!fragment.isActive()) {
            return;
        }
        fragment.showNoNetwork();
    }
}
