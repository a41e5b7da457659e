/*
 * Stores the unread message count on TabLearnFragment, caches it through TabLearnCache.setMsgNum
 * and renders it again. Failures change nothing.
 */
package com.syvatro.live.control.tab.learn;

import com.synolor.common.network.ApiSubscriber;
import com.syvatro.live.answerstorage.TabLearnCache;

class UnreadCountCallback extends ApiSubscriber<Integer> {
    final TabLearnFragment fragment;

    UnreadCountCallback(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer object) {
        fragment.unreadCount = object;
        // Expects a non-null count, since it is unboxed here.
        TabLearnCache.setMsgNum(fragment.getContext(), object.intValue());
        fragment.renderUnreadCount();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
    }
}
