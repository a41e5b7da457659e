/*
 * Receives the outcome of an NfcReadTask, casts it to NfcCardReader.ReadResult and passes its
 * resultCode and resultData to access$2400 on ActivityNFCPay. Any other result type throws
 * ClassCastException.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.nfc.NfcCardReader;
import com.chinaums.pppay.nfc.NfcReadTask;

/**
 * NFC 结果回调
 */
final class NfcResultCallback implements NfcReadTask.EventListener {

    final ActivityNFCPay activity;

    NfcResultCallback(ActivityNFCPay activityNFCPay) {
        this.activity = activityNFCPay;
    }

    @Override
    public void onEvent(Object result) {
        ActivityNFCPay.access$2400(activity,((NfcCardReader.ReadResult)result).resultCode, ((NfcCardReader.ReadResult)result).resultData);
    }
}
