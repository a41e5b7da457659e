/*
 * Handles the quick pay sales info reply for SelectBankCardActivity. A "0000" reply hands a
 * key-to-entry map to its card adapter, and other codes show errMsg. Every callback dismisses the
 * loading dialog, onStart included.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.CouponInfo2;
import com.chinaums.pppay.net.action.GetSalesInfoForQuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

import java.util.HashMap;

final class SalesInfoCallback extends ResponseCallback {
    final SelectBankCardActivity bankCardActivity;

    SalesInfoCallback(SelectBankCardActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public final void onStart(Context context) {
        DialogUtil.dismissLoading();
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        DialogUtil.dismissLoading();
        GetSalesInfoForQuickPayAction.Response salesResponse = (GetSalesInfoForQuickPayAction.Response) response;
        if (!TextUtils.isEmpty(salesResponse.respCode) && salesResponse.respCode.equals("0000")) {
            // A null salesInfoList leaves the adapter's sales info untouched, while an empty list
            // sets an empty map.
            if (salesResponse.salesInfoList != null) {
                // The map is keyed by each entry's key, and on duplicate keys the later entry
                // wins; for example, two entries with key "A" leave only the second.
                HashMap<String, CouponInfo2> salesInfoMap = new HashMap<>();
                for (int i = 0; i < salesResponse.salesInfoList.size(); ++i) {
                    CouponInfo2 salesInfo = salesResponse.salesInfoList.get(i);
                    salesInfoMap.put(salesInfo.key, salesInfo);
                }

                this.bankCardActivity.cardAdapter.setSalesInfo(salesInfoMap);
            }
        } else {
            DialogUtil.showMessage(context, salesResponse.errMsg);
        }

    }

    @Override
    public final void onFailure(Context context, String errCode, String errInfo, BaseResponse response) {
        DialogUtil.dismissLoading();
    }
}
