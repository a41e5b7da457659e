/*
 * Handles the bound card list response for SeedDueIdentifyActivity. With respCode "0000" and at
 * least one card, it copies session fields from AppSession into a PayCardInfo and stores the list
 * in BasicActivity.bindCardList. If the first card has a card number, it saves the seed info
 * through PayUtil, opens DialogPayActivity and finishes this page.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.AppSession;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.net.action.GetBindBankCardListAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

/**
 * 获取绑卡列表响应回调
 */
final class SeedDueResponseHandler extends ResponseCallback {

    final SeedDueIdentifyActivity activity;

    SeedDueResponseHandler(SeedDueIdentifyActivity seedDueIdentifyActivity) {
        this.activity = seedDueIdentifyActivity;
    }

    @Override
    public void onSuccess(Context context, BaseResponse result) {
        GetBindBankCardListAction.Response response = (GetBindBankCardListAction.Response)result;
        // The isEmpty check comes first so that a null respCode never reaches equals.
        if(!TextUtils.isEmpty(response.respCode) && response.respCode.equals("0000")) {
            if(response.cardList != null && response.cardList.size()>0) {
                PayCardInfo payCardInfo = new PayCardInfo();
                payCardInfo.userToken = AppSession.userToken;
                payCardInfo.mobile = AppSession.mobile;
                payCardInfo.userType = AppSession.userType;
                payCardInfo.payOrderId = AppSession.payOrderId;

                // The list is stored even when the first cardNo turns out empty below.
                BasicActivity.bindCardList = response.cardList;
                if(!TextUtils.isEmpty(response.cardList.get(0).cardNo)) {
                    PayUtil.saveSeedInfo(activity,payCardInfo,response.cardList,response.accountInfo);
                    Intent statuspage = new Intent(activity, DialogPayActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK starts DialogPayActivity as the root of a new task
                    // unless a task with its affinity already exists.
                    statuspage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(statuspage);
                    activity.finish();
                }

                // Returns even when the first card number is empty, so that case neither navigates
                // nor shows a message.
                return;
            }
        }

        // Reached for any non-"0000" code, and for "0000" with a null or empty card list; it shows
        // respMsg.
        DialogUtil.showMessage(context, response.respMsg);
    }

}
