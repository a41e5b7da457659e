/*
 * Forwards the randomKey of a GetRandomKeyAction reply to the activity's onRandomKeyReceived,
 * always with isRefresh false, since the only constructor sets it so.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;

final class DisplayViewRandomKeyCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;
    final boolean isRefresh;

    DisplayViewRandomKeyCallback(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
        this.isRefresh = false;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        // Any other response type here throws ClassCastException.
        GetRandomKeyAction.Response response = (GetRandomKeyAction.Response) baseResponse;
        String randomKey = response.randomKey;
        String randomKeyInfo = response.randomKeyInfo;
        this.activity.onRandomKeyReceived(randomKey, this.isRefresh);
    }
}
