/*
 * Message handler tied to the scan-code web view activity; handleMessage returns at once for what
 * 0 and for every other value alike.
 */
package com.chinaums.pppay.quickpay;

import android.os.Handler;
import android.os.Message;

final class ScanCodeWebViewHandler extends Handler {

    final ScanCodePayWebViewActivity activity;

    ScanCodeWebViewHandler(ScanCodePayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:

            default:
                return;
        }
    }

}
