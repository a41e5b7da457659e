/*
 * Loads InstallInfo entries for ActivitySelectInstall. A "0000" reply sets the activity's
 * description, appends the returned entries to its list and refreshes the adapter, while timeouts
 * and failures show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.InstallInfo;
import com.chinaums.pppay.net.action.GetInstallInfoAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

import java.util.ArrayList;

final class InstallInfoCallback extends ResponseCallback {
    final ActivitySelectInstall installActivity;

    InstallInfoCallback(ActivitySelectInstall installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(StringIds.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetInstallInfoAction.Response installResponse = (GetInstallInfoAction.Response) response;
        // Replies with any other result code are dropped without a message.
        if (!TextUtils.isEmpty(installResponse.resultCode) && installResponse.resultCode.equals("0000")) {
            this.installActivity.installDesc = installResponse.installDesc;
            ArrayList<InstallInfo> installList = installResponse.installList;
            // Entries are appended rather than replacing the list, so two successful replies would
            // leave both sets in it; a null installList makes addAll throw NullPointerException.
            this.installActivity.installList.addAll(installList);
            this.installActivity.installAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onFailure(Context context, String errCode, String errInfo, BaseResponse response) {
        DialogUtil.showMessage(context, errInfo);
        // The failure text is also written to the error log under the tag "TAG".
        Log.e("TAG", "-----------onError = " + errInfo);
    }
}
