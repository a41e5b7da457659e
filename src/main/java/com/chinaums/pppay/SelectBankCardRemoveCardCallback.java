/*
 * Handles the server reply to removing a bound card. A "0000" respCode with a non-empty seed list
 * updates the activity's and AppSession's seed data. It then either finishes with the card list
 * (pay modes 2, 4, 5) or saves the seeds and refreshes the list in place. Any other code shows the
 * server message, and a transport failure shows the error and schedules SelectBankCardRunnable.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.model.AppSession;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.RemoveBindCardAndUpdateAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

final class SelectBankCardRemoveCardCallback extends ResponseCallback {
    final SelectBankCardActivity activity;

    SelectBankCardRemoveCardCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        RemoveBindCardAndUpdateAction.Response data = (RemoveBindCardAndUpdateAction.Response) baseResponse;
        // Only "0000" counts as success; an empty or different code shows respMsg and returns
        // before the removal-succeeded message.
        if (!TextUtils.isEmpty(data.respCode) && data.respCode.equals("0000")) {
            ArrayList<SeedItemInfo> seedInfos = data.seedItemList;
            if (seedInfos != null && seedInfos.size() > 0) {
                activity.seedData = PayUtil.toSeedData(seedInfos);
                // AppSession keeps its previous seed data when the conversion yields nothing, but
                // the activity's copy is still overwritten.
                if (!PayUtil.isEmpty(activity.seedData)) {
                    AppSession.seedData = activity.seedData;
                }
                PayCardInfo cardInfo = new PayCardInfo();
                String accountName;
                // DialogPayActivity callers read the account number and user id from saved values,
                // and every other caller uses the AppSession fields; this card info is used only
                // by saveSeedItems below.
                if (activity.callerName.equals(DialogPayActivity.class.getSimpleName())) {
                    cardInfo.accountNo = PayUtil.getSavedValue(activity.getApplicationContext(), "accountNo");
                    accountName = PayUtil.getSavedValue(activity.getApplicationContext(), "usrsysid");
                } else {
                    cardInfo.accountNo = AppSession.accountNo;
                    accountName = AppSession.userSysId;
                }
                cardInfo.userSysId = accountName;
                cardInfo.userName = AppSession.userName;
                cardInfo.userCode = AppSession.userCode;
                if (BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5")
                        || BasicActivity.payMode.equals("4")) {
                    BasicActivity.seedItemList = seedInfos;
                    activity.finishWithCardList();
                } else {
                    // Seeds are saved when saving isn't disabled or the caller is
                    // DialogPayActivity, and only if the first item carries a seed; e.g.
                    // seedSaveDisabled true with another caller skips saving but still refreshes
                    // the list.
                    if ((!BasicActivity.seedSaveDisabled
                            || activity.callerName.equals(DialogPayActivity.class.getSimpleName()))
                            && !TextUtils.isEmpty(seedInfos.get(0).seed)) {
                        PayUtil.saveSeedItems(activity, cardInfo, seedInfos, data.seedExtraInfo);
                    }
                    activity.refreshCardList();
                    activity.cardListState = 0;
                }
            } else {
                // An empty or null seed list still counts as success: the state becomes 1 and the
                // success message below is shown.
                activity.cardListState = 1;
            }
        } else {
            DialogUtil.showMessage(context, data.respMsg);
            return;
        }
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_remove_bindcard_ok));
    }

    @Override
    public final void onFailure(Context context, String errorCode, String errorMessage, BaseResponse baseResponse) {
        DialogUtil.showMessage(context, errorMessage);
        Toast toast = Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // The runnable runs on the activity's handler 500 ms later, after both the dialog and the
        // toast have shown the same message.
        activity.handler.postDelayed(new SelectBankCardRunnable(this), 500L);
    }
}
