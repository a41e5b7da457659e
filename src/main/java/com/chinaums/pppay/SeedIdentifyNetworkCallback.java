/*
 * ActionCallback that checks the network on every call, ignoring needCheck. Without a network it
 * calls access$2400 with the same fixed message SeedDueCheckTask uses; with a network it calls
 * access$2300.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

final class SeedIdentifyNetworkCallback implements ActionCallback {
    final SeedDueIdentifyActivity activity;

    SeedIdentifyNetworkCallback(SeedDueIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (!PayUtil.isNetworkAvailable(this.activity.getApplicationContext(), false)) {
            SeedDueIdentifyActivity.access$2400(this.activity, "未连接到互联网\n请打开网络连接");
            return;
        }
        this.activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt);
        SeedDueIdentifyActivity.access$2300(this.activity);
    }
}
