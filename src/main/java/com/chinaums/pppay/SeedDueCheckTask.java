/*
 * Runnable that acts once each time needCheck is set. It clears the flag, then calls access$2300
 * when the network is available, or access$2400 with a fixed no-network message otherwise.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.PayUtil;

final class SeedDueCheckTask implements Runnable {
    final SeedDueIdentifyActivity activity;

    SeedDueCheckTask(SeedDueIdentifyActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.needCheck) {
            // The flag is cleared before the network check, so a second run does nothing until
            // needCheck is set true again.
            this.activity.needCheck = false;
            if (PayUtil.isNetworkAvailable(this.activity.getApplicationContext(), false)) {
                this.activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt);
                SeedDueIdentifyActivity.access$2300(this.activity);
                return;
            }

            SeedDueIdentifyActivity.access$2400(this.activity, "未连接到互联网\n请打开网络连接");
        }
    }
}
