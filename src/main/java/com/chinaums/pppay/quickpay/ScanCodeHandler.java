/*
 * Handler for the scan-code pay screen. Message 1000 reloads the pay code. Message 1111 checks
 * state and, when a retry is pending, starts and then stops the refresh. Other codes are ignored.
 */
package com.chinaums.pppay.quickpay;

import android.os.Handler;
import android.os.Message;

final class ScanCodeHandler extends Handler {

    final ScanCodePayActivity activity;

    ScanCodeHandler(ScanCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.loadPayCode();
                break;
            case 1111:
                ScanCodePayActivity.checkState(activity);
                if (activity.pendingRetry) {
                    ScanCodePayActivity.startRefresh(activity);
                    ScanCodePayActivity.stopRefresh(activity);
                }
                break;
        }
    }

}
