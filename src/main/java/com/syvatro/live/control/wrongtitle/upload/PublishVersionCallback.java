/*
 * Loads publishers for ChoiceVersionActivity. The content view is shown first, but a null or empty
 * list then falls back to the error view. Otherwise the first publisher becomes
 * selectedPublishVersion and its book versions fill the second list.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersion;
import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersionList;
import com.synolor.common.network.ApiSubscriber;

import java.util.ArrayList;

class PublishVersionCallback extends ApiSubscriber<PublishVersionList> {
    final ChoiceVersionActivity activity;

    PublishVersionCallback(ChoiceVersionActivity choiceVersionActivity) {
        activity = choiceVersionActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        activity.showErrorView();
    }

    @Override
    public void onSuccess(PublishVersionList publishVersionList) {
        activity.showContentView();
        ArrayList<PublishVersion> publishVersions = publishVersionList.getPublishVersionList();
        if (publishVersions != null && publishVersions.size() > 0) {
            // Selecting entry 0 up front gives PublishVersionItemClickListener a non-null
            // selection to compare against on the first tap.
            activity.selectedPublishVersion = publishVersions.get(0);
            activity.publishVersionAdapter.setPublishVersions(publishVersions);
            activity.bookVersionAdapter.setBookVersions(publishVersions.get(0));
            return;
        }
        activity.showErrorView();
    }
}
