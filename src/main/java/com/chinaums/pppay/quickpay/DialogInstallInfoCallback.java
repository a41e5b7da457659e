/*
 * Handles the reply to the install-info request of the dialog quick-pay activity and moves on to
 * placing the order. A successful reply (respCode "0000") stores the install flag and picks the
 * default terminal from the returned list, or the first entry when no default is named. It then
 * copies that terminal's id and key into the activity and calls requestOrder. A timeout or error
 * shows a message only when the activity's showErrors flag is set, and in both cases hides the
 * loading indicator.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.TerminalInfo;
import com.chinaums.pppay.net.action.GetInstallInfoAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

import java.util.ArrayList;

final class DialogInstallInfoCallback extends ResponseCallback {

    final DialogQuickPayActivity activity;

    DialogInstallInfoCallback(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context ctx) {
        if (activity.showErrors) {
            DialogUtil.showMessage(ctx, ctx.getResources().getString(StringRes.connect_timeout));
        }
        activity.hideLoading();
    }

    // 接收通信结果
    @Override
    public void onResponse(Context ctx, BaseResponse rsp) {
        GetInstallInfoAction.Response respData = (GetInstallInfoAction.Response) rsp;

        // Any other respCode, or an empty terminal list, ends here without hiding the loading
        // indicator or requesting an order.
        if (!TextUtils.isEmpty(respData.respCode) && respData.respCode.equals("0000")) {
            ArrayList<TerminalInfo> respList = respData.terminalList;
            String defaultTerminal = respData.defaultTerminal;
            activity.installFlag = respData.installFlag;
            if (respList != null && respList.size() > 0) {
                // 没有默认终端时取第一个
                if (TextUtils.isEmpty(defaultTerminal) || defaultTerminal.trim().isEmpty()) {
                    activity.currentTerminal = respList.get(0);
                } else // 遍历终端列表
                {
                    // Codes are compared after trimming both sides; if no entry matches,
                    // currentTerminal keeps whatever value it already had.
                    for (TerminalInfo terminalInfo : respList) {
                        if (terminalInfo.getTerminalCode().trim().equals(defaultTerminal.trim())) {
                            activity.currentTerminal = terminalInfo;
                            break;
                        }
                    }
                }
                activity.terminalId = activity.currentTerminal.terminalId;
                activity.terminalKey = activity.currentTerminal.terminalKey;
                activity.requestOrder();

            }
        }
    }

    // 接收通信错误
    @Override
    public void onError(Context ctx, String errCode, String errInfo, BaseResponse rsp) {
        if (activity.showErrors) {
            DialogUtil.showMessage(ctx, errInfo);
        }
        activity.hideLoading();
    }

}
