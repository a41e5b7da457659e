/*
 * Receives the server's list for refreshXpointNumInfo and stores it through saveXpointNumInfo.
 */
package com.syvatro.live.personalmenu;

import android.content.Context;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo;

import java.util.ArrayList;

final class XpointNumInfoCallback extends ApiSubscriber<ArrayList<XpointNumInfo>> {
    final Context context;
    XpointNumInfoCallback(Context context) {
        this.context = context;
    }
    @Override
    public void onSuccess(ArrayList<XpointNumInfo> datas) {
        XpointNumCache.saveXpointNumInfo(context, datas);
    }

    /**
     * Failures are ignored and the timestamp is not updated, so the next refresh asks again.
     */
    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {

    }
}
