/*
 * Handles the feed response for TabLearnFragment in the same order as the curriculum handler:
 * store it on the fragment, save it with TabLearnCache.setMission, show the content view if data
 * exists, then render.
 */
package com.syvatro.live.control.tab.learn;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.syvatro.live.answerstorage.TabLearnCache;

class FeedListCallback extends ApiSubscriber<FeedList> {
    final TabLearnFragment fragment;

    FeedListCallback(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FeedList object) {
        fragment.feedList = object;
        TabLearnCache.setMission(fragment.getContext(), object);
        if (fragment.hasData()) {
            fragment.showContent();
        }
        fragment.renderFeed();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        // Unlike the curriculum handler, this shows no toast when data is already on screen, so
        // the failure is silent then.
        if (!fragment.hasData()) {
            fragment.showRetryState();
        }
    }
}
