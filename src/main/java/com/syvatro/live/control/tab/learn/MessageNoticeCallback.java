/*
 * Handles a message notice response for TabLearnFragment: on success it stores the first toast in
 * the fragment's dynamic field when its type id passes DynamicType.isMsgType, clears the field
 * otherwise or when the response is null or its list empty, then calls renderDynamicCard so the
 * card shows the new value.
 */
package com.syvatro.live.control.tab.learn;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.dynamic.DynamicType;
import com.synolor.common.network.bean.reponse.dynamic.msg.MsgNoticeList;

/**
 * 消息通知回调
 *
 */

class MessageNoticeCallback extends ApiSubscriber<MsgNoticeList> {
    final TabLearnFragment fragment;

    MessageNoticeCallback(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MsgNoticeList msgNoticeList) {
        if (msgNoticeList != null && !msgNoticeList.getMessageToastList().isEmpty()) {
            fragment.dynamic = msgNoticeList.getMessageToastList().get(0);

            if (!DynamicType.isMsgType(fragment.dynamic.getType().getId())) {
                fragment.dynamic = null;
            }
        } else {
            fragment.dynamic = null;
        }
        fragment.renderDynamicCard();
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {

    }
}
