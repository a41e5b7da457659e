/*
 * Listens for share-result events and, for successful pet shares, reports the outcome back to the
 * page by running a script function in the web view.
 */
package com.syvatro.live.common.activity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.event.RxEvents.ShareResultEvent;

class SharePetConsumer implements io.reactivex.functions.Consumer<ShareResultEvent> {
    final XPetWebActivity activity;

    SharePetConsumer(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ShareResultEvent messageEvent) throws Exception {
        if (messageEvent.isSuccess()) {
            if (messageEvent.getBusinessType() == ShareResultEvent.BUSINESS_TYPE_XPET
                && activity.webView != null) {
                Object[] objects = messageEvent.getExtraObjects();
                int successOrNot = (Integer)objects[0];
                // The first extra is an Integer flag and the second a numeric String; a flag of 1
                // is sent to the page as 2 and any other value as 1, so extras (1, "7") run
                // appSharePet(7,2).
                String params = String.format("javascript:Utils.NativeHelper.appSharePet(%d,%d)", Integer.valueOf((String)objects[1]), Integer.valueOf(successOrNot == 1 ? 2 : 1));
                activity.webView.loadUrl(params);
                VdsAgent.loadUrl(activity.webView,params);
            }
        }
    }
}
