/*
 * ActionCallback that calls access$2300 when the network is available. Without a network it calls
 * abort on the PayManager singleton and shows no message, which is where it differs from
 * SeedIdentifyNetworkCallback.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

final class SeedIdentifyRetryCallback implements ActionCallback {
    final SeedDueIdentifyActivity activity;

    SeedIdentifyRetryCallback(SeedDueIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (!PayUtil.isNetworkAvailable(this.activity.getApplicationContext(), false)) {
            PayManager.getInstance().abort();
            return;
        }
        this.activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt);
        SeedDueIdentifyActivity.access$2300(this.activity);
    }
}
