package com.syvatro.live.common.activity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.model.MessageEvent;

class SharePetConsumer implements io.reactivex.functions.Consumer<MessageEvent> {
    final XPetWebActivity activity;

    SharePetConsumer(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MessageEvent messageEvent) throws Exception {
        if (messageEvent.isSuccess()) {
            if (messageEvent.getType() == 2
                && activity.webView != null) {
                Object[] objects = messageEvent.getArgs();
                int successOrNot = (Integer)objects[0];
                String params = String.format("javascript:Utils.NativeHelper.appSharePet(%d,%d)", Integer.valueOf((String)objects[1]), Integer.valueOf(successOrNot == 1 ? 2 : 1));
                activity.webView.loadUrl(params);
                VdsAgent.loadUrl(activity.webView,params);
            }
        }
    }
}
