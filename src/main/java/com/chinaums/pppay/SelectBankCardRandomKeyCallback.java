/*
 * Response callback for the random-key request on the bank-card selection screen: on success it
 * reads randomKey from the GetRandomKeyAction response and passes it to the activity.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;

final class SelectBankCardRandomKeyCallback extends ResponseCallback {

    final SelectBankCardActivity activity;
    /**
     * The only constructor sets this to false, so handleRandomKey always receives false from this
     * callback.
     */
    final boolean needRefresh;

    SelectBankCardRandomKeyCallback(SelectBankCardActivity activity) {
        this.activity = activity;
        this.needRefresh = false;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        GetRandomKeyAction.Response response = (GetRandomKeyAction.Response) baseResponse;
        activity.handleRandomKey(response.randomKey, needRefresh);
    }
}
